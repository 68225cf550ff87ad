/*
 * Value object bundling an app id, slot id, bid token and ad info, with field-based equality,
 * hashing and a text form. Two holders are equal only when each of the four fields is equal or
 * both are null. hashCode uses the same four fields, so equal holders always hash alike.
 */
package app.ads;

import com.brilano.sdk.core.api.ATAdInfo;
import com.unity3d.player.StringFog;
import com.vungle.ads.fpd.StringSteps;

import strings.StringAppends;

public final class AdInfoHolder {
    public String appId;
    public String slotId;
    public String bidToken;
    public ATAdInfo adInfo;

    /**
     * Each field is compared null-safely: both null counts as a match, one null does not, and
     * otherwise the field's own equals decides.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdInfoHolder)) return false;
        final AdInfoHolder other = (AdInfoHolder) o;
        final Object this$appId = this.appId;
        final Object other$appId = other.appId;
        if (this$appId == null) {
            if (other$appId != null) return false;
        } else if (!this$appId.equals(other$appId)) return false;
        final Object this$slotId = this.slotId;
        final Object other$slotId = other.slotId;
        if (this$slotId == null) {
            if (other$slotId != null) return false;
        } else if (!this$slotId.equals(other$slotId)) return false;
        final Object this$token = this.bidToken;
        final Object other$token = other.bidToken;
        if (this$token == null) {
            if (other$token != null) return false;
        } else if (!this$token.equals(other$token)) return false;
        final Object this$adInfo = this.adInfo;
        final Object other$adInfo = other.adInfo;
        if (this$adInfo == null) {
            if (other$adInfo != null) return false;
        } else if (!this$adInfo.equals(other$adInfo)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, or 43 when null; with appId and slotId
        // both null the first two steps give 1*59+43=102, then 102*59+43=6061.
        final int PRIME = 59;
        int result = 1;
        final Object $appId = this.appId;
        result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());
        final Object $slotId = this.slotId;
        result = result * PRIME + ($slotId == null ? 43 : $slotId.hashCode());
        final Object $token = this.bidToken;
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        // four further values that are always null
        result = result * PRIME + 43;
        result = result * PRIME + 43;
        result = result * PRIME + 43;
        result = result * PRIME + 43;
        final Object $adInfo = this.adInfo;
        result = result * PRIME + ($adInfo == null ? 43 : $adInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringFog.decrypt("", ""));
        StringAppends.appendAll(builder, appId, "", "");
        StringAppends.appendAll(builder, slotId, "", "");
        // bidToken and the null string are appended directly, so a null value shows up as the text
        // null.
        builder.append(bidToken);
        builder.append(StringFog.decrypt("", ""));
        builder.append((String) null);
        StringSteps.appendBetween("", "", builder, null);
        StringSteps.appendBetween("", "", builder, null);
        StringSteps.appendBetween("", "", builder, null);
        return builder.append(StringFog.decrypt("", "")).append(adInfo)
                .append(StringFog.decrypt("", "")).toString();
    }
}
