package com.unity3d.player;

import android.app.Activity;

/** Stand-in for the Unity engine's activity: a plain launcher activity with no game view. */
public class UnityPlayerActivity extends Activity {
}
