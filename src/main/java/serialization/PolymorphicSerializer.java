/*
 * Wraps a base class in a polymorphic serializer that always uses the library's empty serializers
 * module. Its descriptor is borrowed from the library's own PolymorphicSerializer for the same
 * class, and is created only on the first getDescriptor call. toString reports the base class.
 */
package serialization;

import kotlin.LazyKt;

import kotlin.reflect.KClass;

import kotlinx.serialization.internal.AbstractPolymorphicSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;
import kotlinx.serialization.modules.SerializersModule;

import kotlinx.serialization.modules.SerializersModuleKt;

public final class PolymorphicSerializer extends AbstractPolymorphicSerializer {
    public final KClass baseClass;
    public final SerializersModule module;
    public final Lazy lazyDescriptor;

    public PolymorphicSerializer(KClass baseClass) {
        this.baseClass = baseClass;
        // Always the empty module, since the constructor accepts no other.
        this.module = SerializersModuleKt.getEmptySerializersModule();
        int flag = 2;
        // The descriptor is built on first access
        this.lazyDescriptor = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.PolymorphicSerializer(baseClass).getDescriptor());
    }

    @Override
    public final KClass getBaseClass() {
        return this.baseClass;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // In PUBLICATION mode, concurrent first calls may each build a descriptor, but only one
        // value is kept and returned from then on.
        return (SerialDescriptor) this.lazyDescriptor.getValue();
    }

    @Override
    public final String toString() {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + this.baseClass + ")";
    }
}
