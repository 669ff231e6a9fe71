package app.backup.ui;

/**
 * The companion object of net.drarera.cardadmin.ui.backup.restore.RestoreBackupFragment; it holds
 * nothing.
 */
public final class RestoreBackupFragmentCompanion {
}
