/*
 * Lets callers print a line without caring which of the two writer types is underneath.
 */
package app.log.sink;

/**
 * A line printer over either a PrintStream or a PrintWriter.
 */
public abstract class PrintStreamOrWriter {
    public abstract void println(String string);
}
