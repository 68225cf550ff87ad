/*
 * attach reads the listener already on the view by reflection, then replaces it with a wrapper
 * that calls it first. The wrapper then builds a JSON description and a path id and posts both to
 * the common executor. The static attached set keeps a view from being wrapped twice.
 */
package app.view;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashSet;

import app.dispatch2.DispatchRunnable;
import instrument.InstrumentUtils;
import viewscan.ViewTree;

/**
 * Wraps a view's own click listener: after it runs, the click is handed to the event prediction
 * (DispatchRunnable kind 22) in the background.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Holds hash codes, not views, so two views with equal hash codes count as one. Nothing here
     * removes an entry, so a view is wrapped at most once per process.
     */
    private static final HashSet<Integer> attached = new HashSet<>();

    public final String screenName;
    private final View host;
    private final View.OnClickListener original;

    private ViewClickListener(View host, View.OnClickListener original, String screenName) {
        this.host = host;
        this.original = original;
        this.screenName = screenName;
    }

    /** Wraps the host's click listener once; rootView is the screen the host was found on. */
    public static void attach(View host, View rootView, String screenName) {
        int key = host.hashCode();
        if (attached.contains(key)) {
            return;
        }
        // The existing listener must be read before setOnClickListener replaces it, or the wrapper
        // would have nothing to chain to.
        host.setOnClickListener(new ViewClickListener(host, existingListener(host), screenName));
        attached.add(key);
    }

    // A view keeps its click listener in the hidden mListenerInfo.mOnClickListener
    private static View.OnClickListener existingListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            // A view with no listener info has no click listener to keep.
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            return (View.OnClickListener) listenerField.get(info);
        } catch (Exception e) {
            // Any reflection failure leaves the wrapper with no original listener; the click is
            // still reported.
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        // The view's own behaviour runs first, so a failure while building the JSON below never
        // stops it.
        if (original != null) {
            original.onClick(view);
        }
        String buttonText = ViewTree.textOf(host);
        JSONObject viewData = new JSONObject();
        try {
            viewData.put("screenname", screenName);
            viewData.put("classname", host.getClass().getCanonicalName());
            viewData.put("text", buttonText);
        } catch (JSONException e) {
            // If the view data cannot be built, nothing is posted for this click.
            return;
        }
        // Example: screen "Main" and a Button with id 2131230001 give "Main|Button|2131230001".
        // Views without an id all have -1, so such views of one class on one screen share a path.
        String pathId = screenName + "|" + host.getClass().getSimpleName() + "|" + host.getId();
        InstrumentUtils.postToCommon(new DispatchRunnable(22, viewData, buttonText, this, pathId));
    }
}
