package upload;

import android.util.Log;

import com.facebook.e0_2;
import com.facebook.y_2;

import java.util.List;

/**
 * Told the answer to an upload of stored reports (kind 1: crash reports). The reports stay on
 * disk until a server has taken them; the empty answer of an unsent request takes none.
 */
public final class UploadCallback implements y_2 {
    public final List reports;
    public final int kind;

    public UploadCallback(List reports, int kind) {
        this.reports = reports;
        this.kind = kind;
    }

    @Override
    public void a(e0_2 response) {
        Log.d("UploadCallback", "reports not taken, kept: " + reports.size() + " (kind " + kind + ")");
    }
}
