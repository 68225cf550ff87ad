/** Stand-in for the Unity Ads SDK's Store: store step. */
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(int operation, String value) {
    }
}
