/*
 * Property read without a receiver, exposing its value, delegate and getter.
 */
package reflect.model;

import functions.AnnotatedBase;

public interface PropertyGetter extends PropertyBase, AnnotatedBase {

  Object get();

  Object getDelegate();

  Getter getGetter();
}
