/*
 * Holds the shared outcome of an OAID fetch (success flag, info and error message) as a lazily
 * created singleton. It also removes the "oaid_first_call" dependency node while that node is
 * still not ready.
 */
package app.oaid;

import java.util.concurrent.ConcurrentHashMap;

import app.attribution.DependencyNode;
import app.attribution.SolarEngineCore;

public final class OaidStore {
    public static volatile OaidStore instance;
    public volatile String errorMessage;
    public volatile OaidInfo info;
    public volatile boolean success;

    public static OaidStore getInstance() {
        if (instance == null) {
            synchronized (OaidStore.class) {
                if (instance == null) {
                    OaidStore oaidStore = new OaidStore();
                    // The store starts with no result: success is false, and info and the error
                    // are null.
                    oaidStore.success = false;
                    oaidStore.info = null;
                    oaidStore.errorMessage = null;
                    instance = oaidStore;
                }
            }
        }
        return instance;
    }

    public static void clearFirstCallFlag() {
        DependencyNode dependencyNode = (DependencyNode) ((ConcurrentHashMap) SolarEngineCore.getInstance().getDependencyTable().nodes).get("oaid_first_call");
        // A node already marked ready is kept, and a missing node leaves nothing to do. The cast
        // assumes nodes is a ConcurrentHashMap.
        if (dependencyNode != null && !dependencyNode.ready) {
            SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid_first_call");
        }
    }
}
