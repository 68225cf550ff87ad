/*
 * Completes initialisation the first time the shared ready state passes its check after a
 * dependency change. It marks init as succeeded, fires the success notifier and flushes the core's
 * pending task list. The core object comes from the adapter's target, and the ready state's X flag
 * limits this work to a single run.
 */
package app.attribution;

import app.delegate.DispatchAdapter;
import instrument.InstrumentUtils;
import app.tracking3.Logger;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DefaultInitDependencyListener implements DependencyListener {
    public final DispatchAdapter initCallback;
    public final cn.thinkingdata.analytics.utils.q_2 readyState;

    public DefaultInitDependencyListener(cn.thinkingdata.analytics.utils.q_2 readyState, DispatchAdapter initCallback) {
        this.readyState = readyState;
        this.initCallback = initCallback;
    }

    @Override
    public void onDependencyChanged(DependencyNode node) {
        Logger.debug("DependencyProxy", "DefaultInitDependencyListener Dependency change: " + node.name + " isReady: " + node.ready);
        cn.thinkingdata.analytics.utils.q_2 readyFlagGetter = this.readyState;
        if (!readyFlagGetter.c() || readyFlagGetter.X) {
            return;
        }
        readyFlagGetter.X = true;
        SolarEngineCore solarEngineCore = (SolarEngineCore) this.initCallback.getTarget();
        Logger.debug("Init", "init dependency success");
        cn.thinkingdata.analytics.utils.q_2 initDependency = solarEngineCore.initDependency;
        // The success flags and notification need initDependency to pass c(), but the pending
        // tasks below are flushed either way; both atomic flags are created on first use.
        if (initDependency != null && initDependency.c()) {
            if (solarEngineCore.initSucceeded == null) {
                solarEngineCore.initSucceeded = new AtomicBoolean();
            }
            solarEngineCore.initSucceeded.set(true);
            if (solarEngineCore.initializing == null) {
                solarEngineCore.initializing = new AtomicBoolean();
            }
            solarEngineCore.initializing.set(false);
            Logger.debug("Init", "will eject SDK initiate success callback");
            solarEngineCore.initNotifier.notifyComplete(0);
        }
        CopyOnWriteArrayList<Runnable> cacheTasks = solarEngineCore.pendingTasks;
        if (cacheTasks != null && !cacheTasks.isEmpty()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so removing each task inside the
            // loop is allowed; tasks added during the loop stay for a later flush.
            for (Runnable runnable : (CopyOnWriteArrayList<Runnable>) solarEngineCore.pendingTasks) {
                InstrumentUtils.postToCommon(runnable);
                solarEngineCore.pendingTasks.remove(runnable);
            }
        }
    }
}
