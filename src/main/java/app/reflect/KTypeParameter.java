/*
 * Describes a type parameter as a classifier with name and KVariance.
 */
package app.reflect;

import kotlin.reflect.KVariance;

public interface KTypeParameter extends KClassifier {
  String getName();

  KVariance getVariance();
}
