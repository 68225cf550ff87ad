package app.view;

import android.content.Context;

import com.facebook.u_2;

import org.json.JSONObject;

import java.util.HashMap;

/** The event predicted for each clicked view path, kept in preferences across runs. */
public final class PredictionHistory {
    private static final HashMap<String, String> predictions = new HashMap<>();

    private PredictionHistory() {
    }

    public static synchronized void addPrediction(String pathId, String event) {
        predictions.put(pathId, event);
        u_2.a().getSharedPreferences("suggested_events_history", Context.MODE_PRIVATE).edit()
                .putString("history", new JSONObject(predictions).toString()).apply();
    }
}
