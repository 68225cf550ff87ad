package d1;

/** Receives the profile installer's diagnostics (a) and its result codes with their data (b). */
public interface b_2 {
    void a();

    void b(int resultCode, Object data);
}
