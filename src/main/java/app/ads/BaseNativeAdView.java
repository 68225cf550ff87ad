/*
 * Loads a native ad for one placement and renders it into a caller-supplied ad view using an
 * inflated layout template. initNative creates the loader for the placement key. inflateAdView
 * inflates the template, stores the placeholder, ad view and content view, and sends the first
 * request. Each later loadAd takes the ad the loader has ready, destroys the previous one, binds
 * the material's text, icon and media into the template, prepares and shows it, and at once
 * requests the next ad. Subclasses supply the placement key and a resource map that names the
 * layout and each view slot.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilano.sdk.core.api.IATThirdPartyMaterial;
import com.brilano.sdk.nativead.api.ATNative;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeImageView;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.api.ATNativeView;
import com.brilano.sdk.nativead.api.NativeAd;
import com.unity3d.player.StringFog;
import com.unity3d.player.TpnMoreImageView;

import app.tracking3.StringUtils;
import app.attribution.CommonUtils;
import callback.AdCallback;
import app.ads.AdConfigHolder;
import listeners.NativeEventListener;
import app.callbacks.CallbackHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.vungle.ads.fpd.StringSteps;

public abstract class BaseNativeAdView extends AdBase {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Activity activity;
    /**
     * Stays 5 until applyTextSizes reads a configured value, and goes back to 5 whenever the
     * parsed value is zero or negative.
     */
    public int refreshInterval = 5;
    /**
     * When true, loadAd returns before taking an ad; clearAd sets it back to false.
     */
    public boolean loading;
    public AdCallback callback;
    /**
     * These three views are set together by inflateAdView; contentView is the inflated template
     * whose visibility showAdContainer and hideAdContainer toggle.
     */
    public View placeholderView;
    public ATNativeAdView adView;
    public View contentView;
    public ATNative nativeLoader;
    /**
     * The ad currently bound to the template; it is destroyed before being replaced in loadAd and
     * when clearAd runs.
     */
    public NativeAd nativeAd;
    public TextView actionView;
    /**
     * Static, so it is shared by every instance and holds the wall-clock time of the most recent
     * requestAd that reached the loader.
     */
    public static long lastRequestTime;
    /**
     * Requires adView to be set by inflateAdView first, since the action view is looked up inside
     * it without a null check on adView.
     */
    public final void applyTextSizes() {
        int interval = refreshInterval;
        // Defaults used when the configured sizes are missing or invalid
        int titleSizeInt = 18;
        int descSizeInt = 13;

        try {
            // Defaults are turned into strings so that configured values and defaults go through
            // the same parse below.
            String titleSize = "" + titleSizeInt;
            String descSize = "" + descSizeInt;
            String intervalStr = "" + interval;
            Map<String, String> config = AdConfigHolder.commonData;
            if (config != null) {
                String titleSizeStr = config.get(StringFog.decrypt("", ""));
                String descSizeStr = config.get(StringFog.decrypt("", ""));
                String intervalStrConfig = config.get(StringFog.decrypt("", ""));

                // A missing or empty entry keeps the default rather than blanking it.
                if (!TextUtils.isEmpty(titleSizeStr)) {
                    titleSize = titleSizeStr;
                }
                if (!TextUtils.isEmpty(descSizeStr)) {
                    descSize = descSizeStr;
                }
                if (!TextUtils.isEmpty(intervalStrConfig)) {
                    intervalStr = intervalStrConfig;
                }
            }

            // The three parses share one try, so a failure keeps any sizes already parsed: title
            // "20" with description "abc" gives title 20, description 13 and the current interval.
            titleSizeInt = Integer.parseInt(titleSize);
            descSizeInt = Integer.parseInt(descSize);
            interval = Integer.parseInt(intervalStr);
        } catch (Exception e) {
            CommonUtils.logErrorWithTag(getLogTag(), StringFog.decrypt("", ""));
        }

        // Zero or negative intervals, such as a configured "0" or "-3", fall back to 5.
        refreshInterval = interval;
        if (interval <= 0) {
            refreshInterval = 5;
        }

        actionView = (TextView)adView.findViewById(StringUtils.getResourceId(activity,
                (String) getResourceMap().get(StringFog.decrypt("", "")), ""));
        // The two checks are independent; if both resource-map entries match, the description size
        // is set last and wins.
        if (actionView != null) {
            if (StringFog.decrypt("", "").equalsIgnoreCase((String) getResourceMap().get(StringFog.decrypt("", "")))) {
                actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSizeInt);
            }
            if (StringFog.decrypt("", "").equalsIgnoreCase((String) getResourceMap().get(StringFog.decrypt("", "")))) {
                actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, descSizeInt);
            }
        }

    }
    public final void loadAd(AdCallback callback) {
        CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + isAdReady());
        this.callback = callback;
        // Without a placement key, failure is reported and no request is sent.
        if (TextUtils.isEmpty(placementKey)) {
            notifyFailure();
            return;
        }
        
        // With no ad ready, failure is reported and a request is started so that a later call may
        // find an ad waiting.
        if (!isAdReady()) {
            notifyFailure();
            requestAd();
            CommonUtils.logInfoWithTag(getLogTag(),
                    StringFog.decrypt("", ""));
            return;
        }
        
        if (loading) {
            CommonUtils.logErrorWithTag(getLogTag(), StringFog.decrypt("", ""));
            return;
        }
        
        // The ready ad is taken from the loader before requestAd, so the next ad starts loading
        // while this one is bound; the loader may still return null, which only logs.
        NativeAd freshAd = nativeLoader.getNativeAd();
        CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + freshAd);
        CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", ""));
        requestAd();
        if (freshAd != null) {
            // Destroying the previous ad first keeps at most one NativeAd held by this view.
            if (this.nativeAd != null) {
                this.nativeAd.destory();
            }
            this.nativeAd = freshAd;
            this.nativeAd.setNativeEventListener(new NativeEventListener(this));
            boolean isExpress = this.nativeAd.isNativeExpress();
            CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + isExpress);
            IATThirdPartyMaterial adMaterial = this.nativeAd.getAdMaterial();
            if (adMaterial != null) {
                CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + adMaterial.getTitle());
                CommonUtils.logInfoWithTag(getLogTag(),
                        StringFog.decrypt("", "") + adMaterial.getDescriptionText());
            }

            // Express ads are not bound to the template; clearAd discards the ad, reports failure
            // and notifies the callback.
            if (isExpress) {
                CommonUtils.logErrorWithTag(getLogTag(), StringFog.decrypt("", ""));
                clearAd();
            } else {
                ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
                Context context = activity;
                IATThirdPartyMaterial material = nativeAd.getAdMaterial();
                View view = contentView;
                HashMap<String, String> resourceMap = getResourceMap();
                String logTag = DisplayUtils.tag;
                // Each slot id is resolved by name from the resource map. The title, description,
                // action button, icon container and main image container are used without null
                // checks, so the template must contain all five.
                int titleId = StringUtils.getResourceId(context, resourceMap.get(StringFog.decrypt("", "")), "");
                int descId = StringUtils.getResourceId(context, resourceMap.get(StringFog.decrypt("", "")), "");
                int iconId = StringUtils.getResourceId(context, resourceMap.get(StringFog.decrypt("", "")), "");
                int mainImageId = StringUtils.getResourceId(context, resourceMap.get(StringFog.decrypt("", "")), "");
                int actionId = StringUtils.getResourceId(context, resourceMap.get(StringFog.decrypt("", "")), "");
                int closeId = StringUtils.getResourceId(context, resourceMap.get(StringFog.decrypt("", "")), "");
                TextView titleView = view.findViewById(titleId);
                TextView descView = view.findViewById(descId);
                Button actionButton = view.findViewById(actionId);
                FrameLayout iconContainer = view.findViewById(iconId);
                FrameLayout mainImageContainer = view.findViewById(mainImageId);
                View closeView = view.findViewById(closeId);
                ArrayList<View> clickViews = new ArrayList();
                CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", "") + material.getAdFrom());
                CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", "") + material.getAdType());
                CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", "") + material.getNativeAdInteractionType());

                // Text slots are registered for clicks only when they have text; empty ones are
                // set to GONE so they take no space.
                String title = material.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                    prepareInfo.setTitleView(titleView);
                    clickViews.add(titleView);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }

                String descText = material.getDescriptionText();
                if (!TextUtils.isEmpty(descText)) {
                    descView.setText(descText);
                    prepareInfo.setDescView(descView);
                    clickViews.add(descView);
                    descView.setVisibility(View.VISIBLE);
                } else {
                    descView.setVisibility(View.GONE);
                }

                // The SDK's own icon view is preferred, then an image loaded from the icon URL;
                // with neither, the container is INVISIBLE and keeps its space.
                View adChoice = material.getAdIconView();
                String iconUrl = material.getIconImageUrl();
                iconContainer.removeAllViews();
                ATNativeImageView iconImageView = new ATNativeImageView(context);
                if (adChoice != null) {
                    iconContainer.addView(adChoice);
                    prepareInfo.setIconView(adChoice);
                    clickViews.add(adChoice);
                    iconContainer.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(iconUrl)) {
                    iconContainer.addView(iconImageView);
                    iconImageView.setImage(iconUrl);
                    prepareInfo.setIconView(iconImageView);
                    clickViews.add(iconImageView);
                    iconContainer.setVisibility(View.VISIBLE);
                } else {
                    iconContainer.setVisibility(View.INVISIBLE);
                }

                String actionText = material.getCallToActionText();
                if (!TextUtils.isEmpty(actionText)) {
                    actionButton.setText(actionText);
                    prepareInfo.setCtaView(actionButton);
                    clickViews.add(actionButton);
                    actionButton.setVisibility(View.VISIBLE);
                } else {
                    actionButton.setVisibility(View.GONE);
                }

                View videoView = material.getAdMediaView(mainImageContainer);
                int mainImageHeight = material.getMainImageHeight();
                int mainImageWidth = material.getMainImageWidth();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Without a media view, sizing waits for the next global layout pass, and the
                // listener gets the image dimensions and the shared params.
                if (videoView == null) {
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    ViewResizeListener resizeListener = new ViewResizeListener(
                            view, context, mainImageWidth, mainImageHeight, params);
                    observer.addOnGlobalLayoutListener(resizeListener);
                } else {
                    // Width is the screen width minus a 10dp margin. In landscape (width greater
                    // than height), a further 330dp and 130dp are taken off.
                    int margin = DisplayUtils.dpToPx(context, 10.0f);
                    int layoutWidth = context.getResources().getDisplayMetrics().widthPixels - margin;
                    int layoutHeight;
                    if (context.getResources().getDisplayMetrics().widthPixels
                            > context.getResources().getDisplayMetrics().heightPixels) {
                        layoutWidth = context.getResources().getDisplayMetrics().widthPixels
                                - DisplayUtils.dpToPx(context, 10.0f)
                                - DisplayUtils.dpToPx(context, 330.0f)
                                - DisplayUtils.dpToPx(context, 130.0f);
                    }

                    // Only landscape images keep their own aspect ratio: a layout width of 1000
                    // with a 1200x600 image gives height 500. A 500x500 image falls back to
                    // 1000*600/1024, which integer division makes 585.
                    if (mainImageWidth > 0 && mainImageHeight > 0 && mainImageWidth > mainImageHeight) {
                        layoutHeight = layoutWidth * mainImageHeight / mainImageWidth;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = layoutHeight;
                    } else {
                        // No usable landscape size: assume a 1024x600 frame
                        layoutHeight = layoutWidth * 600 / 1024;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = layoutHeight;
                    }
                }

                // Main media priority is the media view, then a gallery when there is more than
                // one image URL, then the single main image URL; with none of these, the container
                // is hidden.
                List<String> imageUrls = material.getImageUrlList();
                mainImageContainer.removeAllViews();
                if (videoView != null) {
                    // A view can have only one parent, so the media view is detached from any
                    // earlier container before addView, which would otherwise throw.
                    if (videoView.getParent() != null) {
                        ((ViewGroup)videoView.getParent()).removeView(videoView);
                    }

                    params.gravity = Gravity.CENTER;
                    videoView.setLayoutParams(params);
                    mainImageContainer.addView(videoView, params);
                    // The media view is clickable but is not set as the main image view in
                    // prepareInfo.
                    clickViews.add(videoView);
                    mainImageContainer.setVisibility(View.VISIBLE);
                } else if (imageUrls != null && imageUrls.size() > 1) {
                    TpnMoreImageView moreImageView = new TpnMoreImageView(context);
                    CommonUtils.logInfo(StringFog.decrypt("", "") + imageUrls);
                    moreImageView.setImageList(imageUrls, mainImageWidth, mainImageHeight);
                    prepareInfo.setMainImageView(moreImageView);
                    // The gallery gets its own MATCH_PARENT by WRAP_CONTENT params, not the height
                    // computed above.
                    mainImageContainer.addView(moreImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    clickViews.add(moreImageView);
                    mainImageContainer.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(material.getMainImageUrl())) {
                    CommonUtils.logInfo(StringFog.decrypt("", "") + material.getMainImageUrl());
                    ATNativeImageView mainImageView = new ATNativeImageView(context);
                    mainImageView.setImage(material.getMainImageUrl());
                    mainImageView.setLayoutParams(params);
                    mainImageContainer.addView(mainImageView, params);
                    prepareInfo.setMainImageView(mainImageView);
                    clickViews.add(mainImageView);
                    mainImageContainer.setVisibility(View.VISIBLE);
                } else {
                    mainImageContainer.removeAllViews();
                    mainImageContainer.setVisibility(View.GONE);
                }

                prepareInfo.setCloseView(closeView);
                prepareInfo.setClickViewList(clickViews);
                // The ad is rendered into its container before prepare registers the title, icon,
                // action, media, close and click views, and the view is made visible only after
                // both.
                this.nativeAd.renderAdContainer(this.adView, this.contentView);
                this.nativeAd.prepare(this.adView, prepareInfo);
                this.adView.setVisibility(View.VISIBLE);
                // The action view is looked up again after rendering, and applyTextSizes then
                // sizes it.
                actionView = (TextView)this.adView.findViewById(StringUtils.getResourceId(this.activity,
                        (String) getResourceMap().get(StringFog.decrypt("", "")), ""));
                CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + actionView);
                if (actionView != null) {
                    applyTextSizes();
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 24));
                }

                // The content view becomes visible here only because nativeAd was just set.
                showAdContainer();
                // This placement-key check only adds a log line.
                if (StringFog.decrypt("", "").equalsIgnoreCase(getPlacementKey())) {
                    CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + getPlacementKey());
                }
            }

            CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + adView);
        } else {
            CommonUtils.logInfoWithTag(getLogTag(),
                    StringFog.decrypt("", ""));
        }

    }
    /**
     * Does nothing while no ad is bound, so an empty template is never shown.
     */
    public final void showAdContainer() {
        if (this.nativeAd != null) {
            CommonUtils.logInfoWithTag(getLogTag(),
                    StringFog.decrypt("", "") + contentView);
            View view = contentView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reports a release through the base class with a fixed label.
     */
    public void releaseAd() {
        reportRelease(StringFog.decrypt("", ""));
    }

    @Override
    public final String getSdkName() {
        return StringFog.decrypt("", "");
    }

    /**
     * The eCPM is cleared even when the placement key is empty. In that case the method stops
     * after logging: the ad is not destroyed and the callback is not told.
     */
    public final void clearAd() {
        ecpm = 0.0;
        CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", ""));
        if (TextUtils.isEmpty(placementKey)) {
            CommonUtils.logErrorWithTag(getLogTag(), StringFog.decrypt("", ""));
            return;
        }
        loading = false;
        notifyFailure();
        if (this.nativeAd != null) {
            // The event is tracked before destory because it reads the ad's info.
            trackAdEvent(StringFog.decrypt("", ""), nativeAd.getAdInfo(), null);
            this.nativeAd.destory();
            this.nativeAd = null;
        }
        hideAdContainer();
        CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + placeholderView);
        // INVISIBLE keeps the placeholder's space in the layout while hiding it.
        if (placeholderView != null) {
            placeholderView.setVisibility(View.INVISIBLE);
        }
        if (callback != null) {
            callback.onAdFailed(StringFog.decrypt("", ""));
        }
    }

    public void notifyFailure() {
        reportFailure(StringFog.decrypt("", ""));
    }


    /**
     * Activity and key are stored even when the key is empty. No loader is then created, so
     * isAdReady returns false and requestAd only clears the eCPM.
     */
    public final void initNative(Activity activity, String adPlacementKey) {
        this.activity = activity;
        this.placementKey = adPlacementKey;
        if (TextUtils.isEmpty(adPlacementKey)) {
            CommonUtils.logErrorWithTag(getLogTag(), StringFog.decrypt("", ""));
        } else {
            this.nativeLoader = new ATNative(activity, adPlacementKey, new CallbackHolder(9, this,
                    adPlacementKey));
            CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + this.nativeLoader);
        }
    }

    public String getTrackingKey() {
        return StringFog.decrypt("", "");
    }

    /**
     * Clears the eCPM and hides the template but keeps the bound ad and the loader.
     */
    public final void reset() {
        ecpm = 0.0;
        hideAdContainer();
    }

    public final void hideAdContainer() {
        CommonUtils.logInfoWithTag(getLogTag(),
                StringFog.decrypt("", "") + contentView);
        View view = contentView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Ready means a placement key is set, a loader exists and the loader reports a ready ad; any
     * one missing gives false.
     */
    public final boolean isAdReady() {
        if (TextUtils.isEmpty(placementKey)) {
            return false;
        } else if (nativeLoader == null) {
            return false;
        } else if (!nativeLoader.checkAdStatus().isReady()) {
            return false;
        } else {
            return true;
        }
    }



    /**
     * The layout is inflated with no parent, so it is not attached here. Calling this after
     * initNative lets the trailing requestAd reach the loader; before that, the loader is null and
     * no request goes out.
     */
    public final void inflateAdView(View placeholder, ATNativeView nativeView) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        String adResourceName = (String) getResourceMap().get(StringFog.decrypt("", ""));
        String infoLog = getLogTag();
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), adResourceName, infoLog);

        View adContainer = inflater.inflate(StringUtils.getResourceId(activity, adResourceName,
                "layout"), null);

        CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + nativeView);
        CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + adContainer);

        placeholderView = placeholder;
        adView = nativeView;
        contentView = adContainer;
        requestAd();
    }
    /**
     * The eCPM is cleared on every call. The time stamp, state reset and request happen only once
     * a loader exists.
     */
    public final void requestAd() {
        ecpm = 0.0;
        CommonUtils.logInfoWithTag(getLogTag(), StringFog.decrypt("", "") + nativeLoader);
        if (nativeLoader != null) {
            lastRequestTime = System.currentTimeMillis();
            resetRequestState();
            nativeLoader.makeAdRequest();

        }
    }

    /**
     * Placement key compared in loadAd when the ad is shown.
     */
    public abstract String getPlacementKey();

    /**
     * Maps logical slot names to the layout and view resource names that the lookups above
     * resolve.
     */
    public abstract HashMap getResourceMap();

}
