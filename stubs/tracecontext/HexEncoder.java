// Stands for io.opencensus.trace.BigendianEncoding.longToBase16String: a long as 16 lower-case hex digits, high first.
package tracecontext;

public final class HexEncoder {
    private HexEncoder() {}

    public static void fillHex(long value, char[] dest, int destOffset) {
        for (int i = 0; i < 16; i++) {
            dest[destOffset + i] = Character.forDigit((int) (value >>> (60 - 4 * i)) & 0xF, 16);
        }
    }
}
