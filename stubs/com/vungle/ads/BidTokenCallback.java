/** Stand-in for the Vungle ads SDK's BidTokenCallback: receives a bid token. */
package com.vungle.ads;

public interface BidTokenCallback {
}
