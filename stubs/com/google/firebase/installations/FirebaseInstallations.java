package com.google.firebase.installations;

import java.util.UUID;

/** Stand-in for Firebase Installations: the installation id is made on the spot. */
public class FirebaseInstallations {
    private final String id = UUID.randomUUID().toString();

    /** The id lookup a background job runs. */
    public static Object a(FirebaseInstallations installations) {
        return installations.id;
    }
}
