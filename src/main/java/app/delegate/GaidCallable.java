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

/**
 * Runs one of several jobs picked by kind. The type of target depends on kind, and a mismatch
 * fails with ClassCastException inside call().
 */
public final class GaidCallable implements Callable {
    public final Object target;
    public final int kind;

    /**
     * The request argument is not kept; only the context is stored, for the GAID lookup of kind 0.
     */
    public GaidCallable(GaidRequest request, Context context) {
        this.kind = 0;
        this.target = context;
    }

    public GaidCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                Object[] objArr = new Object[]{(Context) this.target};
                // Stays null when any reflective step throws or the id is not valid, so the caller
                // gets null rather than an exception.
                GaidResult gaidInfo = null;
                try {
                    Class cls = Context.class;
                    // Reflection keeps the Play Services ads library optional at runtime
                    Method method = AdvertisingIdClient.class.getMethod("getAdvertisingIdInfo", new Class[]{cls});
                    Object invoke = method == null ? null : method.invoke(null, new Object[]{objArr[0]});
                    if (invoke != null) {
                        String str;
                        try {
                            Method method2 = invoke.getClass().getMethod("getId", new Class[0]);
                            str = method2 == null ? null : (String) method2.invoke(invoke, new Object[0]);
                        } catch (Throwable th) {
                            Logger.errorWithThrowable("GaidUtil", "getPlayAdId error", th);
                            str = null;
                        }
                        Boolean bool;
                        try {
                            Method method3 = invoke.getClass().getMethod("isLimitAdTrackingEnabled", new Class[0]);
                            Boolean b = method3 == null ? null : (Boolean) method3.invoke(invoke, new Object[0]);
                            bool = b != null ? Boolean.valueOf(!b.booleanValue()) : null;
                        } catch (Throwable unused) {
                            bool = null;
                        }
                        // Nothing is returned without a valid id, even when the limit flag was
                        // read.
                        if (StringUtils.isValidId(str)) {
                            gaidInfo = new GaidResult();
                            gaidInfo.gaid = str;
                            if (bool != null) {
                                Boolean bool2 = Boolean.valueOf(!bool.booleanValue());
                                gaidInfo.limitAdTracking = bool2.booleanValue();
                            }
                            gaidInfo.status = gaidInfo.limitAdTracking ? "open" : "close";
                        }
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable("GaidUtil", "getGaidInfoWithTimeout error", e);
                }
                return gaidInfo;
            case 1:
                // Delegates to another callable and turns any throwable from it into a null
                // result.
                GaidCallable gaidCallable = (GaidCallable) this.target;
                try {
                    return gaidCallable.call();
                } catch (Throwable unused2) {
                    return null;
                }
            case 2:
                return FirebaseInstallations.a((FirebaseInstallations) this.target);
            case 3:
                return UnclosedAdDetector.b((UnclosedAdDetector) this.target);
            // Any kind other than 0 to 3 treats target as a JS reply proxy.
            default:
                return new JsReplyProxyWrapper((JsReplyProxyBoundaryInterface) this.target);
        }
    }
}
