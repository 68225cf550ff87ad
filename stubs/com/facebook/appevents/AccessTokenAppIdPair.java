package com.facebook.appevents;

/** Stand-in for the Facebook SDK's AccessTokenAppIdPair: the key events are grouped under. */
public class AccessTokenAppIdPair {
    public String accessTokenString;
    public String applicationId;
}
