/*
 * Keeps a static table mapping each numeric domain type to its HTTP base, TCP host and request
 * path. Creating the singleton fills types 1 to 9 with defaults. Settings code can later replace
 * the HTTP base or TCP host of a registered type, while the path stays fixed by type. Lookups made
 * before getInstance() has run find nothing.
 */
package app.attribution;

import app.tracking3.Logger;

import java.util.HashMap;

public final class DomainNameManager {
    public static volatile DomainNameManager instance;
    /**
     * Static and unsynchronised, shared by all callers; registering a type again replaces its
     * entry.
     */
    public static final HashMap domainConfigs = new HashMap();

    public DomainNameManager() {
        register(1, "https://settings-api.example/", "settings-tcp.example");
        register(5, "https://settings-api.example/", "settings-tcp.example");
        register(8, "http://ad-settings.example/", null);
        register(9, "http://ad-settings.example/", null);
        // Reading sdkOptions through getClass() throws NullPointerException when options are
        // missing, so the singleton can only be built after options are set.
        SolarEngineCore.getInstance().sdkOptions.getClass();
        register(2, "https://data-receiver.example/", "tcp-gateway.example");
        register(3, "https://data-receiver.example/", "tcp-gateway.example");
        register(4, "https://data-receiver.example/", "tcp-receiver.example");
        register(6, "https://data-receiver.example/", null);
        // Type 7 has an empty HTTP base and no TCP host.
        register(7, "", null);
    }

    public static void register(int domainType, String domainHttp, String domainTcp) {
        String path;
        DomainConfig config = new DomainConfig();
        config.httpDomain = domainHttp;
        config.tcpHost = domainTcp;
        // The path depends only on the type: types 2 and 3 share the receiver path, and any type
        // outside 1 to 9 gets a null path.
        switch (domainType) {
            case 1:
                path = "rule/config/global/info";
                break;
            case 2:
                SolarEngineCore.getInstance().sdkOptions.getClass();
                // falls through to the data receiver path
            case 3:
                path = "datareceiver/receive/v1/api";
                break;
            case 4:
                path = "receiver/api/sdk/attr/v3";
                break;
            case 5:
                path = "rule/config/get";
                break;
            case 6:
                path = "receiver/api/sdk/deeplink";
                break;
            case 7:
                path = "getSeAdd";
                break;
            case 8:
                path = "api/adshow";
                break;
            case 9:
                path = "api/sdk_settings";
                break;
            default:
                path = null;
                break;
        }
        config.path = path;
        domainConfigs.put(Integer.valueOf(domainType), config);
    }

    /**
     * Returns null for a type that has not been registered.
     */
    public static DomainConfig get(int domainType) {
        return (DomainConfig) domainConfigs.get(Integer.valueOf(domainType));
    }

    /**
     * A null URL is ignored, and an unknown type is only logged, not added.
     */
    public static void updateHttpDomainFromSetting(int domainType, String url) {
        if (url == null) {
            return;
        }
        DomainConfig config = get(domainType);
        if (config != null) {
            config.httpDomain = url;
        } else {
            Logger.error("DomainNameManager", "updateHttpDomainFromSetting not found type: " + domainType);
        }
    }

    public static DomainNameManager getInstance() {
        if (instance == null) {
            synchronized (DomainNameManager.class) {
                if (instance == null) {
                    instance = new DomainNameManager();
                }
            }
        }
        return instance;
    }

    public static void updateTcpHostFromSetting(int domainType, String host) {
        if (host == null) {
            return;
        }
        DomainConfig config = get(domainType);
        if (config != null) {
            config.tcpHost = host;
        } else {
            Logger.error("DomainNameManager", "updateTcpHostFromSetting not found type: " + domainType);
        }
    }
}
