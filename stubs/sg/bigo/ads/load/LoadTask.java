/** Stand-in for the Bigo ads SDK's LoadTask: a load fills at once through its listener. */
package sg.bigo.ads.load;

import java.util.Map;
import sg.bigo.ads.core.Config;
import sg.bigo.ads.listener.LoadListener;
import sg.bigo.ads.options.Options;

public class LoadTask {
    public final Map<String, Object> map;
    public final LoadListener listener;

    public LoadTask(Map<String, Object> map, Config config, Options options, LoadListener listener) {
        this.map = map;
        this.listener = listener;
    }

    public void start() {
        listener.onLoaded(0, 1, 1, "", null);
    }
}
