package app.tracking3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.attribution.SolarEvent;
import fastkv.FastKvFactory;
import fastkv.FastKvStore;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Base of the event trackers (each tracks, commits and updates an event its own way), and the
 * string, resource and store helpers the engine shares.
 */
public abstract class StringUtils {
    public static final HashMap<String, FastKvStore> stores = new HashMap<>();

    public abstract int getTrackerType();

    public abstract void handleEventId(SolarEvent event);

    public abstract SolarEvent trackEvent(SolarEvent event);

    public abstract void updateEvent(SolarEvent event);

    public abstract void commitEvent(SolarEvent event);

    public final SolarEvent prepare(SolarEvent event) {
        return trackEvent(event);
    }

    public final void submit(SolarEvent event) {
        commitEvent(event);
    }

    /** Hands on an event that was held back for its dependencies: it is stored already, so it is updated. */
    public final void dispatch(SolarEvent event) {
        updateEvent(event);
    }

    public final void update(SolarEvent event) {
        updateEvent(event);
    }

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdentifier(Context context, String name, String type) {
        return getResourceId(context, name, type);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static boolean isPresent(Object o) {
        return o != null;
    }

    /** Non-null, and for text also non-empty. */
    public static boolean isValid(Object o) {
        return o instanceof CharSequence ? !TextUtils.isEmpty((CharSequence) o) : o != null;
    }

    /** An advertising id that is not empty and not all zeros. */
    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && !id.replace("0", "").replace("-", "").isEmpty();
    }

    public static boolean isValidArray(JSONArray array) {
        return array != null && array.length() > 0;
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The install-scoped store; the flag picks its second file. */
    public static FastKvStore getInstallKv(Context context, boolean second) {
        return getStore(context, second ? "se_install_kv_2" : "se_install_kv");
    }

    /** The user-scoped store; the flag picks its second file. */
    public static FastKvStore getUserKv(Context context, boolean second) {
        return getStore(context, second ? "se_user_kv_2" : "se_user_kv");
    }

    public static synchronized FastKvStore getStore(Context context, String name) {
        FastKvStore store = stores.get(name);
        if (store == null) {
            String dir = context.getFilesDir().getAbsolutePath() + "/solar_engine_cache";
            store = new FastKvFactory(dir, name).build();
            stores.put(name, store);
        }
        return store;
    }

    /** Where other starts in text at or after startIndex, or -1; optionally ignoring case. */
    public static int indexOf(String text, String other, int startIndex, boolean ignoreCase) {
        for (int i = Math.max(startIndex, 0); i <= text.length() - other.length(); i++) {
            if (text.regionMatches(ignoreCase, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }
}
