package app.backup.save

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.drarera.cardadmin.ui.backup.save.SaveBackupFragment

internal suspend fun SaveBackupFragment.collectLifecycle() {
    // Collects the sign-in intents of the view model while the view is started.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val viewModel = getViewModel()
        // Each STARTED cycle gets a new handler; collection is cancelled whenever the view stops.
        viewModel.signInResults.collect(
            { BackupIntentHandler(this@collectLifecycle, null).invoke(it, null) }
        )
    }
}
