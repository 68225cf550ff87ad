package com.unity3d.player;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the Unity engine's activity: a plain launcher activity with no game view. */
public class UnityPlayerActivity extends AppCompatActivity {
}
