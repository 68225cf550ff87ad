package com.facebook.share.model;

/** Stand-in for the Facebook SDK's SharePhotoContent. */
public class SharePhotoContent extends ShareContent {
}
