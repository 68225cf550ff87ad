/** Stand-in for the Vungle ads SDK's DefaultAdLoader$fetchAdMetadata$1: metadata fetch failure step; nothing is fetched. */
package com.vungle.ads.internal.load;

public class DefaultAdLoader$fetchAdMetadata$1 {
    public static void a(DefaultAdLoader loader, Throwable error) {
    }
}
