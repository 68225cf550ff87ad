package a4;

/** State object of the kind-28 task holder; v() makes a fresh one. */
public final class a_2 {
    public static a_2 v() {
        return new a_2();
    }
}
