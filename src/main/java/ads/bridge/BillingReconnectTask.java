/*
 * Logs the billing client's connection state and restarts the connection only when the client is
 * disconnected.
 */
package ads.bridge;

import com.unity3d.player.StringFog;

import app.attribution.CommonUtils;

/**
 * Billing 重连任务
 * 说明：连接已断开时重新连接 Billing 服务
 */public final class BillingReconnectTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        CommonUtils.logErrorWithTag(
                StringFog.decrypt("", ""),
                StringFog.decrypt("", "")
                        + BillingHolder.billingClient.getConnectionState());
        // State 0 is ConnectionState.DISCONNECTED. A client that is connecting or already
        // connected is left alone, so startConnection is not issued twice.
        if (BillingHolder.billingClient.getConnectionState() == 0) {
            BillingHolder.billingClient.startConnection(BillingHolder.connectionListener);
        }
    }
}
