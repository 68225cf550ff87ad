/*
 * Runs an ad load for this channel through a load task and turns the task's two listener overloads
 * into failure or success on the caller's storage callback.
 */
package sg.bigo.ads.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import sg.bigo.ads.core.Config;
import sg.bigo.ads.core.Storage;
import sg.bigo.ads.listener.LoadListener;
import sg.bigo.ads.options.Options;
import sg.bigo.ads.load.LoadTask;

public final class AdLoader extends BaseChannel {

    public AdLoader(@NonNull Config config, @NonNull Options options) {
        super(config, options);
    }

    // Starts a load task and forwards its results to the callback.
    @Override
    public final void loadAd(@NonNull Map<String, Object> map, final Storage.Callback callback) {
        // The task receives the request map plus this channel's config and options.
        new LoadTask(map, this.config, this.options, new LoadListener() {
            @Override
            public final void onLoaded(int type, @NonNull String errorMsg) {
                // The two-argument overload reports failure; its type and message are not passed
                // on.
                callback.onFailure();
            }

            @Override
            public final void onLoaded(int type, int totalSize, int adSize, @NonNull String errorMsg, @Nullable Object loaderValue) {
                // The sizes and message pass through unchanged, while type and loaderValue are
                // dropped.
                callback.onSuccess(totalSize, adSize, errorMsg);
            }
        }).start();
    }
}
