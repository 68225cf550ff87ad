/** Stand-in for the ad mediation SDK's IATThirdPartyMaterial: the texts and images of a native ad. */
package com.brilano.sdk.core.api;

import android.view.View;
import java.util.List;

public interface IATThirdPartyMaterial {
    String getTitle();

    String getDescriptionText();

    String getAdFrom();

    String getAdType();

    int getNativeAdInteractionType();

    View getAdIconView();

    String getIconImageUrl();

    String getCallToActionText();

    View getAdMediaView(Object... args);

    int getMainImageHeight();

    int getMainImageWidth();

    List<String> getImageUrlList();

    String getMainImageUrl();
}
