package serialization;

import androidx.lifecycle.i_2;

import classes.ClassRef;

import serializers.BaseSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import util.LazyUtils;

import lazy.LazyValue;
import modules.SerializersModule;

import types.ClassType;

/**
 * Serializer for a base class whose concrete subtype is resolved when encoding or decoding.
 */
public final class PolymorphicSerializer extends BaseSerializer {
    public final ClassType baseClass;
    public final SerializersModule module;
    public final LazyValue lazyDescriptor;

    public PolymorphicSerializer(ClassRef baseClass) {
        this.baseClass = baseClass;
        // This constructor always uses the empty module, so no subclasses are registered.
        this.module = SerializersModule.EMPTY;
        int flag = 2;
        // The descriptor is built on first access
        this.lazyDescriptor = LazyUtils.lazy(flag, new i_2(11, this));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // The first call builds the descriptor; later calls return that same instance.
        return (SerialDescriptor) this.lazyDescriptor.getValue();
    }

    @Override
    public final String toString() {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + this.baseClass + ")";
    }
}
