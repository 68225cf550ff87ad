/*
 * Singleton marker whose string form matches Kotlin's Unit.
 */
package app.functional;

public final class UnitValue {

    public static final UnitValue instance = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }

}
