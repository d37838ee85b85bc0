/*
 * Describes a callable member: calling it by positional or named arguments, plus its name,
 * parameters, return type, visibility and modifier flags.
 */
package reflect.model;

import java.util.List;
import java.util.Map;

public interface CallableMember extends Annotated {

  Object call(Object... objArr);

  Object callBy(Map map);

  String getName();

  List getParameters();

  TypeDescriptor getReturnType();

  List getTypeParameters();

  Visibility getVisibility();

  boolean isAbstract();

  boolean isFinal();

  boolean isOpen();

  boolean isSuspend();
}
