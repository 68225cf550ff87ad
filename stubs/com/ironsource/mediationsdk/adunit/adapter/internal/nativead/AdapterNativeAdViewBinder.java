/** Stand-in for the ironSource SDK's AdapterNativeAdViewBinder: native view binder. */
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {
}
