/*
 * Decides whether the app is still inside its first-day window, a time span fixed on first use and
 * kept in preferences. Once the window has passed or the stored flag is false, this instance
 * returns false from then on. A passed window also writes the false flag to preferences.
 */
package app.attribution;

import app.tracking3.PreferenceManager;

public final class FirstDayTracker {
    public static volatile FirstDayTracker instance = null;
    public boolean enabled;
    public long startTime;
    public long endTime;

    public static FirstDayTracker getInstance() {
        if (instance == null) {
            synchronized (FirstDayTracker.class) {
                if (instance == null) {
                    FirstDayTracker tracker = new FirstDayTracker();
                    tracker.enabled = true;
                    instance = tracker;
                }
            }
        }
        return instance;
    }

    public boolean isFirstDay() {
        if (!this.enabled) {
            return false;
        }
        if (!PreferenceManager.getInstance().getBoolean("is_frist_day", true)) {
            this.enabled = false;
            return false;
        }
        // Bounds load from preferences only while both in-memory bounds are zero. A fresh window
        // is created when either stored bound is zero, and that call returns true without a range
        // check.
        if (this.startTime == 0 && this.endTime == 0) {
            long startTime = PreferenceManager.getInstance().getLong("first_day_start_time_interval", 0L);
            long endTime = PreferenceManager.getInstance().getLong("first_day_end_time_interval", 0L);
            this.startTime = startTime;
            this.endTime = endTime;
            if (startTime == 0 || endTime == 0) {
                // The window runs from one day before to 25 hours after the current full hour
                long currentTimeStamp = System.currentTimeMillis();
                long oneHourMills = 3600000;
                long timeRemainder = currentTimeStamp % oneHourMills;
                // For example, at 10:37:12 the remainder is 37m12s and the anchor is 10:00, so the
                // window starts at 10:00 the day before and ends at 11:00 the next day.
                long currentTimeAnchorStamp = currentTimeStamp - timeRemainder;
                long oneDayMills = 86400000;
                this.startTime = currentTimeAnchorStamp - oneDayMills;
                this.endTime = currentTimeAnchorStamp + 25 * oneHourMills;
                PreferenceManager.getInstance().putLong("first_day_start_time_interval", this.startTime);
                PreferenceManager.getInstance().putLong("first_day_end_time_interval", this.endTime);
                return true;
            }
        }
        long currentTimeStamp2 = System.currentTimeMillis();
        // Both ends are inclusive; a time outside them clears the stored flag, so later calls
        // return false right away.
        boolean isInTimeInterval = currentTimeStamp2 >= this.startTime && currentTimeStamp2 <= this.endTime;
        if (!isInTimeInterval) {
            PreferenceManager.getInstance().putBoolean("is_frist_day", false);
            this.enabled = false;
        }
        return isInTimeInterval;
    }
}
