/*
 * Adds a suppressed exception through a method found by reflection, and creates the default random
 * source as a RandomProvider.
 */
package app.throwables;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import random.IntSource;
import random.RandomProvider;

public class PlatformImplementations {
 public void addSuppressed(Throwable cause, Throwable exception) {
  try {
   Intrinsics.checkNotNullParameter(cause, "cause");
   Intrinsics.checkNotNullParameter(exception, "exception");
   // Read from a static field of SuppressedExceptions. A null value there means there is no method
   // to call.
   Method addSuppressedMethod = SuppressedExceptions.addSuppressedMethod;
   // If the method was not found, the exception is dropped and nothing is thrown.
   if (addSuppressedMethod != null) {
    addSuppressedMethod.invoke(cause, exception);
   }
  } catch (Throwable thrown) {
   // Whatever the null checks or invoke throw is rethrown as it is, without wrapping or declaring
   // it.
   throw sneakyThrow(thrown);
  }
 }

 public IntSource createDefaultSource() {
  // Returns a new RandomProvider on every call; nothing is cached.
  return new RandomProvider();
 }

 // Rethrows checked exceptions from the reflective call without declaring them
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
  throw (T) thrown;
 }
}
