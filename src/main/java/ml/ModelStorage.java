package ml;

import com.facebook.u_2;

import java.io.File;

/** Where downloaded models and their rules are kept. */
public final class ModelStorage {
    private ModelStorage() {
    }

    /** The model directory, made when missing; null when it cannot be made. */
    public static File getModelDirectory() {
        File dir = new File(u_2.a().getFilesDir(), "ml_models");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }
}
