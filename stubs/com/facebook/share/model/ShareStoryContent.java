package com.facebook.share.model;

/** Stand-in for the Facebook SDK's ShareStoryContent. */
public class ShareStoryContent extends ShareContent {
}
