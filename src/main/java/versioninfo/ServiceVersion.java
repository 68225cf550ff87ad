package versioninfo;

/** The version an installed service reports about itself. */
public final class ServiceVersion {
    public final int versionCode;
    public final String versionName;
    public final boolean supported;

    public ServiceVersion(int versionCode, String versionName, boolean supported) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.supported = supported;
    }
}
