/** Stand-in for the ad mediation SDK's NativeAd: one filled native ad; prepare() shows it (impression callback). */
package com.brilano.sdk.nativead.api;

import android.view.View;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.IATThirdPartyMaterial;
import java.util.List;

public class NativeAd {
    public final ATAdInfo info;
    public ATNativeEventListener listener;

    public NativeAd(ATAdInfo info) {
        this.info = info;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /**
     * This stub always answers false, while the SDK answers for each loaded ad.
     */
    public boolean isNativeExpress() {
        return false;
    }

    public IATThirdPartyMaterial getAdMaterial() {
        return new Material();
    }

    public ATAdInfo getAdInfo() {
        return info;
    }

    public void renderAdContainer(ATNativeAdView view, View content) {
        if (content != null && content.getParent() == null) {
            view.addView(content);
        }
    }

    /**
     * The SDK binds the views in prepareInfo for clicks; this stub ignores them and reports the
     * impression at once to any listener that is set.
     */
    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (listener != null) {
            listener.onAdImpressed(view, info);
        }
    }

    public void destory() {
        listener = null;
    }

    /** Plain material: a title and nothing to fetch. */
    public static class Material implements IATThirdPartyMaterial {
        public String getTitle() {
            return "Ad";
        }

        public String getDescriptionText() {
            return "";
        }

        public String getAdFrom() {
            return "";
        }

        public String getAdType() {
            return "";
        }

        public int getNativeAdInteractionType() {
            return 0;
        }

        public View getAdIconView() {
            return null;
        }

        public String getIconImageUrl() {
            return "";
        }

        public String getCallToActionText() {
            return "";
        }

        public View getAdMediaView(Object... args) {
            return null;
        }

        public int getMainImageHeight() {
            return 0;
        }

        public int getMainImageWidth() {
            return 0;
        }

        public List<String> getImageUrlList() {
            return null;
        }

        public String getMainImageUrl() {
            return "";
        }
    }
}
