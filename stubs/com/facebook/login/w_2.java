package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the Facebook SDK's obfuscated w_2: starts the login activity from an activity. */
public interface w_2 {
    Activity d();

    void startActivityForResult(Intent intent, int requestCode);
}
