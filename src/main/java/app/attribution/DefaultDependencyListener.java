/*
 * Fills the event it was built with by adding attribution and device values as each dependency it
 * tracks changes. Once the shared ready state first passes its check, it marks the holder's event
 * ready and hands it on. onDependencyChanged picks the value from node.priority and writes it
 * under node.target or a fixed key. Each case catches its own failures, so the readiness step
 * after the switch still runs. The ready state, the event and the callback holder come in through
 * the constructor and are shared with whoever built them, and the X flag on the ready state makes
 * the hand-off a one-time step.
 */
package app.attribution;

import android.text.TextUtils;

import app.engine.util.AppSetIdManager;
import app.callbacks.CallbackHolder;
import app.session.SessionCache;
import app.oaid.OaidManager;
import app.referrer.InstallReferrer;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;
import app.tracking3.StringUtils;

import org.json.JSONObject;

public final class DefaultDependencyListener implements DependencyListener {
    public final CallbackHolder callbackHolder;
    public final SolarEvent event;
    /**
     * Ready state checked after every change; its X flag is set by the first call that sees c()
     * return true, and any other holder of the same object sees that flag too.
     */
    public final cn.thinkingdata.analytics.utils.q_2 readyState;

    public DefaultDependencyListener(cn.thinkingdata.analytics.utils.q_2 readyState, SolarEvent sender, CallbackHolder dispatcher) {
        this.readyState = readyState;
        this.event = sender;
        this.callbackHolder = dispatcher;
    }

