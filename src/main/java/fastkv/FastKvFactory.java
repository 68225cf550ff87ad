package fastkv;

/**
 * Opens the store named name in the directory dir.
 */
public final class FastKvFactory {
    public final String dir;
    public final String name;

    public FastKvFactory(String dir, String name) {
        this.dir = dir;
        this.name = name;
    }

    public FastKvStore build() {
        return new FastKvStore(dir, name);
    }
}
