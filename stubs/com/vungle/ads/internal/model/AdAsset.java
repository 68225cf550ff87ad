/** Stand-in for the Vungle ads SDK's AdAsset: one ad asset. */
package com.vungle.ads.internal.model;

public class AdAsset {
}
