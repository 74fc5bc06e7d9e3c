/*
 * Abstract integer source, with a platform-chosen default instance and a serializable proxy that
 * delegates to it.
 */
package random;

import app.throwables.PlatformSupport;

public abstract class IntSource {
	public static final SerializableIntSource serializedProxy = new SerializableIntSource(0);

	public abstract int nextInt();

	public static final IntSource defaultSource = PlatformSupport.instance.createDefaultSource();
}
