/*
 * Property getter that combines GetterBase with AnnotatedBase and adds no members.
 */
package reflect.model;

import functions.AnnotatedBase;

public interface Getter extends GetterBase, AnnotatedBase {
}
