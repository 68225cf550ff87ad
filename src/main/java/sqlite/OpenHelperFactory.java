package sqlite;

import com.facebook.internal.q0_2;

/** Makes the open helper a database configuration (context, name, callback, flags) asks for. */
public interface OpenHelperFactory {
    OpenHelper createAdapter(q0_2 params);
}
