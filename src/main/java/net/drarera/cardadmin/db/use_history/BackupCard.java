/*
 * Holds one card's backup record as an immutable value: the card plus its backup usages and
 * points, compared and hashed field by field. It also carries a kotlinx.serialization serializer
 * for that record. The nested $serializer writes the three fields in index order and reads them
 * back in whatever order the decoder reports. It tracks which fields arrived in a bit mask, which
 * the seen-taking constructor checks. BackupData's serializer uses it for each element of its card
 * list.
 */
package net.drarera.cardadmin.db.use_history;

import kotlinx.serialization.encoding.CompositeDecoder;

import c7.CollectionSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.Point;

import util.Logger2;
import o5.SerializationHelper;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import serialization.UnknownFieldException;

public final class BackupCard {
    public static final Companion Companion = new Companion();
    public final Card card;
    public final List<BackupUsage> backupUsages;
    public final List<Point> points;

    // Used by the serializer; each bit of seen marks a field that was decoded.
    public BackupCard(int seen, Card card, List backupUsages, List points) {
        // Bits 1, 2 and 4 stand for card, backupUsages and points, so 7 means all three arrived.
        // With points missing, seen is 3, 3 & 7 = 3, and the helper reports the missing field
        // against the descriptor.
        if (7 != (seen & 7)) {
            SerializationHelper.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.card = card;
        this.backupUsages = backupUsages;
        this.points = points;
    }

    /**
     * For building a record in code; no field check is made.
     */
    public BackupCard(Card card, List backupUsages, List points) {
        this.card = card;
        this.backupUsages = backupUsages;
        this.points = points;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BackupCard)) {
            return false;
        }
        BackupCard other = (BackupCard) o;
        // Fields are compared in declaration order with Logger2.areEqual, stopping at the first
        // difference.
        if (!Logger2.areEqual(card, other.card)) {
            return false;
        }
        if (!Logger2.areEqual(backupUsages, other.backupUsages)) {
            return false;
        }
        if (!Logger2.areEqual(points, other.points)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as (card * 31 + backupUsages) * 31 + points, using the same fields
        // that equals compares, so equal records hash alike.
        int result = card.hashCode() * 31;
        int result1 = (backupUsages.hashCode() + result) * 31;
        return points.hashCode() + result1;
    }

    @Override
    public final String toString() {
        return "BackupCard(card=" + card + ", backupUsages=" + backupUsages + ", points=" + points + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The order of addElement calls sets indices 0, 1 and 2, which serialize and
            // deserialize rely on; each element is added as not optional, so all three are
            // required.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("net.drarera.cardadmin.db.use_history.BackupCard",
                    INSTANCE, 3);
            generatedDescriptor.addElement("card", false);
            generatedDescriptor.addElement("backupUsages", false);
            generatedDescriptor.addElement("points", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge from the untyped interface method to the typed overload.
            serialize(encoder, (BackupCard) value);
        }

        @Override
        public BackupCard deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // The result is not used; the loop below reads elements in whatever order
            // decodeElementIndex reports them.
            input.decodeSequentially();
            Object backupUsages = null;
            Object points = null;
            Object card = null;
            int reading = 1;
            int seen = 0;
            // Loops until decodeElementIndex returns -1, which ends the structure; any index other
            // than 0 to 2 throws UnknownFieldException.
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            // The list read so far is passed back in, so a repeated points element
                            // is handed to the collection serializer as the previous value.
                            points = input.decodeSerializableElement(descriptor, 2, new CollectionSerializer(Point.$serializer.INSTANCE, 0), points);
                            seen |= 4;
                            continue;
                        }
                        backupUsages = input.decodeSerializableElement(descriptor, 1, new CollectionSerializer(BackupUsage.Companion.serializer(), 0), backupUsages);
                        seen |= 2;
                        continue;
                    }
                    // Card is read with its own generated serializer, at index 0.
                    card = input.decodeSerializableElement(descriptor, 0, Card.$serializer.INSTANCE, card);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            input.endStructure(descriptor);
            // Fields never seen reach the constructor as null, and its mask check rejects that
            // record.
            return new BackupCard(seen, (Card) card, (List) backupUsages, (List) points);
        }

        public void serialize(Encoder encoder, BackupCard value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Elements go out in index order 0, 1, 2, with the same serializers that deserialize
            // and childSerializers use.
            output.encodeSerializableElement(descriptor, 0, Card.$serializer.INSTANCE, value.card);
            output.encodeSerializableElement(descriptor, 1, new CollectionSerializer(BackupUsage.Companion.serializer(), 0), value.backupUsages);
            output.encodeSerializableElement(descriptor, 2, new CollectionSerializer(Point.$serializer.INSTANCE, 0), value.points);
            output.endStructure(descriptor);
        }

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            // Serializers in index order, matching the descriptor.
            return new KSerializer[]{Card.$serializer.INSTANCE, new CollectionSerializer(BackupUsage.Companion.serializer(), 0),
                    new CollectionSerializer(Point.$serializer.INSTANCE, 0)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // BackupCard has no type parameters.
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
