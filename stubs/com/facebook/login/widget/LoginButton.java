package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Button;

/** Stand-in for the Facebook SDK's LoginButton: a plain button; the tooltip text is only kept. */
public class LoginButton extends Button {
    /** The tooltip shown automatically. */
    public static final int D0 = 0;

    public String tooltipText;

    public LoginButton(Context context) {
        super(context);
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("Unable to get Activity.");
    }

    /** Shows the tooltip with the given text; the stand-in keeps the text. */
    public void g(String text) {
        this.tooltipText = text;
    }
}
