/*
 * Extension property type that joins the getter view with PropertyBase.
 */
package reflect.model;

public interface ExtensionProperty extends ExtensionPropertyGetter, PropertyBase {

}
