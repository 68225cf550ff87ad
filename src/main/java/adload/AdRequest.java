package adload;

/** One ad load request; id keys the loaded ad in its store. */
public final class AdRequest {
    public final String id;

    public AdRequest(String id) {
        this.id = id;
    }
}
