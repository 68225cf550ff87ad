package com.facebook.share.internal;

import com.facebook.internal.j_2;

/** Stand-in for the Facebook SDK's ShareStoryFeature. */
public enum ShareStoryFeature implements j_2 {
    SHARE_STORY_ASSET
}
