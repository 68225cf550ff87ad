package cn.thinkingdata.core.router;

import android.os.Bundle;

import cn.thinkingdata.core.utils.TDLog;

/** Stand-in for the ThinkingData SDK's TRouter: a route is built and logged, nothing is opened. */
public class TRouter {
    private static final TRouter INSTANCE = new TRouter();

    public static TRouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public static class Postcard {
        public final String path;
        public String action;
        public final Bundle extras = new Bundle();

        Postcard(String path) {
            this.path = path;
        }

        public Postcard withAction(String action) {
            this.action = action;
            return this;
        }

        public Postcard withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Object navigation() {
            TDLog.d("ThinkingAnalytics.TRouter", path + " " + action + " " + extras);
            return null;
        }
    }
}
