/*
 * Bundles a card with its usage records and points and makes the bundle serializable with
 * kotlinx.serialization. The nested $serializer declares three required elements: card,
 * usageRecords and points at indexes 0 to 2. serialize writes them in that order. deserialize
 * reads elements by index and marks each one it sees as a bit in a mask. It then passes the mask
 * to the first constructor, which rejects the object unless all three bits are set.
 * Companion.serializer returns the one shared serializer.
 */
package net.drarera.cardadmin.card_reader;

import kotlinx.serialization.encoding.CompositeDecoder;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import net.drarera.cardadmin.model.use_history.Card;
import net.drarera.cardadmin.model.use_history.Point;
import net.drarera.cardadmin.model.use_history.UsageRecord;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import c7.CollectionSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import util.Logger2;
import o5.SerializationHelper;

public final class CardInfo {
    /** Used by the deserializer; every bit of {@code 7} must be set in {@code seenMask}. */
    public CardInfo(int seenMask, Card card, List usageRecords, List points) {
        // Bit 1 is card, 2 is usageRecords and 4 is points. Example: if points never appeared the
        // mask is 3, and 3 & 7 is 3, not 7, so construction fails here.
        if (7 != (seenMask & 7)) {
            SerializationHelper.throwMissingFieldException(seenMask, 7, $serializer.INSTANCE.getDescriptor());
            // Runs only if throwMissingFieldException returns, and then ends with a NullPointerException.
            throw null;
        }
        this.card = card;
        this.usageRecords = usageRecords;
        this.points = points;
    }

    /**
     * Only usageRecords goes through Logger2.checkNotNullParameter.
     */
    public CardInfo(Card card, List<UsageRecord> usageRecords, List<Point> points) {
        Logger2.checkNotNullParameter(usageRecords, "usageRecords");

        this.card = card;
        this.usageRecords = usageRecords;
        this.points = points;
    }

    public final Card card;
    public final List<UsageRecord> usageRecords;
    public final List<Point> points;

    public static final Companion Companion = new Companion();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CardInfo)) return false;

        CardInfo that = (CardInfo) other;
        if (!Logger2.areEqual(this.card, that.card)) return false;
        if (!Logger2.areEqual(this.usageRecords, that.usageRecords)) return false;
        if (!Logger2.areEqual(this.points, that.points)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.card.hashCode();
        result = 31 * result + this.usageRecords.hashCode();
        result = 31 * result + this.points.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CardInfo(card=" + card + ", usageRecords=" + this.usageRecords + ", points=" + this.points + ')';
    }

    /**
     * Single shared instance, created in the static block together with the descriptor.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            // Child serializers in element order: the card, then a list of usage records, then a
            // list of points.
            return new KSerializer[]{Card.$serializer.INSTANCE, new CollectionSerializer(UsageRecord.Companion.serializer(), 0), new CollectionSerializer(Point.$serializer.INSTANCE, 0)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return CardInfo.$serializer.descriptor;
        }

        @Override
        public CardInfo deserialize(Decoder decoder) {
            Logger2.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = this.getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDesc);

            Object points;
            int elem;
            Object card;
            Object usageRecords;
            boolean flag;
            int index;
            composite.decodeSequentially();
            card = (Object) null;
            usageRecords = (Object) null;
            points = (Object) null;

            elem = 0;
            flag = true;
            // Runs until decodeElementIndex returns -1, the end of the structure. Elements may
            // arrive in any order, and any index other than 0, 1 or 2 throws
            // UnknownFieldException.
            while (flag) {
                index = composite.decodeElementIndex(serialDesc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }

                            // The value decoded so far is passed back as the previous value; it is
                            // null unless this element appeared before.
                            points = (Object) ((List<?>) composite.decodeSerializableElement(serialDesc, 2, new CollectionSerializer(Point.$serializer.INSTANCE, 0), (List) points));
                            elem |= 4;
                        } else {
                            usageRecords = (Object) ((List<?>) composite.decodeSerializableElement(serialDesc, 1, new CollectionSerializer(UsageRecord.Companion.serializer(), 0), (List) usageRecords));
                            elem |= 2;
                        }
                    } else {
                        card = (Object) ((Card) composite.decodeSerializableElement(serialDesc, 0, Card.$serializer.INSTANCE, (Card) card));
                        elem |= 1;
                    }
                } else {
                    flag = false;
                }
            }

            composite.endStructure(serialDesc);
            // endStructure runs before the mask check, so a missing element is reported only after
            // the whole structure has been read.
            return new CardInfo(elem, (Card) card, (List) usageRecords, (List) points);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method to the typed overload; a value of another type
            // fails the cast.
            serialize(encoder, (CardInfo) value);
        }

        public void serialize(Encoder encoder, CardInfo value) {
            Logger2.checkNotNullParameter(encoder, "encoder");
            Logger2.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Logger2.checkNotNullParameter(output, "output");
            Logger2.checkNotNullParameter(serialDesc, "serialDesc");
            // Written in descriptor order, each list with its own CollectionSerializer, matching
            // childSerializers.
            output.encodeSerializableElement(serialDesc, 0, Card.$serializer.INSTANCE, value.card);
            output.encodeSerializableElement(serialDesc, 1, new CollectionSerializer(UsageRecord.Companion.serializer(), 0), value.usageRecords);
            output.encodeSerializableElement(serialDesc, 2, new CollectionSerializer(Point.$serializer.INSTANCE, 0), value.points);
            output.endStructure(serialDesc);
        }

        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // Declares three elements; false marks each as not optional, which is why deserialize
            // needs all bits of 7.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.drarera.cardadmin.card_reader.CardInfo", (GeneratedSerializer) instance, 3);
            serialDescriptor.addElement("card", false);
            serialDescriptor.addElement("usageRecords", false);
            serialDescriptor.addElement("points", false);
            descriptor = serialDescriptor;

        }
    }

    public static final class Companion {
        /**
         * Returns the same instance on every call.
         */
        public final KSerializer serializer() {
            return CardInfo.$serializer.INSTANCE;
        }
    }
}
