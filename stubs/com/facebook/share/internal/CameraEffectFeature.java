package com.facebook.share.internal;

import com.facebook.internal.j_2;

/** Stand-in for the Facebook SDK's CameraEffectFeature. */
public enum CameraEffectFeature implements j_2 {
    SHARE_CAMERA_EFFECT
}
