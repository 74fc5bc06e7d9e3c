/*
 * Supplies the Random held in a PerThreadRandom store, and fails through a null check when the
 * store returns null.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import analytics.PerThreadRandom;

import java.util.Random;

public final class RandomProvider extends RandomSource{
	public final PerThreadRandom storage = new PerThreadRandom(4);

	@Override
	public final Random getRandom(){
		Object value = storage.get();
		Intrinsics.checkNotNull(value, "implStorage.get()");
		return (Random) value;
	}
}
