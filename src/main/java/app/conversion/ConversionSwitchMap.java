/*
 * Builds three lookup tables. Each one is indexed by an enum constant's ordinal and holds a small
 * case number, so code can branch on the enum with a plain array lookup. All three are filled in
 * the static initializer when the class is first loaded.
 */
package app.conversion;

import com.facebook.appevents.cloudbridge.AppEventType;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer;
import com.facebook.appevents.cloudbridge.ConversionsAPISection;

public abstract class ConversionSwitchMap {
    public static final int[] $SwitchMap$com$facebook$appevents$cloudbridge$AppEventsConversionsAPITransformer$ValueTransformationType;
    public static final int[] $SwitchMap$com$facebook$appevents$cloudbridge$ConversionsAPISection;
    public static final int[] $SwitchMap$com$facebook$appevents$cloudbridge$AppEventType;

    static {
        // The table is sized by values().length, so every ordinal is a valid index. ARRAY maps to
        // 1, BOOL to 2 and INT to 3; any other constant reads 0.
        int[] valueTypes = new int[AppEventsConversionsAPITransformer.ValueTransformationType.values().length];
        valueTypes[AppEventsConversionsAPITransformer.ValueTransformationType.ARRAY.ordinal()] = 1;
        valueTypes[AppEventsConversionsAPITransformer.ValueTransformationType.BOOL.ordinal()] = 2;
        valueTypes[AppEventsConversionsAPITransformer.ValueTransformationType.INT.ordinal()] = 3;
        $SwitchMap$com$facebook$appevents$cloudbridge$AppEventsConversionsAPITransformer$ValueTransformationType = valueTypes;
        // APP_DATA gives 1 and USER_DATA gives 2; every other section reads 0.
        int[] sections = new int[ConversionsAPISection.values().length];
        sections[ConversionsAPISection.APP_DATA.ordinal()] = 1;
        sections[ConversionsAPISection.USER_DATA.ordinal()] = 2;
        $SwitchMap$com$facebook$appevents$cloudbridge$ConversionsAPISection = sections;
        // Same pattern: MOBILE_APP_INSTALL is 1, CUSTOM is 2, and any other event type stays 0.
        int[] eventTypes = new int[AppEventType.values().length];
        eventTypes[AppEventType.MOBILE_APP_INSTALL.ordinal()] = 1;
        eventTypes[AppEventType.CUSTOM.ordinal()] = 2;
        $SwitchMap$com$facebook$appevents$cloudbridge$AppEventType = eventTypes;
    }
}
