/*
 * Keeps a single AdConfigTable, built on first use, in a static field.
 */
package app.ads;

public abstract class ConfigHolder {
    public static final AdConfigTable instance = new AdConfigTable();
}
