package com.facebook.share.model;

/** Stand-in for the Facebook SDK's ShareMediaContent. */
public class ShareMediaContent extends ShareContent {
}
