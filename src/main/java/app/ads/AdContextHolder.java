/*
 * Holds one AdContext, created on first use and shared through a static field.
 */
package app.ads;

public abstract class AdContextHolder {
    public static final AdContext context = new AdContext();
}
