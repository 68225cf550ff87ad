package com.facebook.share.internal;

import com.facebook.internal.j_2;

/** Stand-in for the Facebook SDK's ShareDialogFeature. */
public enum ShareDialogFeature implements j_2 {
    SHARE_DIALOG,
    PHOTOS,
    VIDEO,
    MULTIMEDIA,
    HASHTAG,
    LINK_SHARE_QUOTES
}
