package billing;

import ads.bridge.BillingHolder;
import ads.bridge.PurchaseEvent;

/**
 * Hands the outcome of a purchase acknowledgement to the billing listener: a confirmed purchase
 * is reported as done, any other response code as failed.
 */
public final class PurchaseNotifier {
    public static final PurchaseNotifier shared = new PurchaseNotifier();

    public void dispatch(PurchaseEvent event) {
        if (BillingHolder.listener == null) {
            return;
        }
        if (event.responseCode == 0) {
            BillingHolder.listener.onPurchaseFinished(event);
        } else {
            BillingHolder.listener.onPurchaseFailed(event);
        }
    }
}
