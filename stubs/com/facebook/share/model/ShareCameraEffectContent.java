package com.facebook.share.model;

/** Stand-in for the Facebook SDK's ShareCameraEffectContent. */
public class ShareCameraEffectContent extends ShareContent {
}
