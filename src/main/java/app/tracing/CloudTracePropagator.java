/*
 * Writes a span context into a carrier as one X-Cloud-Trace-Context header of the form
 * trace-id/span-id;o=flag. The trace id is 32 hex characters with the high half first, and the
 * span id is written as an unsigned decimal number. The flag is 1 when the span is sampled and 0
 * otherwise. The carrier and setter are generic, so the header can go into any carrier type that
 * the setter handles.
 */
package app.tracing;

import java.nio.ByteBuffer;
import java.util.Collections;

import propagation.CarrierSetter;
import propagation.TextFormatBase;

import tracecontext.HexEncoder;
import tracecontext.TraceSettings;
import tracecontext.TraceSpanContext;

import util.CursorFactory;

public final class CloudTracePropagator extends TextFormatBase {

    static {
        Collections.singletonList("X-Cloud-Trace-Context");
        new TraceSettings(TraceSettings.DEFAULT_VALUE);
    }

    @Override
    public final void inject(TraceSpanContext spanContext, Object carrier, CarrierSetter setter) {
        CursorFactory.checkNotNull(spanContext, "spanContext");
        CursorFactory.checkNotNull(setter, "setter");
        CursorFactory.checkNotNull(carrier, "carrier");
        StringBuilder header = new StringBuilder();
        // The high half fills positions from 0 and the low half fills positions from 16 of the
        // 32-character array.
        char[] traceIdChars = new char[32];
        HexEncoder.fillHex(spanContext.traceIdHigh, traceIdChars, 0);
        HexEncoder.fillHex(spanContext.traceIdLow, traceIdChars, 16);
        header.append(new String(traceIdChars));
        header.append('/');
        // The span id is packed big-endian into 8 bytes and read back in the buffer's default
        // big-endian order, which yields the same 64-bit value.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        byte[] spanIdBytes = new byte[8];
        spanIdBytes[7] = (byte) spanContext.spanId;
        spanIdBytes[6] = (byte) (spanContext.spanId >> 8);
        spanIdBytes[5] = (byte) (spanContext.spanId >> 16);
        spanIdBytes[4] = (byte) (spanContext.spanId >> 24);
        spanIdBytes[3] = (byte) (spanContext.spanId >> 32);
        spanIdBytes[2] = (byte) (spanContext.spanId >> 40);
        spanIdBytes[1] = (byte) (spanContext.spanId >> 48);
        spanIdBytes[0] = (byte) (spanContext.spanId >> 56);
        buffer.put(spanIdBytes);
        long spanIdValue = buffer.getLong(0);
        String spanId;
        if (spanIdValue == 0L) {
            spanId = "0";
        } else if (spanIdValue > 0L) {
            spanId = Long.toString(spanIdValue, 10);
        } else {
            // Unsigned decimal form of a negative value
            char[] digits = new char[64];
            // Unsigned division by 10: the shift right by one gives a non-negative half, and
            // dividing that by 5 gives the unsigned value divided by 10. For -1, the unsigned
            // value 18446744073709551615 gives quotient 1844674407370955161 and last digit 5.
            long quotient = (spanIdValue >>> 1) / 5;
            long radix = 10;
            int pos = 63;
            digits[63] = Character.forDigit((int) (spanIdValue - quotient * radix), 10);
            // Each step writes the next digit to the left, and pos ends at the first digit, so the
            // string is cut from there.
            for (; quotient > 0L; quotient /= radix) {
                pos--;
                digits[pos] = Character.forDigit((int) (quotient % radix), 10);
            }
            spanId = new String(digits, pos, 64 - pos);
        }
        header.append(spanId);
        header.append(";o=");
        header.append(spanContext.options.isSampled() ? "1" : "0");
        setter.put(carrier, "X-Cloud-Trace-Context", header.toString());
    }
}
