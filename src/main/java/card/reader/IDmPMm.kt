/*
 * Pairs IDm and PMm byte arrays with lowercase aliases, comparing and hashing the arrays by
 * content so identical bytes give equal objects.
 */
package card.reader

data class IDmPMm(val IDm: ByteArray, val PMm: ByteArray) {
  val idm get() = IDm
  val pmm get() = PMm

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as IDmPMm

    if (!IDm.contentEquals(other.IDm)) return false
    if (!PMm.contentEquals(other.PMm)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = IDm.contentHashCode()
    result = 31 * result + PMm.contentHashCode()
    return result
  }
}
