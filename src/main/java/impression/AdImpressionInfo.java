package impression;

/** What is reported about one shown ad. */
public final class AdImpressionInfo {
    public String adPlatform;
    public String mediationPlatform;
    public String adId;
    public int adType;
    public double ecpm;
    public String currencyType;
    public boolean isRendered;
}
