// Stands for Tink's Key (com.google.crypto.tink.Key) as the Ads SDK bundles it.
package keys

interface CryptoKey
