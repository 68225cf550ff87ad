package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play Billing library's QueryProductDetailsParams: the products asked for. */
public final class QueryProductDetailsParams {
    List<Product> productList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        /**
         * Play Billing rejects an empty or mixed-type list here; this stub keeps any list.
         */
        public Builder setProductList(List<Product> productList) {
            params.productList = productList;
            return this;
        }

        public QueryProductDetailsParams build() {
            return params;
        }
    }

    public static final class Product {
        String productId;
        String productType;

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public String toString() {
            return "Product{productId=" + productId + ", productType=" + productType + "}";
        }

        public static final class Builder {
            private final Product product = new Product();

            public Builder setProductId(String productId) {
                product.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                product.productType = productType;
                return this;
            }

            /**
             * Unlike Play Billing, this stub does not require an id or a type.
             */
            public Product build() {
                return product;
            }
        }
    }
}
