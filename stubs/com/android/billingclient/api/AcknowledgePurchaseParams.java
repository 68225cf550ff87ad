package com.android.billingclient.api;

/** Stand-in for the Play Billing library's AcknowledgePurchaseParams. */
public final class AcknowledgePurchaseParams {
    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Unlike Play Billing, this stub does not reject a null token.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
