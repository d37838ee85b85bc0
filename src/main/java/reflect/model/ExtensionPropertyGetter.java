/*
 * Extension property read through a receiver object, exposing its delegate and getter.
 */
package reflect.model;

import functions.AccessorBase;

public interface ExtensionPropertyGetter extends PropertyBase, AccessorBase {

  Object get(Object obj);

  Object getDelegate(Object obj);

  ExtensionGetter getGetter();
}
