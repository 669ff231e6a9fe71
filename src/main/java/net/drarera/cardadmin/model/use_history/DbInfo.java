/*
 * Holds an immutable id, name and value and converts them to and from a kotlinx.serialization
 * structure of three elements. The serializer writes id, name and value as indices 0 to 2. On
 * reading it notes in a bit mask which indices arrived, and the checking constructor accepts only
 * a mask with bits 0 to 2 set. Building a DbInfo directly rejects a null name or value instead.
 */
package net.drarera.cardadmin.model.use_history;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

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

public final class DbInfo {
    public static final DbInfo.Companion Companion = new DbInfo.Companion();
    public final long id;
    public final String name;
    public final String value;

    // used by the serializer; seen holds one bit per property that was read
    public DbInfo(int seen, long id, String name, String value) {
        // 7 covers bits 0 to 2. Input without value (index 2) leaves seen at 3, so 3 & 7 is not 7
        // and the missing-field helper is called before any field is assigned.
        if (7 != (seen & 7)) {
            SerializationHelper.throwMissingFieldException(seen, 7, DbInfo.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.name = name;
        this.value = value;
    }

    /**
     * Ordinary constructor: both strings are checked for null before any field is set, and the id
     * is stored as given.
     */
    public DbInfo(long id, String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return "DbInfo(id=" + this.id + ", name=" + this.name + ", value=" + this.value + ")";
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int. Then each string's hash is added after
        // multiplying by 31, so the order id, name, value matters to the result.
        int result = Long.hashCode(this.id);
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.value.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the same three fields hashCode uses, checking id first, then name and value
        // with Intrinsics.areEqual.
        if (this == other) {
            return true;
        } else if (!(other instanceof DbInfo)) {
            return false;
        } else {
            DbInfo otherInfo = (DbInfo)other;
            if (this.id != otherInfo.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, otherInfo.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.value, otherInfo.value);
            }
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final DbInfo.$serializer INSTANCE = new DbInfo.$serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public DbInfo deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder dec = decoder.beginStructure(descriptor);
            dec.decodeSequentially();
            boolean cont = true;
            long id = 0L;
            String name = null;
            String value = null;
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
                            name = dec.decodeStringElement(descriptor, 1);
                            readFlag |= 1 << 1;
                            break;
                        case 2:
                            value = dec.decodeStringElement(descriptor, 2);
                            readFlag |= 1 << 2;
                            break;
                        case -1:
                            cont = false;
                            break;
                        default:
                            // Any index other than 0, 1, 2 or -1 stops decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }

                dec.endStructure(descriptor);
                // Passes the collected bits to the checking constructor, which refuses to build a
                // DbInfo unless all three elements were read.
                return new DbInfo(readFlag, id, name, value);
            }
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (DbInfo) value);
        }

        public void serialize(Encoder encoder, DbInfo value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // All three elements are always written in index order, so output of this method
            // passes the mask check of 7 when read back.
            output.encodeLongElement(descriptor, 0, value.id);
            output.encodeStringElement(descriptor, 1, value.name);
            output.encodeStringElement(descriptor, 2, value.value);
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
            // The count 3 and the order of addElement calls set the indices used in serialize and
            // deserialize; false marks each element as required.
            descriptor = new PluginGeneratedSerialDescriptor("net.drarera.cardadmin.model.use_history.DbInfo", (GeneratedSerializer)INSTANCE, 3);
            descriptor.addElement("id", false);
            descriptor.addElement("name", false);
            descriptor.addElement("value", false);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer)DbInfo.$serializer.INSTANCE;
        }
    }
}
