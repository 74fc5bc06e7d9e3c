/*
 * Finds Throwable's public addSuppressed(Throwable) method once, during class initialisation, and
 * keeps it for reflective calls. The field stays null if the runtime has no such method.
 */
package app.throwables;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class SuppressedExceptions {
 public static final Method addSuppressedMethod;

 static {
  Method[] throwableMethods = Throwable.class.getMethods();
  Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
  int length = throwableMethods.length;
  Method found = null;
  for (int index = 0; index < length; index++) {
   Method method = throwableMethods[index];
   boolean matches;
   if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
    Class[] parameterTypes = method.getParameterTypes();
    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
    // A method with any number of parameters other than one yields null here, and null never
    // equals Throwable.class, so such overloads are skipped.
    Object parameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
    matches = Intrinsics.areEqual(parameterType, Throwable.class);
   } else {
    matches = false;
   }
   if (matches) {
    found = method;
    break;
   }
  }
  addSuppressedMethod = found;

  // getSuppressed is searched for as well, but the result is not kept
  int index = 0;
  while (index < length && !Intrinsics.areEqual(throwableMethods[index].getName(), "getSuppressed")) {
   index++;
  }
 }
}
