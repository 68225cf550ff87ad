package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.Choreographer;

import androidx.appcompat.widget.u0_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import adshow.AdHolder;
import app.constraints.ConstraintController;
import app.tracking3.Logger;
import trackers.ConstraintTracker;

import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;
import cn.thinkingdata.analytics.t_2;
import cn.thinkingdata.analytics.persistence.d;
import cn.thinkingdata.analytics.utils.c_2;
import cn.thinkingdata.analytics.utils.g_2;
import cn.thinkingdata.analytics.utils.j_2;
import cn.thinkingdata.analytics.utils.k_2;
import cn.thinkingdata.analytics.utils.m_2;
import cn.thinkingdata.analytics.utils.o_2;
import cn.thinkingdata.analytics.utils.s_2;
import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.core.router.TRouter;
import cn.thinkingdata.core.utils.TDLog;

import com.facebook.internal.c0_2;
import com.facebook.internal.e0_2;
import com.facebook.login.widget.LoginButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.reyun.solar.engine.network.VolleyError;

import consumers.ValueConsumer;
import coroutines.CoroutineExceptions;
import coroutines.Dispatcher;
import coroutines.ExecutorDispatcher;
import coroutines.ResumableContinuation;
import greedy.DelayedWorkTracker;
import handlerdispatch.HandlerDispatcher;
import igniteauth.IgniteAuthComponent;
import ignitelog.IgniteLog;
import limiteddispatch.LimitedDispatcher;
import mainthread.MainThread;
import recreation.ActivityRecreator;
import recreation.LifecycleCheckCallbacks;
import app.request.ErrorListener;
import app.request.Request;
import results.ValuePair;
import app.crash.CrashShield;
import signals.SignalsCallback;
import versioninfo.ServiceVersion;
import versionparsing.VersionParser;
import model.WorkSpec;

import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONObject;
import com.vungle.ads.fpd.StringSteps;

