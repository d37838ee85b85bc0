/*
 * Property that can be both read and written, adding a setter accessor.
 */
package reflect.model;

public interface MutableProperty extends PropertyGetter, PropertyBase {

  Setter getSetter();

  void set(Object obj);
}
