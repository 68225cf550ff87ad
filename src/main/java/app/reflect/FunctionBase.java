/*
 * Declares no members of its own, only a shared KCallableBase supertype.
 */
package app.reflect;

public interface FunctionBase extends KCallableBase {
}
