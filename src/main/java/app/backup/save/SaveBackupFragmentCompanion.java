package app.backup.save;

/**
 * The companion object of net.drarera.cardadmin.ui.backup.save.SaveBackupFragment; it holds nothing.
 */
public final class SaveBackupFragmentCompanion {
}
