package ads;

import java.util.HashMap;

/** Loaded ads by request id. */
public final class AdStore {
    public final HashMap<Object, Object> loadedAds = new HashMap<>();
}
