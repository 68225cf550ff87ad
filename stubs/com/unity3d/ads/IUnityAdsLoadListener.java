/** Stand-in for the Unity Ads SDK's IUnityAdsLoadListener: load callback. */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);
}
