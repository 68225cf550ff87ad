/*
 * Describes a type by classifier, argument list and nullable marking.
 */
package app.reflect;

import java.util.List;

public interface KType extends KAnnotatedElement {
  List getArguments();

  KClassifier getClassifier();

  boolean isMarkedNullable();
}
