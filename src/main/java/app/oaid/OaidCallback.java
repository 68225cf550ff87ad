/*
 * Completes one OAID library request. Both outcomes clear the pending first-call dependency node,
 * record the result in the shared OaidStore, and count down the latch so that a waiting thread
 * resumes.
 */
package app.oaid;

import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;

import app.tracking3.Logger;

public final class OaidCallback {
    public final int attempt;
    public final CountDownLatch latch;
    public final OaidStore result;
    public final long startTime;

    public OaidCallback(OaidStore oaidStore, int attempt, long startTime, CountDownLatch countDownLatch) {
        this.result = oaidStore;
        this.attempt = attempt;
        this.startTime = startTime;
        this.latch = countDownLatch;
    }

    public final void onGetFailed(String errorMessage) {
        OaidStore.clearFirstCallFlag();
        this.result.errorMessage = errorMessage;
        Logger.debug("OaidManager", "getOaidBylib for onGetFailed errMsg:" + errorMessage);
        this.latch.countDown();
    }

    public final void onGetSuccess(OaidInfo oaidInfo) {
        OaidStore.clearFirstCallFlag();
        Logger.debug("OaidManager", "getOaidBylib for onGetSuccess oaidInfo: " + (oaidInfo == null ? "null" : oaidInfo.oaid));
        // A null info still releases the latch but leaves success and info unchanged.
        if (oaidInfo != null) {
            this.result.info = oaidInfo;
            this.result.info.attempt = this.attempt;
            // startTime must come from SystemClock.elapsedRealtime. For example, a request started
            // at 10000 and finished at 10350 gives 350 ms.
            this.result.info.durationMillis = SystemClock.elapsedRealtime() - this.startTime;
            this.result.success = true;
        }
        this.latch.countDown();
    }
}
