/*
 * Rewarded-video source that takes its ad ID from the report data's campaign field and gives a
 * fixed provider name for log lines.
 */
package app.ads;

import app.metrics.ReportData;
import com.unity3d.player.StringFog;

public final class RewardVideoAdSourceB extends BaseRewardVideoAd {

    public static final String providerName = StringFog.decrypt("", "");

    @Override
    public final String getProviderName() {
        return providerName;
    }

    @Override
    public final String resolveAdId(ReportData reportData) {
        return reportData.campaign;
    }
}
