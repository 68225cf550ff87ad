/** Stand-in for the Bigo ads SDK's Storage: load result callback. */
package sg.bigo.ads.core;

public class Storage {
    public interface Callback {
        void onSuccess(int totalSize, int adSize, String message);

        void onFailure();
    }
}
