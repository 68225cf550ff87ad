/*
 * One SqlRunner, shared statically and created when this class first initializes.
 */
package chat;

import app.storage.SqlRunner;

public abstract class SqlRunnerHolder {
    public static final SqlRunner runner = new SqlRunner();
}
