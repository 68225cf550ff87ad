package adload;

/** Told when a requested ad has loaded. */
public interface AdLoadListener {
    void onAdLoaded();
}
