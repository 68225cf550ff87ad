/*
 * Value object for one ad revenue record. It compares all eight fields for equality and builds a
 * matching hash, so records can serve as map keys or set members.
 */
package app.revenue;

import app.fragments.FragmentUtils;

public final class AdRevenue {
    public double revenue;
    public String currency;
    public String networkName;
    public int solarAdType;
    public String adType;
    public String adUnit;
    public String placement;
    public String adSdkName;

    public AdRevenue() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof AdRevenue)) return false;
        AdRevenue adRevenue = (AdRevenue) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.revenue, adRevenue.revenue) != 0) return false;
        if (this.solarAdType != adRevenue.solarAdType) return false;

        // Each string field is compared null-safely: two nulls match, and a single null does not.
        String str = this.currency;
        String str2 = adRevenue.currency;
        if (str == null) {
            if (str2 != null) return false;
        } else if (!str.equals(str2)) return false;
        str = this.networkName;
        str2 = adRevenue.networkName;
        if (str == null) {
            if (str2 != null) return false;
        } else if (!str.equals(str2)) return false;
        str = this.adType;
        str2 = adRevenue.adType;
        if (str == null) {
            if (str2 != null) return false;
        } else if (!str.equals(str2)) return false;
        str = this.adUnit;
        str2 = adRevenue.adUnit;
        if (str == null) {
            if (str2 != null) return false;
        } else if (!str.equals(str2)) return false;
        str = this.placement;
        str2 = adRevenue.placement;
        if (str == null) {
            if (str2 != null) return false;
        } else if (!str.equals(str2)) return false;
        str = this.adSdkName;
        str2 = adRevenue.adSdkName;
        if (str == null) {
            if (str2 != null) return false;
        } else if (!str.equals(str2)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields as equals, with multiplier 59 and 43 standing in for a null
        // string, so equal records always hash alike. With revenue 0.0, solarAdType 0 and a null
        // currency, the first part is (59 × 59 × 59 + 43) × 59 = 12119898. Later steps may
        // overflow int and wrap.
        int hashCode = 59;
        long t = Double.doubleToLongBits(this.revenue);
        int i = (((((hashCode + ((int) (t ^ (t >>> 32)))) * hashCode) + this.solarAdType) * hashCode) + (this.currency == null ? 43 : this.currency.hashCode())) * hashCode;
        int hashCode2 = this.networkName == null ? 43 : this.networkName.hashCode();
        hashCode2 = (hashCode2 + (i)) * hashCode;
        hashCode2 += this.adType == null ? 43 : this.adType.hashCode();
        hashCode2 *= hashCode;
        hashCode2 += this.adUnit == null ? 43 : this.adUnit.hashCode();
        hashCode2 *= hashCode;
        hashCode2 += this.placement == null ? 43 : this.placement.hashCode();
        hashCode2 *= hashCode;
        return hashCode2 + (this.adSdkName == null ? 43 : this.adSdkName.hashCode());
    }

    @Override
    public final String toString() {
        // The builder, filled up to ", adSdkName=", is passed with adSdkName and ")" to
        // FragmentUtils.appendTwo, whose result is returned.
        return FragmentUtils.appendTwo(new StringBuilder().append("AdRevenue(revenue=").append(this.revenue).append(", currency=").append(this.currency).append(", networkName=").append(this.networkName).append(", adType=").append(this.adType).append(", solarAdType=").append(this.solarAdType).append(", adUnit=").append(this.adUnit).append(", placement=").append(this.placement).append(", adSdkName="), this.adSdkName, ")");
    }
}
