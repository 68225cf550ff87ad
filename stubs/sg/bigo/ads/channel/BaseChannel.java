/** Stand-in for the Bigo ads SDK's BaseChannel: a load channel. */
package sg.bigo.ads.channel;

import java.util.Map;
import sg.bigo.ads.core.Config;
import sg.bigo.ads.core.Storage;
import sg.bigo.ads.options.Options;

public abstract class BaseChannel {
    public final Config config;
    public final Options options;

    public BaseChannel(Config config, Options options) {
        this.config = config;
        this.options = options;
    }

    public abstract void loadAd(Map<String, Object> map, Storage.Callback callback);
}
