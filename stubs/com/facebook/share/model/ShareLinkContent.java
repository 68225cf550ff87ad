package com.facebook.share.model;

/** Stand-in for the Facebook SDK's ShareLinkContent. */
public class ShareLinkContent extends ShareContent {
}
