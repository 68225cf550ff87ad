package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.player.StringFog;

import ads.bridge.AdManager;

import java.util.concurrent.CopyOnWriteArrayList;

import app.attribution.CommonUtils;

/**
 * Lifecycle tracker that monitors when the app enters foreground and background states.
 *
 * This singleton class tracks activity lifecycle events and debounces rapid transitions
 * between activities to determine the foreground/background state.
 */
public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
  public static final String TAG = StringFog.decrypt("", "");

  public static AppForegroundTracker instance;

  public final CopyOnWriteArrayList<ForegroundListener> listeners = new CopyOnWriteArrayList<>(); // Callbacks for foreground/background events
  public boolean resumedOnce = false;
  public boolean paused = true;
  public ForegroundDelayTask pendingBackgroundTask; // Task for debouncing background state
  public final Handler handler = new Handler(Looper.myLooper());

  /**
   * Register this tracker with the application to start monitoring activity lifecycle events.
   * Safe to call multiple times - will only register once.
   */
  public static void register(final Application app) {
    if (instance == null) {
      instance = new AppForegroundTracker();
      app.registerActivityLifecycleCallbacks(instance);
    }
  }

  @Override
  public void onActivityResumed(final Activity activity) {
    paused = false;
    final boolean wasFirstResume = !resumedOnce;
    resumedOnce = true;

    // Cancel any pending background task since we're now visible
    if (pendingBackgroundTask != null) {
      handler.removeCallbacks(pendingBackgroundTask);
    }

    if (wasFirstResume) {
      CommonUtils.logInfoWithTag(TAG, StringFog.decrypt("", ""));
      for (final ForegroundListener listener : listeners) {
        try {
          listener.onForeground();
        } catch (Exception e) {
          CommonUtils.logInfoWithTag(TAG, StringFog.decrypt("", "") + e);
        }
      }
    } else {
      // Resumed while already in the foreground
      CommonUtils.logInfoWithTag(TAG, StringFog.decrypt("", ""));
      CommonUtils.logInfoWithTag(AdManager.TAG, StringFog.decrypt("", ""));
      AdManager.selectAdSource().onAppResumed();
      AdManager.clearPendingLoads();
    }
  }

  @Override
  public void onActivityPaused(final Activity activity) {
    paused = true;

    // Cancel any existing pending background task
    if (pendingBackgroundTask != null) {
      handler.removeCallbacks(pendingBackgroundTask);
    }

    pendingBackgroundTask = new ForegroundDelayTask(this, 0);
    handler.postDelayed(pendingBackgroundTask, 500);
  }

  @Override
  public void onActivityCreated(final Activity activity, final Bundle bundle) {}

  @Override
  public void onActivityStarted(final Activity activity) {}

  @Override
  public void onActivityStopped(final Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {}

  @Override
  public void onActivityDestroyed(final Activity activity) {}
}
