package instrument;

import java.io.File;

/**
 * Told when a file is ready on disk.
 */
public interface CompletionListener {
    void onFileReady(File file);
}
