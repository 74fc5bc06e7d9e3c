/*
 * Abstract unchecked exception base that adds no members of its own.
 */
package app.log.sink;

public abstract class SinkException
extends RuntimeException {
}
