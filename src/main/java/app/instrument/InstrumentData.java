package app.instrument;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

/**
 * One stored crash report: its JSON body and when it happened (null when unknown).
 */
public final class InstrumentData {
    public final Long timestamp;
    public final JSONObject body;

    /** Reads the report kept in the file; an unreadable file gives a report that is not valid. */
    public InstrumentData(File file) {
        JSONObject json;
        try {
            json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            json = null;
        }
        this.body = json;
        this.timestamp = json != null && json.has("timestamp") ? json.optLong("timestamp") : null;
    }

    /** Only reports with a time and a body are sent. */
    public boolean isValid() {
        return timestamp != null && body != null;
    }

    @Override
    public String toString() {
        return body == null ? "" : body.toString();
    }
}
