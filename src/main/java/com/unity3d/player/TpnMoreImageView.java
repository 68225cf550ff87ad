package com.unity3d.player;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.DisplayUtils;

import com.brilano.sdk.nativead.api.ATNativeImageView;

import java.util.List;

public class TpnMoreImageView extends LinearLayout {
    int padding;
    public TpnMoreImageView(Context context) {
        super(context);
        this.setOrientation(HORIZONTAL);
        padding = DisplayUtils.dpToPx(context, 5.0f);
    }
    public void setImageList(List<String> urlList, int height, int imgSize){
        removeAllViews();
        int count = urlList.size();
        for (String url : urlList) {
            int width = getResources().getDisplayMetrics().widthPixels;
            ATNativeImageView newImageView = new ATNativeImageView(getContext());
            newImageView.setImage(url);
            int padding = this.padding;
            newImageView.setPadding(padding, padding, padding, padding);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 600 / count / 1024);
            if (height > 0 && imgSize > 0){
                lp.height = width * imgSize / count / height;
            }
            lp.weight = 1;
            this.addView(newImageView, lp);
        }


    }
}
