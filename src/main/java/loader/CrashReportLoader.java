/*
 * Static factory that wraps the given file in a new InstrumentData.
 */
package loader;

import app.instrument.InstrumentData;

import java.io.File;

public abstract class CrashReportLoader {
    public static InstrumentData load(File file) {
        return new InstrumentData(file);
    }
}
