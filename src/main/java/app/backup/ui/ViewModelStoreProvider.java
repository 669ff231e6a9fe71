/*
 * Returns the ViewModelStore of an owner that comes from a Lazy, so view models created through it
 * are kept in that owner's store rather than the caller's. All modes share one path: the owner
 * comes from CursorFactory.ownerOf and its store is read on every call.
 */
package app.backup.ui;

import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.CursorFactory;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final int mode;
    /**
     * This class does not cache the owner or its store; each getStore call goes through
     * CursorFactory.ownerOf again.
     */
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy owner, int mode) {
        // Passes arity 0 to the Kotlin Lambda base.
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    public final ViewModelStore getStore() {
        switch (this.mode) {
            case 0:
                // If the owner is a fragment, it must be attached when this runs, since
                // Fragment.getViewModelStore rejects detached fragments.
                ViewModelStore chainedParent1ViewModelStore = CursorFactory.ownerOf(this.owner).getViewModelStore();
                return chainedParent1ViewModelStore;
            case 1:
                ViewModelStore chainedParent1ViewModelStore2 = CursorFactory.ownerOf(this.owner).getViewModelStore();
                return chainedParent1ViewModelStore2;
            case 2:
                ViewModelStore chainedParent1ViewModelStore3 = CursorFactory.ownerOf(this.owner).getViewModelStore();
                return chainedParent1ViewModelStore3;
            case 3:
                ViewModelStore chainedParent1ViewModelStore4 = CursorFactory.ownerOf(this.owner).getViewModelStore();
                return chainedParent1ViewModelStore4;
            case 4:
                ViewModelStore chainedParent1ViewModelStore5 = CursorFactory.ownerOf(this.owner).getViewModelStore();
                return chainedParent1ViewModelStore5;
            case 5:
                ViewModelStore chainedParent1ViewModelStore6 = CursorFactory.ownerOf(this.owner).getViewModelStore();
                return chainedParent1ViewModelStore6;
            default:
                ViewModelStore chainedParent1ViewModelStore7 = CursorFactory.ownerOf(this.owner).getViewModelStore();
                return chainedParent1ViewModelStore7;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every case returns the same value, so mode has no effect on the result.
        switch (this.mode) {
            case 0:
                return getStore();
            case 1:
                return getStore();
            case 2:
                return getStore();
            case 3:
                return getStore();
            case 4:
                return getStore();
            case 5:
                return getStore();
            default:
                return getStore();
        }
    }
}
