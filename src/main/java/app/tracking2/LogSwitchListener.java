/*
 * Ignores the string it receives and asks the attribution manager to request attribution, using
 * the flag fixed at construction.
 */
package app.tracking2;

import app.attribution.SolarEngineCore;
import app.tracking3.StringCallback;

public final class LogSwitchListener implements StringCallback {

    public final boolean enabled;

    public LogSwitchListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(String input) {
        SolarEngineCore.getInstance().getAttributionManager().requestAttribution(enabled);
    }
}