    @Override
    public void onDependencyChanged(DependencyNode node) {
        String ipv6Address;
        SolarEvent solarEvent = this.event;
        // Each priority maps to one source. Priorities 3, 10 and 11 add nothing but still reach
        // the readiness check, and any value not listed falls through to the user agent case.
        switch (node.priority) {
            case 0:
                // The app set ID is written under node.target only when non-empty.
                String appSetId = AppSetIdManager.getInstance().getAppSetId();
                if (!TextUtils.isEmpty(appSetId)) {
                    solarEvent.updateProperty(appSetId, node.target);
                    break;
                }
                break;
            case 1:
                if (!TextUtils.isEmpty((String) null)) {
                    solarEvent.putEventProperty(null, "_turl_id");
                }
                // Priority 1 always records 0 under the custom key getDeferredDeeplinkDuration.
                solarEvent.putCustomProperty(0, "getDeferredDeeplinkDuration");
                break;
            case 2:
                try {
                    // The GAID is stored under node.target, followed by its fetch duration and
                    // retry count as custom properties; an exception from any of these is logged
                    // and the rest of this case is skipped.
                    solarEvent.putProperty(SolarEngineCore.getInstance().getGaidManager().getGaid(), node.target);
                    if (!TextUtils.isEmpty("get_gaid_duration")) {
                        solarEvent.putCustomProperty(SolarEngineCore.getInstance().getGaidManager().getGaidDuration(), "get_gaid_duration");
                    }
                    if (!TextUtils.isEmpty("gaid_retry_times")) {
                        solarEvent.putCustomProperty(SolarEngineCore.getInstance().getGaidManager().getRetryTime(), "gaid_retry_times");
                        break;
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable("DependencyGaid", "onDependencyChange json put error", e);
                    break;
                }
                break;
            case 3:
            case 10:
            case 11:
                break;
            case 4:
                try {
                    InstallReferrer instance = InstallReferrer.getInstance();
                    // All referrer values are read before any is written, so an exception from any
                    // getter leaves every field of this case out.
                    String referrer = instance.getReferrer();
                    long clickTimestampSeconds = instance.getClickTimestampSeconds();
                    long clickTimestampServerSeconds = instance.getClickTimestampServerSeconds();
                    long installBeginTimestampSeconds = instance.getInstallBeginTimestampSeconds();
                    long installBeginTimestampServerSeconds = instance.getInstallBeginTimestampServerSeconds();
                    String installVersion = instance.getInstallVersion();
                    boolean googlePlayInstant = PreferenceManager.getInstance().getBoolean("google_play_instant", false);
                    // Each referrer field is written only when present: strings when non-empty,
                    // timestamps when positive, so a click time of 0 is left out.
                    if (!TextUtils.isEmpty(referrer)) {
                        solarEvent.putEventProperty(referrer, "_install_referrer");
                    }
                    if (clickTimestampSeconds > 0) {
                        solarEvent.putEventProperty(clickTimestampSeconds, "_referrer_click_timestamp_seconds");
                    }
                    if (clickTimestampServerSeconds > 0) {
                        solarEvent.putEventProperty(clickTimestampServerSeconds, "_referrer_click_timestamp_server_seconds");
                    }
                    if (installBeginTimestampSeconds > 0) {
                        solarEvent.putEventProperty(installBeginTimestampSeconds, "_install_begin_timestamp_seconds");
                    }
                    if (installBeginTimestampServerSeconds > 0) {
                        solarEvent.putEventProperty(installBeginTimestampServerSeconds, "_install_begin_timestamp_server_seconds");
                    }
                    if (!TextUtils.isEmpty(installVersion)) {
                        solarEvent.putEventProperty(installVersion, "_install_version");
                    }
                    // The instant flag is added only alongside referrer data; for example an empty
                    // referrer with install version "x" still writes it, while both empty writes
                    // nothing.
                    if (!TextUtils.isEmpty(installVersion) || !TextUtils.isEmpty(referrer)) {
                        solarEvent.putEventProperty(googlePlayInstant, "_google_play_instant");
                        break;
                    }
                } catch (Exception e2) {
                    Logger.errorWithThrowable("GoogleInstallReferrer", "DependencyGoogleInstallReferrer Exception : ", e2);
                    break;
                }
                break;
            case 5:
                try {
                    SessionCache gInstance = SessionCache.getInstance();
                    SolarEngineCore solarEngineCore = SolarEngineCore.getInstance();
                    // The IPv6 switch is resolved lazily from the SDK options
                    if (solarEngineCore.ipv6Enabled == null) {
                        solarEngineCore.ipv6Enabled = solarEngineCore.sdkOptions.enableIpv6;
                    }
                    // The resolved switch is stored on the core, so the options are read once;
                    // when IPv6 is off the session cache's address is also set to null.
                    if (!solarEngineCore.ipv6Enabled) {
                        ipv6Address = null;
                        gInstance.ipv6Address = null;
                    } else {
                        ipv6Address = (String) gInstance.ipv6Address;
                    }
                    // An address is written only when both the target key and the cached address
                    // are non-empty.
                    if (!TextUtils.isEmpty(node.target) && !TextUtils.isEmpty(ipv6Address)) {
                        solarEvent.putProperty(ipv6Address, node.target);
                        break;
                    }
                } catch (Exception e3) {
                    Logger.errorWithThrowable("DependencyIPv6", "onDependencyChange json put error", e3);
                    break;
                }
                break;
            case 6:
                // Priorities 6 and 7 only persist the flags that InstallManager.init reads on
                // later starts.
                PreferenceManager.getInstance().putBoolean("install_send", true);
                break;
            case 7:
                PreferenceManager.getInstance().putBoolean("install_track", true);
                break;
            case 8:
                try {
                    InstallReferrer metaRef = InstallReferrer.getInstance();
                    if (!TextUtils.isEmpty("_meta_install_referrer")) {
                        // Only a non-null referrer JSON object is attached.
                        JSONObject metaInstallReferrer = metaRef.metaInstallReferrer;
                        if (metaInstallReferrer != null) {
                            solarEvent.putEventProperty(metaInstallReferrer, "_meta_install_referrer");
                        }
                    }
                } catch (Exception e4) {
                    Logger.errorWithThrowable("mateInstallReferrer", "DependencyMetaInstallReferrer Exception : ", e4);
                    break;
                }
                break;
            case 9:
                try {
                    // OAID, its fetch duration and its attempt count are written without emptiness
                    // checks, unlike the GAID case. Both the try and catch paths break, so this
                    // case never falls into the user agent default.
                    String oaid = OaidManager.getInstance().getOaid();
                    solarEvent.putProperty(oaid, node.target);
                    solarEvent.putCustomProperty(OaidManager.getInstance().fetchDuration, "get_oaid_duration");
                    solarEvent.putCustomProperty(OaidManager.getInstance().getAttemptTimes(), "oaid_retry_times");
                    break;
                } catch (Exception e5) {
                    Logger.errorWithThrowable("DependencyGaid", "onDependencyChange json put error", e5);
                    break;
                }
            default:
                // The user agent defaults to empty, so a failing provider is logged and leaves the
                // event untouched instead of aborting the listener.
                String ua = "";
                try {
                    ua = SolarEngineCore.getInstance().getDeviceIdProvider().getUserAgent();
                } catch (Exception e6) {
                    Logger.errorWithThrowable("DependencyUserAgent", "getResult error", e6);
                }
                if (!TextUtils.isEmpty(ua)) {
                    solarEvent.updateProperty(ua, node.target);
                    break;
                }
                break;
        }
        Logger.debug("DependencyProxy", "DefaultDependencyListener Dependency change: " + node.name + " isReady: " + node.ready);
        cn.thinkingdata.analytics.utils.q_2 readyFlagGetter = this.readyState;
        // The hand-off runs at most once per ready state: X is set before the inner check, so if
        // the primary event's dependency holder fails c() here, later changes through this
        // listener do not retry.
        if (readyFlagGetter.c() && !readyFlagGetter.X) {
            readyFlagGetter.X = true;
            CallbackHolder callback = this.callbackHolder;
            // The holder's primary is cast to SolarEvent and its secondary to StringUtils; any
            // other type stored there throws ClassCastException.
            SolarEvent event = (SolarEvent) callback.primary;
            if (event.dependencyHolder.c()) {
                event.isReady = true;
                ((StringUtils) callback.secondary).dispatch(event);
            }
        }
    }
}
