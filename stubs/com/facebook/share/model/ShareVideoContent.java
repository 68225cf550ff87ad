package com.facebook.share.model;

/** Stand-in for the Facebook SDK's ShareVideoContent. */
public class ShareVideoContent extends ShareContent {
}
