/*
 * One controller class whose kind picks which constraint it checks, from the list below. For kinds
 * 2 and 3 the tracked state is a network state and for the others it is a Boolean, which is why
 * isInvertedState casts differently per kind.
 */
package app.constraints;

import android.os.Build;

import androidx.work.NetworkType;

import constraints.NetworkState;
import model.WorkSpec;
import trackers.ConstraintTracker;

// 0 - requireCharging
// 1 - requireStorageNotLow
// 2 - requiredNetworkType == CONNECTED
// 3 - requiredNetworkType == UNMETERED | TEMPORARILY_UNMETERED
// default - requireDeviceIdle
public final class NetworkStateController extends ConstraintController {

    public final int kind;

    public NetworkStateController(ConstraintTracker tracker, int kind) {
        super(tracker);
        this.kind = kind;
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        switch (kind) {
            case 0: // REQUIRES_CHARGING
                return workSpec.constraints.requiresCharging;
            case 1: // REQUIRES_STORAGE_NOT_FULL
                return workSpec.constraints.requiresStorageNotLow;
            case 2: // REQUIRES_NETWORK
                return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
            case 3: // NETWORK_UNMETERED
                NetworkType type = workSpec.constraints.requiredNetworkType;
                // && binds tighter than ||, so TEMPORARILY_UNMETERED counts only on API 30 and
                // above, while UNMETERED counts on any level.
                return type == NetworkType.UNMETERED
                        || Build.VERSION.SDK_INT >= 30
                        && type == NetworkType.TEMPORARILY_UNMETERED;
            default: // REQUIRES_DEVICE_IDLE
                return workSpec.constraints.requiresDeviceIdle;
        }
    }

    @Override
    public boolean isInvertedState(Object obj) {
        switch (kind) {
            case 2: {
                NetworkState netState = (NetworkState) obj;
                // The network must be both connected and validated; a connected but unvalidated
                // network counts as unmet.
                return !netState.isConnected || !netState.isValidated;
            }
            case 3: {
                NetworkState netInfo = (NetworkState) obj;
                // For unmetered work, any metered connection counts as unmet, as does having no
                // connection.
                return !netInfo.isConnected || netInfo.isMetered;
            }
            default:
                // A false Boolean means the watched condition (charging, storage not low or device
                // idle) is absent, so the constraint is unmet.
                return !((Boolean) obj).booleanValue();
        }
    }
}
