/*
 * Wraps a full use-history backup: a backup format number, the app's version code, a database
 * version, the BackupCard records and the dbInfo rows. create() fills in the versions from the
 * package manager and UseHistoryDatabase, and equals and hashCode compare and hash all five
 * fields. The nested $serializer converts the record to and from kotlinx.serialization form, using
 * BackupCard and DbInfo serializers for the two lists. It tracks which fields arrived in a bit
 * mask, and the seen-taking constructor checks that mask so that no field can be missing.
 */
package net.drarera.cardadmin.db.use_history;

import kotlinx.serialization.encoding.CompositeDecoder;

import c7.CollectionSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import net.drarera.cardadmin.model.use_history.DbInfo;

import util.Logger2;
import o5.SerializationHelper;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import serialization.UnknownFieldException;

public final class BackupData {
    public static final Companion Companion = new Companion();
    /**
     * Backup format number; create() sets it to 1.
     */
    public final int myVersion;
    public final int appVersion;
    /**
     * Set from UseHistoryDatabase.VERSION when built by create().
     */
    public final int dbVersion;
    public final List<BackupCard> backupCards;
    public final List<DbInfo> dbInfo;

    // Used by the serializer; each bit of seen marks a field that was decoded.
    public BackupData(int seen, int myVersion, int appVersion, int dbVersion, List backupCards, List dbInfo) {
        // One bit per field, from 1 for myVersion up to 0x10 for dbInfo, so 0x1f (31) means all
        // five arrived. If dbInfo is missing, seen is 15, 15 != 31, and the helper reports the
        // missing field.
        if (31 != (seen & 0x1f)) {
            SerializationHelper.throwMissingFieldException(seen, 31, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.myVersion = myVersion;
        this.appVersion = appVersion;
        this.dbVersion = dbVersion;
        this.backupCards = backupCards;
        this.dbInfo = dbInfo;
    }

    public BackupData(int myVersion, int appVersion, int dbVersion, List backupCards, List dbInfo) {
        this.myVersion = myVersion;
        this.appVersion = appVersion;
        this.dbVersion = dbVersion;
        this.backupCards = backupCards;
        this.dbInfo = dbInfo;
    }

    /**
     * A backup of the use-history cards and dbInfo rows: backup format 1, the app's version code and
     * the schema version (8) that UseHistoryDatabase opens.
     */
    public static BackupData create(android.content.Context context, List<BackupCard> cards, List<DbInfo> dbInfo) {
        int appVersion;
        try {
            // getLongVersionCode yields a long; the cast keeps only its low 32 bits, so any
            // versionCodeMajor in the high half is dropped.
            appVersion = (int) androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this app's own package, the backup records app
            // version 0 instead of failing.
            appVersion = 0;
        }
        // Format 1 is fixed here, and dbVersion comes from UseHistoryDatabase.VERSION.
        return new BackupData(1, appVersion, UseHistoryDatabase.VERSION, cards, dbInfo);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BackupData)) {
            return false;
        }
        BackupData other = (BackupData) o;
        // The int fields are compared first, then the two lists through Logger2.areEqual.
        if (myVersion != other.myVersion) {
            return false;
        }
        if (appVersion != other.appVersion) {
            return false;
        }
        if (dbVersion != other.dbVersion) {
            return false;
        }
        if (!Logger2.areEqual(backupCards, other.backupCards)) {
            return false;
        }
        if (!Logger2.areEqual(dbInfo, other.dbInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the ints in order with multiplier 31. For myVersion 1, appVersion 0 and dbVersion
        // 8 this gives ((1*31+0)*31+8)*31 = 30039, before the two list hashes are folded in.
        int result = ((myVersion * 31 + appVersion) * 31 + dbVersion) * 31;
        int result1 = (backupCards.hashCode() + result) * 31;
        return dbInfo.hashCode() + result1;
    }

    @Override
    public final String toString() {
        return "BackupData(myVersion=" + myVersion + ", appVersion=" + appVersion + ", dbVersion=" + dbVersion + ", backupCards=" + backupCards
                + ", dbInfo=" + dbInfo + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Five required elements; the order of addElement calls fixes indices 0 to 4, which
            // every branch of deserialize and serialize uses.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("net.drarera.cardadmin.db.use_history.BackupData",
                    INSTANCE, 5);
            generatedDescriptor.addElement("myVersion", false);
            generatedDescriptor.addElement("appVersion", false);
            generatedDescriptor.addElement("dbVersion", false);
            generatedDescriptor.addElement("backupCards", false);
            generatedDescriptor.addElement("dbInfo", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (BackupData) value);
        }

        @Override
        public BackupData deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // The result is ignored; the loop reads elements in whatever order the decoder
            // reports.
            input.decodeSequentially();
            Object backupCards = null;
            Object dbInfo = null;
            int reading = 1;
            int seen = 0;
            // Int fields start at 0; one that is never read stays 0 but leaves its bit unset, so
            // the constructor still rejects the record.
            int myVersion = 0;
            int appVersion = 0;
            int dbVersion = 0;
            // Ends when the index is -1; any index outside 0 to 4 throws UnknownFieldException.
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    if (index != 4) {
                                        throw new UnknownFieldException(index);
                                    }
                                    // The list read so far is passed back as the previous value
                                    // for the DbInfo collection serializer.
                                    dbInfo = input.decodeSerializableElement(descriptor, 4, new CollectionSerializer(DbInfo.$serializer.INSTANCE, 0), dbInfo);
                                    seen |= 0x10;
                                    continue;
                                }
                                backupCards = input.decodeSerializableElement(descriptor, 3, new CollectionSerializer(BackupCard.$serializer.INSTANCE, 0), backupCards);
                                seen |= 8;
                                continue;
                            }
                            // The three version numbers are plain int elements, read without a
                            // nested serializer.
                            dbVersion = input.decodeIntElement(descriptor, 2);
                            seen |= 4;
                            continue;
                        }
                        appVersion = input.decodeIntElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    }
                    myVersion = input.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            input.endStructure(descriptor);
            // Lists never seen are still null here; the mask check in the constructor catches
            // them.
            return new BackupData(seen, myVersion, appVersion, dbVersion, (List) backupCards, (List) dbInfo);
        }

        public void serialize(Encoder encoder, BackupData value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // encodeIntElement takes the descriptor, index and value, like encodeSerializableElement.
            output.encodeIntElement(descriptor, 0, value.myVersion);
            output.encodeIntElement(descriptor, 1, value.appVersion);
            output.encodeIntElement(descriptor, 2, value.dbVersion);
            // The lists go last, at indices 3 and 4, with the same element serializers that
            // childSerializers lists.
            output.encodeSerializableElement(descriptor, 3, new CollectionSerializer(BackupCard.$serializer.INSTANCE, 0), value.backupCards);
            output.encodeSerializableElement(descriptor, 4, new CollectionSerializer(DbInfo.$serializer.INSTANCE, 0), value.dbInfo);
            output.endStructure(descriptor);
        }

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[5];
            // One IntSerializer instance serves the three int fields at indices 0 to 2.
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[0] = intSerializer;
            serializers[1] = intSerializer;
            serializers[2] = intSerializer;
            serializers[3] = new CollectionSerializer(BackupCard.$serializer.INSTANCE, 0);
            serializers[4] = new CollectionSerializer(DbInfo.$serializer.INSTANCE, 0);
            return serializers;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // BackupData is not generic, so there are no type-parameter serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared $serializer singleton.
            return $serializer.INSTANCE;
        }
    }
}
