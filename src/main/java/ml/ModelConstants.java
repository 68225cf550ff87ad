package ml;

import com.facebook.appevents.ml.ModelManager;

/** Runs the on-device models. */
public final class ModelConstants {
    public static final ModelConstants INSTANCE = new ModelConstants();

    private ModelConstants() {
    }

    /**
     * The labels the task's model gives each input row. No model is run on the device in this
     * build, so there is never a prediction (null).
     */
    public static String[] predict(ModelManager.Task task, float[][] denseFeatures, String[] texts) {
        return null;
    }
}
