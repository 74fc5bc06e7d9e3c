/*
 * Turns a byte array into hex text of exactly twice its length.
 */
package encoding;

/**
 * Writes bytes as lowercase hex text, two digits a byte.
 */
public final class ByteEncoder {
    public static String encode(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x formats a negative byte as its unsigned value, so -1 gives "ff" and 10 gives
            // "0a"; an empty array gives "".
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
