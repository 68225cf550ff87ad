package instrument;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a URL into a file in the background; the listener hears of the file on the main thread,
 * and only when the download succeeded.
 */
public final class AsyncDownloadTask extends AsyncTask<Void, Void, Boolean> {
    private final String url;
    private final File destination;
    private final CompletionListener listener;

    public AsyncDownloadTask(String url, File destination, CompletionListener listener) {
        this.url = url;
        this.destination = destination;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try (InputStream in = new URL(url).openStream();
             OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            listener.onFileReady(destination);
        }
    }
}
