/*
 * Describes a type through its type arguments, its classifier and whether it is marked nullable.
 */
package reflect.model;

import java.util.List;

public interface TypeDescriptor extends Annotated {

  List getArguments();

  Classifier getClassifier();

  boolean isMarkedNullable();
}
