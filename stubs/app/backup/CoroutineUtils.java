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

    // The raw bytes of a usage record as the mail text shows them: two hex digits a byte, separated by spaces; the flag
    // tells the shown record (true) from the previous one (false), which read the same.
    public static String formatRawData(android.content.Context context, byte[] rawData, boolean current) {
        StringBuilder text = new StringBuilder();
        for (byte b : rawData) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(String.format("%02X", b & 0xff));
        }
        return text.toString();
    }

    // The use-history DAO's record fix-up pass (re-parse by fixing_version) and its steps, which the
    // continuations re-enter; nothing starts them.
    public static Object loadDbInfo(Object dao, android.content.Context context, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    public Object clearRecords(kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    public Object iterateRecords(kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    public Object load(kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    public Object processUsageRecords(kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    public Object scanRecords(kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
