package com.facebook.share.model;

/** Stand-in for the Facebook SDK's ShareContent: the base of shared content. */
public abstract class ShareContent {
}
