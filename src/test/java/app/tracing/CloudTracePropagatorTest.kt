/*
 * Checks the X-Cloud-Trace-Context value that inject writes: the first two longs as 32 hex digits,
 * then the third printed unsigned in decimal (-2 becomes 18446744073709551614), then o= with the
 * settings value 1.
 */
package app.tracing

import org.junit.Assert.assertEquals
import org.junit.Test
import tracecontext.TraceSettings
import tracecontext.TraceSpanContext

class CloudTracePropagatorTest {
    @Test
    fun theHeaderCarriesTheContextsIdsAndSampling() {
        val headers = HashMap<String, String>()
        val context = TraceSpanContext(0x0123456789abcdefL, 0x1122334455667788L, -2L, TraceSettings(1))
        CloudTracePropagator().inject(context, headers) { carrier, key, value ->
            @Suppress("UNCHECKED_CAST")
            (carrier as HashMap<String, String>)[key] = value
        }
        assertEquals("0123456789abcdef1122334455667788/18446744073709551614;o=1", headers["X-Cloud-Trace-Context"])
    }
}
