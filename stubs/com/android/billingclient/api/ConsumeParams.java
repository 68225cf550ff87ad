package com.android.billingclient.api;

/** Stand-in for the Play Billing library's ConsumeParams. */
public final class ConsumeParams {
    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * A null token passes here, but Play Billing's build throws.
         */
        public ConsumeParams build() {
            return params;
        }
    }
}
