// Stands for the Ads SDK internals (its bundled Tink key parsing, media3 extractor and codec parts, and callback interfaces) that the library code merged into felica.FelicaCardReader names; play-services-ads is not served, so these hold only the members called there.
package com.google.android.gms.internal.ads

import android.content.Context
import android.net.Uri
import android.os.Handler
import java.lang.reflect.Constructor
import keys.CryptoKey
import org.json.JSONObject

interface n_2 { fun a_4(): Any }
interface zk { fun e(key: CryptoKey?): Any }
interface v_2 { fun f() }
interface x40 { fun g_4(o: Any?): Int }
interface as0 { fun i(serialization: d61): CryptoKey }
interface r60 { fun k(listener: Any?, flags: u2_2?) }
interface wd0 { fun o(obj: JSONObject): Any }
interface px0 { fun p(uri: Uri?, map: Map<*, *>?): Array<r> }
interface i51 { fun q(parameters: c31): b61 }
interface v51 { fun r(flag: Boolean, context: Context?, callback: k20?) }
interface t51 { fun a_5(): Constructor<*>? }
interface ek0 { fun g_3(o: Any?): Any }
interface zm1 { fun g(o: Any?) }

// media3 Extractor and two extractors
interface r
class g3_2 : r
class i2_2 : r

// media3 MediaCodecInfo (a: name), Util (a: SDK_INT), handler wrapper
class om1(@JvmField val a: String)
class ot0 { companion object { @JvmField val a = android.os.Build.VERSION.SDK_INT } }
class wr0(@JvmField val handler: Handler)

class bl { companion object { @JvmField val a = Charsets.UTF_8 } }
class k20
class oj1
class u2_2
class k5_2 : Exception()
class cc1 : Exception()

// Tink key, parameters and serializations
open class d61
class a61(@JvmField val a: String, @JvmField val c: Any?, @JvmField val e: r91, @JvmField val f: Int?) : d61()
open class c31
class v61(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?) : c31()
class b61(@JvmField val template: a91) { companion object { @JvmStatic fun a(t: a91) = b61(t) } }
open class i61 : CryptoKey
class ha1(@JvmField val key: i61?)
class w31
class go
class dx { companion object { @JvmStatic fun f(b: ByteArray): Any = b.copyOf() } }
class jb1 { companion object { @JvmField val b = jb1() } }
class t31 { companion object { @JvmField val b = t31(); @JvmField val c = t31(); @JvmField val d = t31(); @JvmField val e = t31(); @JvmField val f = t31() } }
class u31 { companion object { @JvmField val b = u31(); @JvmField val c = u31(); @JvmField val d = u31() } }
enum class p81(@JvmField val n: Int) { UNKNOWN_HASH(0), SHA1(1), SHA384(2), SHA256(3), SHA512(4), SHA224(5), UNRECOGNIZED(-1) }
enum class r91 { UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY, UNRECOGNIZED; fun a(): Int = ordinal }

class uk0(mode: Int) {
    @JvmField var r_2: t31? = null
    @JvmField var s: u31? = null
    fun j(size: Int) {}
    fun n(size: Int) {}
    fun p(size: Int) {}
    fun r(size: Int) {}
    fun u(): w31 = w31()
}

class ho(g: go?) {
    // the ads query-info generator's constructor and R (generate), as ListenerHolder.loadBannerAd calls them; no job reaches them
    constructor(context: Context?, format: Any?, request: Any?, info: Any?, kind: Int) : this(null as go?)
    fun R(callback: Any?): Unit = throw UnsupportedOperationException()
    @JvmField var o: w31? = null
    @JvmField var p: Any? = null
    @JvmField var q: Any? = null
    @JvmField var r_2: Int? = null
    fun f0(): CryptoKey = i61()
}

// AesCtrHmacAeadKey proto and its inner keys, params and key values
class o71 {
    fun v(): Int = 0
    fun z(): o71 = o71()
    fun A(): o71 = o71()
    fun B(): o71 = o71()
    fun u(): Int = 0
    fun i(): ByteArray = ByteArray(0)
    fun w(): p81 = p81.UNKNOWN_HASH
    companion object { @JvmStatic fun y(value: Any?, registry: jb1): o71 = o71() }
}

class a91 {
    fun f(typeUrl: String) {}
    fun g(value: Any?) {}
    fun e(prefix: r91) {}
    fun b(): Any = this
    companion object { @JvmStatic fun v() = a91() }
}

class t81 {
    @JvmField val o: Any = this
    fun d() {}
    fun b(): Any = this
    fun c(): Any = this
    companion object {
        @JvmStatic fun w() = t81()
        @JvmStatic fun B(f: t81, p: v81) {}
        @JvmStatic fun C(f: t81, size: Int) {}
    }
}

class v81 {
    @JvmField val o: Any = this
    fun d() {}
    fun b(): Any = this
    companion object {
        @JvmStatic fun x() = v81()
        @JvmStatic fun A(p: v81, hash: p81) {}
        @JvmStatic fun B(p: v81, size: Int) {}
    }
}

// enum converters between Tink's object enums and proto enums
class b71(@JvmField val b: Map<Any?, Any?>) {
    companion object {
        @JvmField val a = b71(emptyMap())
        @JvmField val b = b71(emptyMap())
    }
}
