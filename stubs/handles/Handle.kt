// Stands for an Ads SDK handle that can be released.
package handles

interface Handle {
    fun release()
}
