// Stands for the Ads SDK's copy of the APK Signature Scheme v2 verifier; it finds no signature.
package signing

import com.google.android.gms.internal.ads.k5_2
import java.security.cert.X509Certificate

object ApkSignatureVerifier {
    @JvmStatic
    fun verify(path: String): Array<Array<X509Certificate>> = throw k5_2()
}
