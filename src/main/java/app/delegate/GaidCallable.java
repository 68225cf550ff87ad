/*
 * Packs several deferred jobs into one Callable, chosen by an integer kind that is fixed at
 * construction. Kind 0 reads the Google advertising id through reflection and turns it into a
 * GaidResult. Kind 1 runs another GaidCallable and turns any throwable into null. Kinds 2 and 3
 * pass the target to static helpers, and every other kind wraps the target in a
 * JsReplyProxyWrapper. The target is cast to whatever type the chosen kind expects, so a
 * mismatched target and kind fails at call time.
 */
package app.delegate;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.installations.FirebaseInstallations;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import app.tracking3.Logger;
import app.tracking3.StringUtils;
import webview.JsReplyProxyWrapper;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class GaidCallable implements Callable {
    public final Object target;
    public final int kind;

    /**
     * The request argument is not kept. Only the context is stored, and the kind is set to 0.
     */
    public GaidCallable(GaidRequest request, Context context) {
        this.kind = 0;
        this.target = context;
    }

    public GaidCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // This cast sits outside the try, so a target that is not a Context throws instead
                // of returning null.
                Context context = (Context) this.target;
                GaidResult gaidInfo = null;
                try {
                    // Reflection keeps the Play Services ads library optional at runtime
                    Method getInfo = AdvertisingIdClient.class.getMethod("getAdvertisingIdInfo", Context.class);
                    // getMethod throws rather than returning null when the method is absent. That
                    // exception reaches the outer catch, which logs it and returns null.
                    Object info = getInfo == null ? null : getInfo.invoke(null, context);
                    if (info != null) {
                        String id;
                        try {
                            // A failure while reading the id is logged and leaves id null; the
                            // isValidId check below then decides what to do.
                            Method getId = info.getClass().getMethod("getId");
                            id = getId == null ? null : (String) getId.invoke(info);
                        } catch (Throwable th) {
                            Logger.errorWithThrowable("GaidUtil", "getPlayAdId error", th);
                            id = null;
                        }
                        Boolean trackingAllowed;
                        try {
                            Method isLimited = info.getClass().getMethod("isLimitAdTrackingEnabled");
                            Boolean limited = isLimited == null ? null : (Boolean) isLimited.invoke(info);
                            // The flag is inverted, so trackingAllowed is true when the limit flag
                            // is false. A null flag or any error leaves trackingAllowed null.
                            trackingAllowed = limited != null ? Boolean.valueOf(!limited) : null;
                        } catch (Throwable unused) {
                            trackingAllowed = null;
                        }
                        // A result is built only for an id that StringUtils.isValidId accepts;
                        // otherwise the method returns null.
                        if (StringUtils.isValidId(id)) {
                            gaidInfo = new GaidResult();
                            gaidInfo.gaid = id;
                            if (trackingAllowed != null) {
                                // limitAdTracking is set only when the flag was actually read. For
                                // example, isLimitAdTrackingEnabled returning true gives
                                // trackingAllowed false, then limitAdTracking true, then status
                                // "open".
                                gaidInfo.limitAdTracking = !trackingAllowed;
                            }
                            gaidInfo.status = gaidInfo.limitAdTracking ? "open" : "close";
                        }
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable("GaidUtil", "getGaidInfoWithTimeout error", e);
                }
                return gaidInfo;
            case 1:
                GaidCallable gaidCallable = (GaidCallable) this.target;
                try {
                    // Any throwable from the wrapped call, errors included, becomes a null result.
                    return gaidCallable.call();
                } catch (Throwable unused2) {
                    return null;
                }
            case 2:
                return FirebaseInstallations.a((FirebaseInstallations) this.target);
            case 3:
                return UnclosedAdDetector.b((UnclosedAdDetector) this.target);
            default:
                return new JsReplyProxyWrapper((JsReplyProxyBoundaryInterface) this.target);
        }
    }
}
