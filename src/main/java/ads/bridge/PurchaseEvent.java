package ads.bridge;

/** The result of a purchase step or an ad's paid impression, handed to the result callbacks. */
public final class PurchaseEvent {
    public boolean success;
    public boolean finished;
    public int responseCode;
    public String debugMessage;
    public String errorMessage;
    public String productId;
    public int purchaseState;
    public String orderId;
    public String purchaseToken;
    public String tag;
    public float priceAmount;
    public int value;
    public String detail;
    public String currency;
    public double amount;
    public String sku;
    public String source;
    public long timestamp;

    @Override
    public String toString() {
        return "PurchaseEvent{success=" + success + ", responseCode=" + responseCode + ", debugMessage=" + debugMessage
                + ", errorMessage=" + errorMessage + ", productId=" + productId + ", purchaseState=" + purchaseState
                + ", orderId=" + orderId + ", tag=" + tag + ", priceAmount=" + priceAmount + "}";
    }
}
