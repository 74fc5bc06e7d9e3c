package app.throwables;

import checks.Preconditions;

import java.lang.reflect.Method;

import random.IntSource;
import random.RandomProvider;

public class ExceptionSuppressor {
 public void addSuppressed(Throwable cause, Throwable exception) {
  try {
   Preconditions.checkNotNullParameter(cause, "cause");
   Preconditions.checkNotNullParameter(exception, "exception");
   Method addSuppressedMethod = SuppressedExceptions.addSuppressedMethod;
   // If the method was not found, the exception is dropped and nothing is thrown.
   if (addSuppressedMethod != null) {
    addSuppressedMethod.invoke(cause, exception);
   }
  } catch (Throwable thrown) {
   throw sneakyThrow(thrown);
  }
 }

 public IntSource newFactory() {
  return new RandomProvider();
 }

 // Rethrows checked exceptions from the reflective call without declaring them
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
  throw (T) thrown;
 }
}
