package app.backup.ui

import com.google.api.services.drive.Drive

// Request to confirm restoring the backup file found on Drive.
data class RestoreConfirmation(@JvmField val message: String, @JvmField val drive: Drive)
