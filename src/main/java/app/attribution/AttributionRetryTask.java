/*
 * Timer task that resends the saved attribution request once, counting the attempt and skipping it
 * while the app is in the background. The retry limit is checked in retryRequest before
 * scheduling, not here.
 */
package app.attribution;

import app.tracking3.StringCallback;
import settings.SettingRequest;

public final class AttributionRetryTask implements StringCallback {

    public final boolean polling;
    public final AttributionManager attribution;

    public AttributionRetryTask(AttributionManager attribution, boolean polling) {
        this.attribution = attribution;
        this.polling = polling;
    }

    @Override
    public void accept(String s) {
        AttributionManager manager = attribution;
        if (manager.inBackground) {
            return;
        }
        manager.retryCount++;
        SettingRequest request = manager.createRequest();
        // polling is passed as disableTcp, so a retry that follows a network error goes over the
        // non-TCP config.
        request.client = AttributionManager.buildNetworkConfig(polling);
        com.facebook.appevents.m_2.requestQueue().add(request);
    }
}
