/*
 * Reads a table header from a ByteBuffer. initTable finds the vtable at the table position minus
 * the int stored there, and reads its length as a short. getFieldOffset reads a short at the
 * vtable plus the index.
 */
package app.buffer;

import java.nio.ByteBuffer;

public abstract class BufferTable {
    public ByteBuffer buffer;
    public int vtable;
    public int vtableLength;
    public int position;

    public BufferTable() {
        if(TypedHelper.defaultInstance == null) {
            TypedHelper.defaultInstance = new TypedHelper(0);
        }
    }

    public final int getFieldOffset(int vtableIndex) {
        // An index at or past vtableLength gives 0. So does every index after initTable with a
        // null buffer, because vtableLength is then 0.
        return vtableIndex >= this.vtableLength ? 0 : ((int)this.buffer.getShort(vtableIndex + this.vtable));
    }

    public final void initTable(int pos, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if(byteBuffer != null) {
            this.position = pos;
            this.vtable = pos - byteBuffer.getInt(pos);
            this.vtableLength = this.buffer.getShort(this.vtable);
            return;
        }

        this.position = 0;
        this.vtable = 0;
        this.vtableLength = 0;
    }
}
