/*
 * Holds an immutable record of two long ids, a year, month and date, and a points count, and
 * converts it to and from a kotlinx.serialization structure of six elements. All fields are
 * primitives, so the plain constructor stores values as given with no checks. Deserializing reads
 * elements by index, sets bit 1<<i for each one, and passes the mask to a constructor that
 * requires all six bits. Serializing writes all six in the same index order. copy$default builds a
 * changed copy chosen by a bit mask, and equals and hashCode cover all six fields.
 */
package net.drarera.cardadmin.model.use_history;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;
import o5.SerializationHelper;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import serialization.UnknownFieldException;

public final class Point {
    public static final Point.Companion Companion = new Point.Companion();
    public final long id;
    public final long cardId;
    public final int year;
    public final int month;
    public final int date;
    public final int points;

    @Override
    public String toString() {
        return "Point(id=" + this.id + ", cardId=" + this.cardId + ", year=" + this.year + ", month=" + this.month + ", date=" + this.date + ", points=" + this.points + ")";
    }

    // used by the serializer; seen holds one bit per property that was read
    public Point(int seen, long id, long cardId, int year, int month, int date, int points) {
        // 0x3f is 63, bits 0 to 5. Input without points (index 5) leaves seen at 31, so the check
        // fails and the missing-field helper runs before any field is set.
        if (63 != (seen & 0x3f)) {
            SerializationHelper.throwMissingFieldException(seen, 63, Point.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.cardId = cardId;
        this.year = year;
        this.month = month;
        this.date = date;
        this.points = points;
    }

    /**
     * Ordinary constructor: no validation, so any year, month, date or points value is kept,
     * including negative ones.
     */
    public Point(long id, long cardId, int year, int month, int date, int points) {
        this.id = id;
        this.cardId = cardId;
        this.year = year;
        this.month = month;
        this.date = date;
        this.points = points;
    }

    // a set bit in mask keeps the value of the given point for that property
    public static Point copy$default(Point point, long cardId, int year, int month, int date, int mask) {
        // A property whose bit is clear takes its argument if it has one (cardId, year, month,
        // date), else 0 (id and points). For example mask 33 (1+32) keeps id and points from point
        // and takes cardId, year, month and date from the arguments, while mask 0 gives id 0 and
        // points 0.
        long newId = (mask & 1) != 0 ? point.id : 0L;
        long newCardId = (mask & 2) != 0 ? point.cardId : cardId;
        int newYear = (mask & 4) != 0 ? point.year : year;
        int newMonth = (mask & 8) != 0 ? point.month : month;
        int newDate = (mask & 16) != 0 ? point.date : date;
        int newPoints = (mask & 32) != 0 ? point.points : 0;
        return new Point(newId, newCardId, newYear, newMonth, newDate, newPoints);
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds each 64-bit id into an int, and each later field is added after
        // multiplying by 31. The int arithmetic wraps on overflow, which changes only the hash
        // value and never raises an error.
        int result = Long.hashCode(this.id);
        result = result * 31 + Long.hashCode(this.cardId);
        result = result * 31 + this.year;
        result = result * 31 + this.month;
        result = result * 31 + this.date;
        result = result * 31 + this.points;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the same six fields hashCode uses, stopping at the first difference, so equal
        // points always hash alike.
        if (this == other) {
            return true;
        } else if (!(other instanceof Point)) {
            return false;
        } else {
            Point otherPoint = (Point)other;
            if (this.id != otherPoint.id) {
                return false;
            } else if (this.cardId != otherPoint.cardId) {
                return false;
            } else if (this.year != otherPoint.year) {
                return false;
            } else if (this.month != otherPoint.month) {
                return false;
            } else if (this.date != otherPoint.date) {
                return false;
            } else {
                return this.points == otherPoint.points;
            }
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        /**
         * Static initializers run in textual order, so INSTANCE exists before the static block
         * below passes it to the descriptor.
         */
        public static final Point.$serializer INSTANCE = new Point.$serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // Order must match the descriptor indices: long serializers for id and cardId, int
            // serializers for year, month, date and points.
            return new KSerializer[]{LongSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public Point deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder dec = decoder.beginStructure(descriptor);
            // The result of decodeSequentially is not used, so every element goes through the
            // index loop.
            dec.decodeSequentially();
            boolean cont = true;
            long id = 0L;
            long cardId = 0L;
            int year = 0;
            int month = 0;
            int date = 0;
            int points = 0;
            // Gets bit 1<<i for each index i that is read; a repeated index overwrites the earlier
            // value and leaves the bit set.
            int readFlag = 0;

            // The outer loop body runs once: the inner loop reads until decodeElementIndex gives
            // -1, and the method then returns.
            while(true) {
                while(cont) {
                    int index = dec.decodeElementIndex(descriptor);
                    switch(index) {
                        case 0:
                            id = dec.decodeLongElement(descriptor, 0);
                            readFlag |= 1;
                            break;
                        case 1:
                            cardId = dec.decodeLongElement(descriptor, 1);
                            readFlag |= 1 << 1;
                            break;
                        case 2:
                            year = dec.decodeIntElement(descriptor, 2);
                            readFlag |= 1 << 2;
                            break;
                        case 3:
                            month = dec.decodeIntElement(descriptor, 3);
                            readFlag |= 1 << 3;
                            break;
                        case 4:
                            date = dec.decodeIntElement(descriptor, 4);
                            readFlag |= 1 << 4;
                            break;
                        case 5:
                            points = dec.decodeIntElement(descriptor, 5);
                            readFlag |= 1 << 5;
                            break;
                        case -1:
                            cont = false;
                            break;
                        default:
                            // Any index outside 0 to 5 stops decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }

                dec.endStructure(descriptor);
                // Input that had only id and cardId gives readFlag 3, which the constructor
                // rejects because it needs 63.
                return new Point(readFlag, id, cardId, year, month, date, points);
            }
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped KSerializer call; a value that is not a Point fails with
            // ClassCastException at the cast.
            serialize(encoder, (Point) value);
        }

        public void serialize(Encoder encoder, Point value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // All six elements are written between beginStructure and endStructure in index order
            // 0 to 5, so output of this method reads back with mask 63.
            output.encodeLongElement(descriptor, 0, value.id);
            output.encodeLongElement(descriptor, 1, value.cardId);
            output.encodeIntElement(descriptor, 2, value.year);
            output.encodeIntElement(descriptor, 3, value.month);
            output.encodeIntElement(descriptor, 4, value.date);
            output.encodeIntElement(descriptor, 5, value.points);
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return (SerialDescriptor)descriptor;
        }

        static {
            // The count 6 and the order of addElement calls set the indices used in serialize and
            // deserialize; the strings are the serial names, and false marks each element as
            // required.
            descriptor = new PluginGeneratedSerialDescriptor("net.drarera.cardadmin.model.use_history.Point", (GeneratedSerializer)INSTANCE, 6);
            descriptor.addElement("id", false);
            descriptor.addElement("cardId", false);
            descriptor.addElement("year", false);
            descriptor.addElement("month", false);
            descriptor.addElement("date", false);
            descriptor.addElement("points", false);
        }
    }

    // generated by serialization plugin
    public static final class Companion {
        public final KSerializer serializer() {
            // Every call returns the same shared serializer instance.
            return (KSerializer)Point.$serializer.INSTANCE;
        }
    }
}
