/** Stand-in for the AppLovin SDK's Call: bundled HTTP client's call. */
package com.applovin.shadow.okhttp3;

public interface Call {
}
