/*
 * Keeps a set of distinct non-null objects in an open-addressing table with linear probing. An
 * element's slot comes from its hashCode multiplied by a fixed constant, with the high 16 bits
 * folded into the low ones, masked by the power-of-two table size. add doubles the table once the
 * count reaches three quarters of capacity. backshiftRemove takes out an entry whose slot the
 * caller already found and keeps probe chains unbroken, so a lookup can still stop at the first
 * empty slot.
 */
package common;

public final class ObjectHashSet {
    public Object[] table;
    public int mask;
    public int size;
    public int threshold;

    public ObjectHashSet() {
        // 32 minus numberOfLeadingZeros(15) is 4, so the table starts with 16 slots, mask 15 and
        // threshold 12.
        int arraySize = 1 << (32 - Integer.numberOfLeadingZeros(15));
        int capacity = arraySize;
        this.mask = capacity - 1;
        this.threshold = (int) (((float) capacity) * 0.75f);
        this.table = new Object[capacity];
    }

    public final void add(Object element) {
        Object[] slots = table;
        int slotMask = mask;
        int hash = element.hashCode() * -1640531527;
        int slot = (hash ^ hash >>> 16) & slotMask;
        // Probes forward, wrapping through the mask, until it reaches an empty slot. An equal
        // element already present ends the call with no change.
        while (slots[slot] != null) {
            if (slots[slot].equals(element)) {
                return;
            }
            slot = (slot + 1) & slotMask;
        }
        slots[slot] = element;
        int newCount = size + 1;
        size = newCount;
        if (newCount >= threshold) {
            Object[] oldTable = table;
            int i = oldTable.length;
            int newSize = i << 1;
            int newMask = newSize - 1;
            Object[] newTable = new Object[newSize];
            // Moves each stored element, scanning the old table from its end
            int remaining = newCount;
            // The old table holds exactly newCount elements, so counting them down tells the scan
            // when to stop without reading past slot 0.
            while (remaining != 0) {
                remaining--;
                do {
                    i--;
                } while (oldTable[i] == null);
                int movedHash = oldTable[i].hashCode() * -1640531527;
                int newSlot = (movedHash ^ movedHash >>> 16) & newMask;
                if (newTable[newSlot] != null) {
                    do {
                        newSlot = (newSlot + 1) & newMask;
                    } while (newTable[newSlot] != null);
                }
                newTable[newSlot] = oldTable[i];
            }
            mask = newMask;
            threshold = (int) (((float) newSize) * 0.75f);
            table = newTable;
        }
    }

    // Clears slot i and shifts later entries of the probe chain back into the gap
    public final void backshiftRemove(int i, int slotMask, Object[] slots) {
        size--;
        int gap = i;
        while (true) {
            int slot = gap + 1;
            while (true) {
                slot &= slotMask;
                Object entry = slots[slot];
                if (entry == null) {
                    slots[gap] = null;
                    return;
                }
                int entryHash = entry.hashCode() * -1640531527;
                int home = (entryHash ^ entryHash >>> 16) & slotMask;
                // entry moves into the gap only if its own slot home is not cyclically within (gap,
                // slot]. Otherwise moving it would put it before its home.
                if (gap <= slot ? gap >= home || home > slot : gap >= home && home > slot) {
                    slots[gap] = entry;
                    gap = slot;
                    break;
                }
                slot++;
            }
        }
    }
}