/**
 * Runs one of many unrelated jobs chosen by kind. target and arg are cast to whatever that kind
 * expects, so a mismatched pair fails with ClassCastException only when run() is called, not at
 * construction.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public Object arg;

    /**
     * The boolean only selects this overload and is never read. Here arg comes first, while the
     * other constructor takes target before arg.
     */
    public TaskRunnable(Object arg,int kind,Object target,boolean flag) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    /**
     * target is the second parameter and arg the third, the reverse of the four-argument
     * constructor.
     */
    public TaskRunnable(int kind, Object options, Object delegate) {
        this.kind = kind;
        this.target = options;
        this.arg = delegate;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                try {
                    ((Runnable) this.arg).run();
                } finally {
                    // scheduleNext sits in finally so the queue moves on even when the task
                    // throws. Without it, active would keep pointing at the finished wrapper and
                    // execute would never start another task.
                    serialExecutor.scheduleNext();
                }
            }
            case 1 -> {
                ResumableContinuation continuation = (ResumableContinuation) this.target;
                try {
                    continuation.resumeWith(((ListenableFuture) this.arg).get());
                } catch (Throwable th) {
                    // Failures from get() usually wrap the real error, so the cause is unwrapped.
                    // A throwable with no cause is passed on as itself. A cancelled future cancels
                    // the continuation instead of resuming it with a failure.
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        cause = th;
                    }
                    if (th instanceof CancellationException) {
                        continuation.cancel(cause);
                    } else {
                        continuation.resumeWith(kotlin.ResultKt.createFailure(cause));
                    }
                }
            }
            case 2 -> {
                ThinkingAnalyticsSDK thinkingAnalyticsSDK = (ThinkingAnalyticsSDK) this.arg;
                Context context = thinkingAnalyticsSDK.mConfig.mContext;
                long firstInstallTime = 0;
                // neverUpdated stays true only when the first install time equals the last update
                // time. If the package lookup fails, the app counts as updated and no install
                // event is sent.
                boolean neverUpdated = true;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    firstInstallTime = packageInfo.firstInstallTime;
                    if (firstInstallTime != packageInfo.lastUpdateTime) {
                        neverUpdated = false;
                    }
                } catch (Exception unused) {
                    neverUpdated = false;
                }
                Pair pair = new Pair(Long.valueOf(firstInstallTime), Boolean.valueOf(neverUpdated));
                // isFirstInstall is static, so storage is consulted only while it is false. Once
                // it is true, later SDK instances in the process skip the check. A stored value of
                // 0 means no install time was saved yet. The first reader saves one, so later
                // launches read a non-zero value.
                if (!ThinkingAnalyticsSDK.isFirstInstall) {
                    long installTime = ((Long) pair.first).longValue();
                    Context storageContext = thinkingAnalyticsSDK.mConfig.mContext;
                    long storedInstallTime = ((Long) d.a(storageContext).a.get(4, Long.valueOf(0L))).longValue();
                    ThinkingAnalyticsSDK.isFirstInstall = false;
                    if (storedInstallTime == 0) {
                        ThinkingAnalyticsSDK.isFirstInstall = true;
                    }
                    if (ThinkingAnalyticsSDK.isFirstInstall) {
                        d.a(storageContext).a.save(4, Long.valueOf(installTime));
                    }
                }
                // The instance flag is set before tracking, so the install event goes out at most
                // once per instance.
                if (ThinkingAnalyticsSDK.isFirstInstall && ((Boolean) pair.second).booleanValue() && !thinkingAnalyticsSDK.isAppIdFirstInstall) {
                    thinkingAnalyticsSDK.isAppIdFirstInstall = true;
                    ThinkingAnalyticsSDK.access$500(thinkingAnalyticsSDK, "ta_app_install", null, (j_2) this.target);
                    thinkingAnalyticsSDK.flush();
                    TRouter.getInstance().build("/thingkingdata/preset/template").withAction("triggerAppInstallEvent").withString("appId", thinkingAnalyticsSDK.getToken()).navigation();
                }
            }
            case 3 -> {
                cn.thinkingdata.analytics.persistence.a_2 storageManager = ((ThinkingAnalyticsSDK) this.arg).mStorageManager;
                JSONObject properties = (JSONObject) this.target;
                TimeZone defaultTimeZone = ((ThinkingAnalyticsSDK) this.arg).mConfig.getDefaultTimeZone();
                if (properties != null) {
                    try {
                        if (k_2.a(properties)) {
                            // The read, merge and save happen under one lock so concurrent writers
                            // cannot overwrite each other's merged properties.
                            synchronized (storageManager.d_3) {
                                JSONObject storedProperties = storageManager.a.get(10, new JSONObject());
                                s_2.n(properties, storedProperties, defaultTimeZone);
                                storageManager.a.save(10, storedProperties);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            case 4 -> {
                try {
                    JSONObject properties = (JSONObject) this.target;
                    if (properties != null && k_2.a(properties)) {
                        synchronized (((t_2) this.arg).a) {
                            s_2.n((JSONObject) this.target, ((t_2) this.arg).a, ((t_2) this.arg).mConfig.getDefaultTimeZone());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 5 -> {
                try {
                    if (((String) this.target) != null) {
                        synchronized (((t_2) this.arg).a) {
                            ((t_2) this.arg).a.remove((String) this.target);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            case 6 -> {
                g_2 dnsServiceManager = ((TDConfig) this.arg).mDnsServiceManager;
                if (dnsServiceManager != null) {
                    ((TDConfig) this.arg).mEnableDNS = true;
                    List list = (List) this.target;
                    // A refresh runs at most once per 30000 ms (30 s), and the timestamp is
                    // updated before it runs. The list from target is used only if none is set
                    // yet. An empty or null list skips the call.
                    if (System.currentTimeMillis() - dnsServiceManager.d >= 30000) {
                        dnsServiceManager.d = System.currentTimeMillis();
                        if (dnsServiceManager.b == null) {
                            dnsServiceManager.b = list;
                        }
                        List servers = dnsServiceManager.b;
                        if (servers != null && servers.size() != 0) {
                            dnsServiceManager.a(0);
                        }
                    }
                }
            }
            case 7 -> {
                ((Handler) this.target).postDelayed(this, 500L);
                Choreographer.getInstance().postFrameCallback((c_2) this.arg);
            }
            case 8 -> {
                o_2 ntpResult = (o_2) this.target;
                m_2 calibrator = (m_2) this.arg;
                for (String host : calibrator.c) {
                    DatagramSocket datagramSocket = null;
                    try {
                        datagramSocket = new DatagramSocket();
                        // Each host gets a 3 s receive timeout. Any failure closes the socket and
                        // moves on to the next host. The first host that answers sets the result
                        // and ends the loop. If every host fails, nothing is calibrated.
                        datagramSocket.setSoTimeout(3000);
                        InetAddress byName = InetAddress.getByName(host);
                        byte[] buffer = new byte[48];
                        // 48 bytes is the NTP packet size, and 123 is the NTP port.
                        DatagramPacket requestPacket = new DatagramPacket(buffer, 48, byName, 123);
                        // NTP client request: version 3, mode 3
                        buffer[0] = 27;
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        o_2.b(buffer, currentTimeMillis);
                        datagramSocket.send(requestPacket);
                        datagramSocket.receive(new DatagramPacket(buffer, 48));
                        long responseTime = SystemClock.elapsedRealtime() - elapsedRealtime + currentTimeMillis;
                        // NTP timestamps count seconds since 1900; 2208988800 shifts them to the Unix epoch
                        long originateSeconds = o_2.a(buffer, 24);
                        // Each timestamp is a 32-bit seconds word followed by a 32-bit fraction.
                        // Multiplying the fraction by 1000 and dividing by 2^32 gives
                        // milliseconds. For example, a fraction of 2147483648 is 500 ms.
                        long originateTime = o_2.a(buffer, 28) * 1000L / 4294967296L
                                + (originateSeconds - 2208988800L) * 1000L;
                        long receiveSeconds = o_2.a(buffer, 32);
                        long receiveTime = o_2.a(buffer, 36) * 1000L / 4294967296L
                                + (receiveSeconds - 2208988800L) * 1000L;
                        long transmitSeconds = o_2.a(buffer, 40);
                        // ((receive - originate) + (transmit - response)) / 2 is the NTP clock
                        // offset, in milliseconds.
                        ntpResult.a = (o_2.a(buffer, 44) * 1000L / 4294967296L
                                + (transmitSeconds - 2208988800L) * 1000L - responseTime + (receiveTime - originateTime)) / 2L;
                    } catch (Exception unused2) {
                        if (datagramSocket != null) {
                            datagramSocket.close();
                        }
                        continue;
                    } catch (Throwable th2) {
                        if (datagramSocket != null) {
                            datagramSocket.close();
                        }
                        throw th2;
                    }
                    datagramSocket.close();
                    TDLog.i("ThinkingAnalytics.NTP", "[ThinkingData] Info: Time Calibration with NTP(" + host + "), diff = " + ntpResult.a);
                    // The calibrated wall time is stored together with elapsedRealtime, so later
                    // times can be derived from the monotonic clock.
                    calibrator.a = System.currentTimeMillis() + ntpResult.a;
                    calibrator.b = SystemClock.elapsedRealtime();
                    TDAnalyticsObservable.getInstance().onTimeCalibrated();
                    return;
                }
            }
            case 9 -> ((AdHolder) this.arg).ad.show((Activity) this.target);
            case 10 -> {
                // The flag is tested and the future completed under the same lock, so the flag
                // cannot change between the two.
                synchronized (((ConstraintTrackingWorker) this.arg).Y) {
                    if (((ConstraintTrackingWorker) this.arg).Z) {
                        ((ConstraintTrackingWorker) this.arg).e0.h(new androidx.work.m_2());
                    } else {
                        ((ConstraintTrackingWorker) this.arg).e0.j((ListenableFuture) this.target);
                    }
                }
            }
            case 11 -> {
                u0_2 textHelper = (u0_2) ((cn.thinkingdata.analytics.tasks.a_2) this.target).Y;
                if (textHelper != null) {
                    textHelper.setTypeface((Typeface) this.arg);
                }
            }
            case 12 -> ((ValueConsumer) this.target).accept(this.arg);
            case 13 -> {
                ResumableContinuation continuation = (ResumableContinuation) this.arg;
                ExecutorDispatcher executorDispatcher = (ExecutorDispatcher) this.target;
                continuation.resumeUndispatched(executorDispatcher);
            }
            case 14 -> {
                ((ResumableContinuation) this.target).resumeUndispatched((HandlerDispatcher) this.arg);
            }
            case 15 -> deliverResult();
            case 16 -> {
                LimitedDispatcher limitedDispatcher = (LimitedDispatcher) this.target;
                Dispatcher dispatcher = limitedDispatcher.dispatcher;
                // A task that throws goes to the coroutine exception handler, and the loop carries
                // on. An empty queue ends the loop without re-dispatching.
                int runCount = 0;
                // After 16 tasks, hand the thread back if the underlying dispatcher wants to dispatch
                do {
                    try {
                        ((Runnable) this.arg).run();
                    } catch (Throwable th3) {
                        CoroutineExceptions.handle(EmptyCoroutineContext.INSTANCE, th3);
                    }
                    Runnable next = limitedDispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    // arg is overwritten with the next task because this same object is
                    // re-dispatched below and resumes from arg.
                    this.arg = next;
                } while (++runCount < 16 || !dispatcher.isDispatchNeeded(limitedDispatcher));
                dispatcher.dispatch(limitedDispatcher, this);
            }
            case 17 -> {
                SignalsCallback signalsCallback = (SignalsCallback) this.target;
                ValuePair signals = (ValuePair) this.arg;
                HashMap hashMap = (HashMap) signals.second;
                // A non-empty map wins even if a failure message is also present. An empty map
                // with no message reports success with an empty string.
                if (hashMap.size() > 0) {
                    signalsCallback.onSignalsCollected(new JSONObject(hashMap).toString());
                } else {
                    String failureMessage = (String) signals.first;
                    if (failureMessage == null) {
                        signalsCallback.onSignalsCollected("");
                    } else {
                        signalsCallback.onSignalsCollectionFailed(failureMessage);
                    }
                }
            }
            case 18 -> {
                Runnable runnable2 = (Runnable) this.arg;
                if (runnable2 != null) {
                    try {
                        runnable2.run();
                    } catch (Exception e3) {
                        Logger.errorWithThrowable("Runnable", "Runnable " + ((String) this.target) + " run exception", e3);
                    }
                }
            }
            case 19 -> {
                IgniteAuthComponent component = (IgniteAuthComponent) this.arg;
                ServiceVersion serviceVersion;
                // The default version 2 is used when the service is unbound or its reply cannot be
                // read or parsed. The callback is posted to the main thread in every case.
                resolved: {
                    if (component.isServiceBound()) {
                        try {
                            String versionJson = component.service.version();
                            serviceVersion = VersionParser.parse(new JSONObject(versionJson));
                            break resolved;
                        } catch (Exception e) {
                            Object[] logArgs = new Object[2];
                            logArgs[0] = "IgniteAuthenticationComponent";
                            com.digitalturbine.ignite.authenticator.events.a_2.a(com.digitalturbine.ignite.authenticator.events.d.ONE_DT_GENERAL_ERROR,
                                    e);
                            logArgs[1] = e.toString();
                            IgniteLog.log("%s: resolveIgniteServiceVersion : unable to resolve version : %s", logArgs);
                        }
                    }
                    serviceVersion = new ServiceVersion(2, "", false);
                }
                component.serviceVersion = serviceVersion;
                MainThread.handler.post((PostedCallback) this.target);
            }
            case 20 -> {
                androidx.work.Logger workLogger = androidx.work.Logger.get();
                String tag = DelayedWorkTracker.TAG;
                WorkSpec[] workRecords = new WorkSpec[1];
                WorkSpec workRecord = (WorkSpec) this.target;
                String workId = workRecord.id;
                workRecords[0] = workRecord;
                workLogger.debug(tag, StringSteps.concat("Scheduling work ", workId));
                ((DelayedWorkTracker) this.arg).scheduler.schedule(workRecords);
            }
            case 21 -> {
                if (!CrashShield.isObjectCrashing(this)) {
                    try {
                        // arg holds the kind 22 task that posted this one, and that task's arg
                        // holds the button. The button changes only when settings exist, their c
                        // flag is true and the button is visible (0 is View.VISIBLE).
                        LoginButton loginButton = (LoginButton) ((TaskRunnable) this.arg).arg;
                        c0_2 appSettings = (c0_2) this.target;
                        int ignored = LoginButton.D0;
                        if (!CrashShield.isObjectCrashing(loginButton)) {
                            try {
                                if (appSettings != null && appSettings.c && loginButton.getVisibility() == 0) {
                                    loginButton.g(appSettings.b);
                                }
                            } catch (Throwable th4) {
                                CrashShield.handleThrowable(loginButton, th4);
                            }
                        }
                    } catch (Throwable th5) {
                        CrashShield.handleThrowable(this, th5);
                    }
                }
            }
            case 22 -> {
                if (!CrashShield.isObjectCrashing(this)) {
                    try {
                        // Settings are fetched on the calling thread. The button update is then
                        // posted to the UI thread as kind 21, which receives this task so it can
                        // reach the button.
                        c0_2 appSettings = e0_2.f((String) this.target, false);
                        LoginButton loginButton = (LoginButton) this.arg;
                        int ignored = LoginButton.D0;
                        loginButton.getActivity().runOnUiThread(new TaskRunnable((Object) this, 21, appSettings, false));
                    } catch (Throwable th6) {
                        CrashShield.handleThrowable(this, th6);
                    }
                }
            }
            case 23 -> {
                ((LifecycleCheckCallbacks) this.target).currentlyRecreating = this.arg;
            }
            case 24 -> {
                ((Application) this.target).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) this.arg);
            }
            case 25 -> {
                Object token = this.arg;
                Object activityThread = this.target;
                try {
                    // The three-argument performStopActivity is preferred, with the two-argument
                    // one as the fallback.
                    Method method = ActivityRecreator.performStopActivity3Params;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStopActivity2Params.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e4) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and all other failures are logged or swallowed.
                    if (e4.getClass() == RuntimeException.class && e4.getMessage() != null && e4.getMessage().startsWith("Unable to stop")) {
                        throw e4;
                    }
                } catch (Throwable th7) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th7);
                }
            }
            default -> {
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    Object item = arrayList.get(index);
                    index++;
                    ConstraintController constraintController = (ConstraintController) item;
                    // The tracker state is read again for every controller, so controllers later
                    // in the list see any newer value.
                    Object state = ((ConstraintTracker) this.arg).state;
                    constraintController.lastState = state;
                    constraintController.notifyListener(constraintController.listener, state);
                }
            }
        }
    }

    private void deliverResult() {
        // A cancelled request is finished without delivering anything. Every path ends in
        // finish().
        if (((Request) this.target).isCanceled()) {
            ((Request) this.target).finish();
            return;
        }
        ValuePair response = (ValuePair) this.arg;
        VolleyError error = (VolleyError) response.second;
        if (error == null) {
            ((Request) this.target).deliverResponse((JSONObject) response.first);
        } else {
            Request request2 = (Request) this.target;
            // The elapsed time is recorded before the error listener runs. The listener is read
            // under the lock but called outside it.
            request2.networkTimeMs = SystemClock.elapsedRealtime() - request2.startTime;
            ErrorListener errorListener;
            synchronized (request2.lock) {
                errorListener = request2.errorListener;
            }
            if (errorListener != null) {
                errorListener.onErrorResponse(error, request2);
            }
        }
        ((Request) this.target).finish();
    }

    public TaskRunnable(m_2 calibrator) {
        this.kind = 8;
        this.arg = calibrator;
        this.target = new o_2();
    }
}
