/*
 * Exposes an object's current state as an int array.
 */
package app.chips;

public interface StatefulView {
  int[] getState();
}
