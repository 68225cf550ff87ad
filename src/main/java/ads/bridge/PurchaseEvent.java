/*
 * Carries one purchase or paid-impression result as plain public fields that the producer fills
 * and the callbacks read. No field is checked, and unset fields keep Java's zero, false or null.
 */
package ads.bridge;

import com.unity3d.player.StringFog;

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
    /**
     * AdBase.recordShow sets this to ecpm / 1000, the value of a single impression: an ecpm of 2.5
     * gives 0.0025.
     */
    public double amount;
    public String sku;
    public String source;
    public long timestamp;

    @Override
    public String toString() {
        // Puts a label before each of success, responseCode, debugMessage, errorMessage,
        // productId, purchaseState, orderId, tag and priceAmount; the remaining fields do not
        // appear in the text.
        return StringFog.decrypt("", "") + success + StringFog.decrypt("", "") + responseCode + StringFog.decrypt("", "") + debugMessage
                + StringFog.decrypt("", "") + errorMessage + StringFog.decrypt("", "") + productId + StringFog.decrypt("", "") + purchaseState
                + StringFog.decrypt("", "") + orderId + StringFog.decrypt("", "") + tag + StringFog.decrypt("", "") + priceAmount + StringFog.decrypt("", "");
    }
}
