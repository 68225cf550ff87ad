/*
 * Describes a class by qualified and simple name, plus an instance test.
 */
package app.reflect;

public interface KClass extends KDeclarationContainer, KAnnotatedElement, KClassifier {
  String getQualifiedName();

  String getSimpleName();

  boolean isInstance(Object obj);
}
