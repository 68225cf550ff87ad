package sqlite;

/** An open helper of one SQLite database file. */
public interface OpenHelper {
}
