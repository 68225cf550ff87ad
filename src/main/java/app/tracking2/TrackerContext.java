/*
 * Per-app-key holder that lazily builds and caches the tracker's shared parts: config, database
 * storage, logger, report manager, executors, report tasks, network object and report policy. The
 * getters depend on one another. getReportTasks builds storage and the report queue, storage needs
 * the logger, and the logger reads the config. context must therefore be set before getStorage
 * runs, because the database helper is built from it. Storage, report tasks, executors, report
 * queue and network lock on the class object, which every instance shares. Config, logger and
 * report policy are built without a lock.
 */
package app.tracking2;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.AnalyticsEventAdapter;
import app.attribution.TaggedHolder;
import app.keys.KeyManager;
import app.session.SessionCache;
import cn.thinkingdata.analytics.tasks.a_2;
import report.ReportPolicy;

public final class TrackerContext {

    public Context context;
    public ReportConfig config;

    public final String appKey;
    public volatile TaggedHolder storage;
    public volatile ReportManager reportQueue;
    public volatile ExecutorHolder executors;
    public volatile a_2 reportTasks;
    public AnalyticsEventAdapter logger;
    public ReportPolicy reportPolicy;

    public TrackerContext(String appKey) {
        this.appKey = appKey;
    }

    public ReportConfig getConfig() {
        if (config == null) {
            // A null config is replaced with a default-built ReportConfig on first access.
            config = new ReportConfig(new ReportConfig());
        }
        return config;
    }

    public TaggedHolder getStorage() {
        if (storage == null) {
            // Double-checked locking on TrackerContext.class. Every context in the process
            // contends on this single lock, not on its own instance.
            synchronized (TrackerContext.class) {
                if (storage == null) {
                    storage = new TaggedHolder(
                            new EventDatabaseHelper(
                                    context,
                                    TextUtils.isEmpty(appKey) ? "default.db" : appKey.concat(".db")
                            ),
                            getLogger()
                    );
                }
            }
        }
        return storage;
    }

    public AnalyticsEventAdapter getLogger() {
        // The callback is read on every call, but it is used only while logger is still null. A
        // callback set on the config later does not replace an existing logger.
        AnalyticsEventAdapter callback = getConfig().callback;
        if (logger == null) {
            logger = callback == null ? new AnalyticsEventAdapter(2) : callback;
        }
        return logger;
    }

    public a_2 getReportTasks() {
        if (reportTasks == null) {
            synchronized (TrackerContext.class) {
                if (reportTasks == null) {
                    reportTasks = new a_2(
                            new SessionCache(getStorage(), 22, getReportQueue(), false),
                            25
                    );
                }
            }
        }
        return reportTasks;
    }

    public ExecutorHolder getExecutors() {
        if (executors == null) {
            synchronized (TrackerContext.class) {
                if (executors == null) {
                    executors = new ExecutorHolder();
                }
            }
        }
        return executors;
    }

    public ReportManager getReportQueue() {
        if (reportQueue == null) {
            synchronized (TrackerContext.class) {
                if (reportQueue == null) {
                    reportQueue = new ReportManager(this);
                }
            }
        }
        return reportQueue;
    }

    /** The network side of this tracker, made on first use. */
    public KeyManager getNetwork() {
        ReportConfig config = getConfig();
        synchronized (TrackerContext.class) {
            // The network object is stored on the config rather than on this context, so it lives
            // as long as that config object does.
            if (config.networkConfig == null) {
                config.networkConfig = new KeyManager();
            }
        }
        return config.networkConfig;
    }

    public ReportPolicy getReportPolicy() {
        if (reportPolicy == null) {
            reportPolicy = new ReportPolicy();
        }
        return reportPolicy;
    }
}
