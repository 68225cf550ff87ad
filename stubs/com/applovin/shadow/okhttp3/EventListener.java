/** Stand-in for the AppLovin SDK's EventListener: bundled HTTP client's event listener. */
package com.applovin.shadow.okhttp3;

public class EventListener {
    public interface Factory {
        EventListener create(Call call);
    }
}
