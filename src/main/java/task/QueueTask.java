package task;

import app.attribution.SolarEngineCore;
import app.tracking3.StringCallback;

/**
 * Queued after the install event was reported: asks for the attribution when it fires.
 */
public final class QueueTask implements StringCallback {
    public final boolean polling;

    public QueueTask(boolean polling) {
        this.polling = polling;
    }

    @Override
    public void accept(String key) {
        SolarEngineCore.getInstance().getAttributionManager().requestAttribution(polling);
    }
}
