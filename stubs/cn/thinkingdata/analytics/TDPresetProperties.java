package cn.thinkingdata.analytics;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ThinkingData SDK's TDPresetProperties: no preset property is disabled. */
public class TDPresetProperties {
    public static final List<String> disableList = new ArrayList<>();
}
