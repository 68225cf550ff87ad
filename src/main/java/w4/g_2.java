package w4;

/**
 * Merged small callbacks of the Facebook-side setup; kind picks the role (7: the access-token
 * cache made with the token manager). No member is called on it yet.
 */
public final class g_2 {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }
}
