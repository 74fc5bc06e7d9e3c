package common;

/**
 * Open-addressing set with linear probing. Null marks an empty slot, so null elements cannot be
 * stored.
 */
public final class ObjectHashSet {
    public Object[] table;
    public int mask;
    public int size;
    public int threshold;

    public ObjectHashSet() {
        // 32 - numberOfLeadingZeros(15) is 4, giving 16 slots and a threshold of 12.
        int arraySize = 1 << (32 - Integer.numberOfLeadingZeros(15));
        int capacity = arraySize;
        this.mask = capacity - 1;
        this.threshold = (int) (((float) capacity) * 0.75f);
        this.table = new Object[capacity];
    }

    public final void add(Object element) {
        Object[] table2 = table;
        int mask2 = mask;
        // The rehash and backshiftRemove use the same mixing, and all three must agree on each
        // element's home slot.
        int hash = element.hashCode() * -1640531527;
        int slot2 = (hash ^ hash >>> 16) & mask2;
        // The loop ends because growth keeps at least a quarter of the slots empty.
        while (table2[slot2] != null) {
            if (table2[slot2].equals(element)) {
                return;
            }
            slot2 = (slot2 + 1) & mask2;
        }
        table2[slot2] = element;
        int valuesSize2 = size + 1;
        size = valuesSize2;
        // The table doubles when size reaches the threshold, e.g. the 12th element grows 16 slots
        // to 32.
        if (valuesSize2 >= threshold) {
            Object[] oldTable = table;
            int i = oldTable.length;
            int newSize = i << 1;
            int newMask = newSize - 1;
            Object[] newTable = new Object[newSize];
            // Moves each stored element, scanning the old table from its end
            int remaining = valuesSize2;
            while (remaining != 0) {
                remaining--;
                // The old table holds exactly the counted entries, so this scan never passes index
                // 0.
                do {
                    i--;
                } while (oldTable[i] == null);
                int hash2 = oldTable[i].hashCode() * -1640531527;
                int slot3 = (hash2 ^ hash2 >>> 16) & newMask;
                if (newTable[slot3] != null) {
                    do {
                        slot3 = (slot3 + 1) & newMask;
                    } while (newTable[slot3] != null);
                }
                newTable[slot3] = oldTable[i];
            }
            mask = newMask;
            threshold = (int) (((float) newSize) * 0.75f);
            table = newTable;
        }
    }

    // Clears slot i and shifts later entries of the probe chain back into the gap
    public final void backshiftRemove(int i, int mask2, Object[] table2) {
        size--;
        int iprime = i;
        while (true) {
            int slot = iprime + 1;
            while (true) {
                slot &= mask2;
                Object k = table2[slot];
                if (k == null) {
                    table2[iprime] = null;
                    return;
                }
                int n = k.hashCode() * -1640531527;
                int s = (n ^ n >>> 16) & mask2;
                // k moves into the gap only if its home slot s is not cyclically within (iprime,
                // slot]. Otherwise moving it would put it before its home.
                if (iprime <= slot ? iprime >= s || s > slot : iprime >= s && s > slot) {
                    table2[iprime] = k;
                    iprime = slot;
                    break;
                }
                slot++;
            }
        }
    }
}
