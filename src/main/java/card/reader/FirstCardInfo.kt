/*
 * Holds the polled card type with its IDm and PMm bytes; equals and hashCode compare array
 * contents, not references, so equal bytes give equal objects.
 */
package card.reader

data class FirstCardInfo(val type: Int, val IDm: ByteArray, val PMm: ByteArray) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as FirstCardInfo

    if (type != other.type) return false
    if (!IDm.contentEquals(other.IDm)) return false
    if (!PMm.contentEquals(other.PMm)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = type
    result = 31 * result + IDm.contentHashCode()
    result = 31 * result + PMm.contentHashCode()
    return result
  }
}
