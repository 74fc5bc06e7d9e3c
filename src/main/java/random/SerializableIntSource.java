/*
 * Serializable IntSource that draws every value from IntSource.defaultSource; the constructor
 * argument is ignored.
 */
package random;

import java.io.Serializable;

public final class SerializableIntSource extends IntSource implements Serializable {
	public SerializableIntSource(int kind) {}

	@Override
	public final int nextInt(){
		return defaultSource.nextInt();
	}
}
