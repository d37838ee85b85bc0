/*
 * Getter for an extension property, combining the getter and accessor contracts.
 */
package reflect.model;

import functions.AccessorBase;

public interface ExtensionGetter extends GetterBase, AccessorBase {
}
