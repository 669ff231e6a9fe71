package app.backup

import net.drarera.cardadmin.db.use_history.BackupCard
import net.drarera.cardadmin.db.use_history.BackupData
import net.drarera.cardadmin.db.use_history.BackupUsage
import net.drarera.cardadmin.model.use_history.DbInfo

// The names BackupHelper uses for the Java backup classes' fields, and their data-class copy.
val BackupData.cards: List<BackupCard> get() = backupCards

val BackupCard.usages: List<BackupUsage> get() = backupUsages

val DbInfo.key: String get() = name

// A backup without a fixing_version row was made before any fix-up pass.
val BackupData.fixingVersion: Int get() = 0

fun BackupData.copy(
    cards: List<BackupCard> = this.backupCards,
    dbInfo: List<DbInfo> = this.dbInfo,
) = BackupData(myVersion, appVersion, dbVersion, cards, dbInfo)
