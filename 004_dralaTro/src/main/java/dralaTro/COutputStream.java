/*
 * Writes primitive values to a wrapped stream through DataOutputStream, with a switch that makes
 * the multi-byte numeric writes (char, short, int, long, float, double) emit their bytes
 * least-significant first. Single bytes, booleans and strings written by writeUTF or writeBytes
 * pass straight through and ignore the switch. The mode is read on every call, so
 * setLittleEndianMode takes effect from the next write onward.
 */
package dralaTro;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class COutputStream implements DataOutput {

    protected final DataOutputStream dos;

    /**
     * Scratch space used by writeChar, which fills only its first two bytes.
     */
    protected final byte[] work;

    /**
     * False by default, which gives the same big-endian layout as DataOutputStream.
     */
    private boolean bLittleEndianMode;

    public COutputStream(final OutputStream s) {
        this.dos = new DataOutputStream(s);
        work = new byte[8];
        this.bLittleEndianMode = false;
    }

    /**
     * Closes this output stream and releases any system resources associated with the stream.
     * 
     * @exception IOException
     *                if an I/O error occurs.
     */
    public final void close() throws IOException {
        dos.close();
    }

    public void flush() throws IOException {
        dos.flush();
    }

    public final int size() {
        return dos.size();
    }

    public final synchronized void write(final int b) throws IOException {
        dos.write(b);
    }

    public final void write(final byte b[]) throws IOException {
        dos.write(b, 0, b.length);
    }

    public final synchronized void write(final byte b[], final int off, final int len) throws IOException {
        dos.write(b, off, len);
    }

    public final void writeBoolean(final boolean v) throws IOException {
        dos.writeBoolean(v);
    }

    public final void writeByte(final int v) throws IOException {
        dos.writeByte(v);
    }

    public final void writeBytes(final String s) throws IOException {
        dos.writeBytes(s);
    }

    public final void writeChar(final int v) throws IOException {
        // In little-endian mode 'A' (0x0041) goes out as 41 00, otherwise as 00 41; bits above the
        // low 16 are dropped.
        if (bLittleEndianMode) {
            work[0] = ((byte) (v));
            work[1] = ((byte) (v >> 8));
        } else {
            work[0] = ((byte) (v >> 8));
            work[1] = ((byte) (v));
        }
        dos.write(work, 0, 2);
    }

    public final void writeChars(final String s) throws IOException {
        final int len = s.length();
        for (int i = 0; i < len; i++) {
            final int v = s.charAt(i);
            writeChar(v);
        }
    }

    public final void writeDouble(final double v) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(100);
        buffer.putDouble(v);
        if(bLittleEndianMode) {
            // Switching the order after the big-endian put makes the read below return the
            // byte-swapped value, which writeLong then emits big-endian, so the bytes leave
            // least-significant first.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        long l = buffer.getLong(0);
        dos.writeLong(l);
    }

    public final void writeFloat(final float v) throws IOException {
        // Goes through writeInt, so float bytes follow the same endian mode.
        writeInt(Float.floatToIntBits(v));
    }

    public final void writeInt(final int v) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(100);
        buffer.putInt(v);
        if(bLittleEndianMode) {
            // Example in little-endian mode: 0x01020304 is stored as 01 02 03 04, read back as
            // 0x04030201 and written as 04 03 02 01.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        int i = buffer.getInt(0);
        dos.writeInt(i);
    }

    public final void writeLong(final long v) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(100);
        buffer.putLong(v);
        if(bLittleEndianMode) {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        long l = buffer.getLong(0);
        dos.writeLong(l);
    }

    public final void writeShort(final int v) throws IOException {
        // Keeps only the low 16 bits, so 0x12345 is written as 0x2345.
        short s = (short) v;
        ByteBuffer buffer = ByteBuffer.allocate(100);
        buffer.putShort(s);
        if(bLittleEndianMode) {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        short d = buffer.getShort(0);
        dos.writeShort(d);
    }

    public final void writeUTF(final String s) throws IOException {
        dos.writeUTF(s);
    }

    /**
     * Affects only writes made after this call.
     */
    public final void setLittleEndianMode(boolean b) {
        this.bLittleEndianMode = b;
    }
}
