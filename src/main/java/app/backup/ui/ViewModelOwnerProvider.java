/*
 * Turns an owner-producing function into a Function0 that returns the producer's result as a
 * ViewModelStoreOwner. The producer is called again on every invoke, and nothing is cached. All
 * modes take the same path, so mode has no effect.
 */
package app.backup.ui;

import androidx.fragment.app.o1_2;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    public final int mode;
    public final Function0 provider;

    /**
     * The producer is kept as a plain Function0. Its result's type is checked only by the cast in
     * getStoreOwner.
     */
    public ViewModelOwnerProvider(o1_2 ownerProducer, int mode) {
        super(0);
        this.mode = mode;
        this.provider = ownerProducer;
    }

    public final ViewModelStoreOwner getStoreOwner() {
        switch (this.mode) {
            case 0:
                // A result that is not a ViewModelStoreOwner throws ClassCastException here, while
                // null passes the cast unchanged.
                return (ViewModelStoreOwner) this.provider.invoke();
            case 1:
                return (ViewModelStoreOwner) this.provider.invoke();
            case 2:
                return (ViewModelStoreOwner) this.provider.invoke();
            case 3:
                return (ViewModelStoreOwner) this.provider.invoke();
            case 4:
                return (ViewModelStoreOwner) this.provider.invoke();
            case 5:
                return (ViewModelStoreOwner) this.provider.invoke();
            default:
                return (ViewModelStoreOwner) this.provider.invoke();
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Every case returns the same value.
                return getStoreOwner();
            case 1:
                return getStoreOwner();
            case 2:
                return getStoreOwner();
            case 3:
                return getStoreOwner();
            case 4:
                return getStoreOwner();
            case 5:
                return getStoreOwner();
            default:
                return getStoreOwner();
        }
    }
}
