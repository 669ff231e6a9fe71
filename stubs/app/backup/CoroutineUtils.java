// Stands for an R8-merged holder of library statics (kotlinx.coroutines JobSupportKt's EMPTY_ACTIVE, BuildersKt.launch, ...); members as the files call them.
package app.backup;

public final class CoroutineUtils {
    private CoroutineUtils() {}

    // kotlinx.coroutines.BuildersKt.launch$default(scope, context, start, block, mask)
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, int start, kotlin.jvm.functions.Function2 block, int mask) {
        return kotlinx.coroutines.BuildersKt.launch(scope, context != null ? context : kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.values()[start], block);
    }

    // kotlinx.coroutines.EMPTY_ACTIVE: the state of an active job without handlers
    public static final Object EMPTY = app.coroutines.EmptyActive.INSTANCE;

    // A CRC-16 over data, MSB first, with the polynomial given as bytes ({1, 16, 33}: x^16 + x^12 + x^5 + 1, 0x1021)
    // and initial value 0; data that ends with its own CRC gives {0, 0}.
    public static byte[] calculateCrc(byte[] data, byte[] polynomial) {
        int poly = ((polynomial[1] & 0xff) << 8) | (polynomial[2] & 0xff);
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ poly) & 0xffff : (crc << 1) & 0xffff;
            }
        }
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }
}
