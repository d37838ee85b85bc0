/*
 * Combines PropertyBase with PropertyMarker and declares no members of its own.
 */
package reflect.model;

import functions.PropertyMarker;

public interface ExtensionPropertyMarker extends PropertyBase, PropertyMarker {}
