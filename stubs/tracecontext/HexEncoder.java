// Stands for io.opencensus.trace.BigendianEncoding.longToBase16String, called here without the id, so it writes the hex of 0.
package tracecontext;

public final class HexEncoder {
    private HexEncoder() {}

    public static void fillHex(char[] dest, int destOffset) {
        for (int i = 0; i < 16; i++) {
            dest[destOffset + i] = '0';
        }
    }
}
