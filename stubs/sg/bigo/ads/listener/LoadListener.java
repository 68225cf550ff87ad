/** Stand-in for the Bigo ads SDK's LoadListener: load results. */
package sg.bigo.ads.listener;

public interface LoadListener {
    void onLoaded(int type, String errorMsg);

    void onLoaded(int type, int totalSize, int adSize, String errorMsg, Object loaderValue);
}
