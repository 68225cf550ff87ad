/** Stand-in for the ad mediation SDK's ATNativePrepareInfo: the views a native ad is bound to. */
package com.brilano.sdk.nativead.api;

import android.view.View;
import java.util.List;

public class ATNativePrepareInfo {
    public View titleView;
    public View descView;
    public View iconView;
    public View ctaView;
    public View mainImageView;
    public View closeView;
    public List<View> clickViewList;

    public void setTitleView(View view) {
        titleView = view;
    }

    public void setDescView(View view) {
        descView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setCtaView(View view) {
        ctaView = view;
    }

    public void setMainImageView(View view) {
        mainImageView = view;
    }

    public void setCloseView(View view) {
        closeView = view;
    }

    public void setClickViewList(List<View> views) {
        clickViewList = views;
    }
}
