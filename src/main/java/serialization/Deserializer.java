package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

/**
 * Contract for rebuilding an object from a Decoder, shaped by getDescriptor.
 */
public interface Deserializer {

    /**
     * Deserializes the data from the given [decoder] and returns the deserialized object.
     */
    Object deserialize(Decoder decoder);

    /**
     * Returns descriptor of this serializer.
     */
    SerialDescriptor getDescriptor();
}
