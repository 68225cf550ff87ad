package a2;

/** A pending ad load: Y is its request (AdRequest), Z the ad being loaded, e0 the store (n6.a_2). */
public final class m_2 {
    public final Object Y;
    public final Object Z;
    public final Object e0;

    public m_2(Object Y, Object Z, Object e0) {
        this.Y = Y;
        this.Z = Z;
        this.e0 = e0;
    }
}
