/*
 * Marks work that requires a metered network and treats the constraint as met only when the
 * network is both connected and metered; a connected unmetered link counts as unmet.
 */
package app.constraints;

import androidx.work.Logger;
import androidx.work.NetworkType;

import constraints.NetworkState;
import model.WorkSpec;
import trackers.ConstraintTracker;

public final class NetworkMeteredController extends ConstraintController {

    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    /**
     * @param tracker The constraints tracker
     */
    public NetworkMeteredController(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isInvertedState(Object obj) {
        NetworkState state = (NetworkState) obj;
        return !state.isConnected || !state.isMetered;
    }
}
