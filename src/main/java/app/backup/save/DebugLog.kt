package app.backup.save

import android.util.Log

// Debug log of the backup screens
internal fun logd(msg: String) {
    Log.d("Backup", msg)
}
