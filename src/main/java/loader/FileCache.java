package loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Files kept under rootPath + folderName; registry.tasks holds the loads still running, by file name. */
public final class FileCache {
    public final Registry registry = new Registry();
    public final String rootPath;
    public final String folderName;

    public FileCache(String rootPath, String folderName) {
        this.rootPath = rootPath;
        this.folderName = folderName;
    }

    public static final class Registry {
        public final Map<String, LoadTask> tasks = new ConcurrentHashMap<>();
    }
}
