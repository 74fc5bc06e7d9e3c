/*
 * Delegates nextInt to whatever Random the subclass returns, fetched afresh on each call.
 */
package random;

import java.util.Random;

/**
 * A random source backed by a java.util.Random that subclasses supply.
 */
public abstract class RandomSource extends IntSource {
	public abstract Random getRandom();

	@Override
	public int nextInt() {
		return getRandom().nextInt();
	}
}
