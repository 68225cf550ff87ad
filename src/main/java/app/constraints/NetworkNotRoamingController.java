/*
 * Marks work that requires a non-roaming network. The constraint holds only while the network is
 * connected and not roaming, so a roaming connection or no connection counts as unmet.
 */
package app.constraints;

import androidx.work.Logger;
import androidx.work.NetworkType;

import constraints.NetworkState;
import model.WorkSpec;
import trackers.ConstraintTracker;

public final class NetworkNotRoamingController extends ConstraintController {

    static {
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isInvertedState(Object obj) {
        NetworkState state = (NetworkState) obj;
        return !state.isConnected || !state.isNotRoaming;
    }
}
