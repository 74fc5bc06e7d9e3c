/*
 * Exposes an existing iterator as a Kotlin sequence. Every iterator call hands back that same
 * iterator, so a second pass continues where the first stopped.
 */
package iterators;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * A sequence over an iterator that already exists (kotlin's Iterator.asSequence before it is
 * constrained to one pass).
 */
public final class IteratorSequence implements Sequence {
    public final Iterator iterator;

    public IteratorSequence(int kind, Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return this.iterator;
    }
}
