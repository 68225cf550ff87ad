package app.view;

import android.util.Log;

import org.json.JSONObject;

import java.util.Locale;

/** Features of a clicked view for the event prediction, and where a prediction ends up. */
public final class ViewFeatures {
    private ViewFeatures() {
    }

    /**
     * The numeric features come from the feature rules shipped with the prediction model; this
     * build loads no rules, so there are none and nothing is predicted.
     */
    public static float[] denseFeatures(String appName, JSONObject viewData) {
        return null;
    }

    /** "button text | screen, app" in lower case. */
    public static String textFeature(String buttonText, String screenName, String appName) {
        return (buttonText + " | " + screenName + ", " + appName).toLowerCase(Locale.ROOT);
    }

    /** A predicted event is only logged; nothing is sent. */
    public static void storePrediction(String event, String buttonText, float[] denseFeatures) {
        Log.d("SuggestedEvents", "predicted " + event + " for \"" + buttonText + "\"");
    }
}
