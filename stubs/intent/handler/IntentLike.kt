// Stands for the futures wrapper of the ad-services measurement manager (androidx.privacysandbox.ads, not served); handler is the manager it calls.
package intent.handler

class IntentLike(@JvmField val handler: UriHandler)
