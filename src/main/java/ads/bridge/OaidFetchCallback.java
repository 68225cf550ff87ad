/*
 * Ignores the delivered message and only calls AdManager.clearPendingLoads when a result arrives.
 */
package ads.bridge;

import callback.AdCallback;

/**
 * 回调
 * 说明：收到结果后清理待处理的加载器
 */public final class OaidFetchCallback extends AdCallback {
    @Override
    public final void onResult(String message) {

        // 清理待处理的加载器
        AdManager.clearPendingLoads();
    }
}
