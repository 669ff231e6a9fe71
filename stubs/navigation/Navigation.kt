// Stands for androidx.navigation's NavBackStackEntry (and its create), NavDestination and NavViewModelStoreProvider, under the names felica.FelicaCardReader uses.
package navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavContext
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider

typealias BackStackEntry = NavBackStackEntry
typealias Destination = NavDestination
typealias ViewModelStoreProvider = NavViewModelStoreProvider
/**
 * Only the provider interface here, not androidx.navigation's view-model class that implements it.
 */
typealias ControllerViewModel = NavViewModelStoreProvider

fun BackStackEntry(
    context: Context?,
    destination: Destination?,
    arguments: Bundle?,
    hostLifecycleState: Lifecycle.State,
    viewModelStoreProvider: ViewModelStoreProvider?,
    id: String,
    savedState: Bundle?
): NavBackStackEntry =
    NavBackStackEntry.create(NavContext(context), destination!!, arguments, hostLifecycleState, viewModelStoreProvider, id, savedState)
