package igniteauth;

import android.os.RemoteException;

import versioninfo.ServiceVersion;

/** Client side of the bound install service; service is null while it is not bound. */
public final class IgniteAuthComponent {
    public volatile Service service;
    public volatile ServiceVersion serviceVersion;

    public boolean isServiceBound() {
        return service != null;
    }

    /** The calls the bound service answers. */
    public interface Service {
        String version() throws RemoteException;
    }
}
