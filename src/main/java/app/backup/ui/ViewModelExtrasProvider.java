/*
 * Supplies the default CreationExtras for a view model whose owner comes from a Lazy. Every mode
 * runs the same code. It gets the owner through CursorFactory.ownerOf and returns that owner's
 * default creation extras, or CreationExtras.Empty when the owner does not implement
 * HasDefaultViewModelProviderFactory. ViewModelStoreProvider and ViewModelFactoryProvider take the
 * store and the factory from the same kind of Lazy owner, so together the three give a
 * ViewModelProvider all of its inputs from one owner.
 */
package app.backup.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.CursorFactory;

public final class ViewModelExtrasProvider extends Lambda implements Function0 {
    public final int mode;
    /**
     * This class does not cache the owner; each getDefaultExtras call passes it to
     * CursorFactory.ownerOf again.
     */
    public final Lazy owner;

    public ViewModelExtrasProvider(Lazy owner, int mode) {
        // Passes arity 0 to the Kotlin Lambda base.
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * A fragment or activity owner returns its own default extras, such as its saved-state
     * registry and arguments. An owner without HasDefaultViewModelProviderFactory yields Empty,
     * which leaves a factory that needs a SavedStateHandle nothing to build one from.
     */
    public final CreationExtras getDefaultExtras() {
        switch (this.mode) {
            case 0:
                ViewModelStoreOwner chainedParent1Owner = CursorFactory.ownerOf(this.owner);
                // The instanceof test keeps the cast from failing on owners that only implement
                // ViewModelStoreOwner.
                return chainedParent1Owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 1:
                ViewModelStoreOwner chainedParent1Owner2 = CursorFactory.ownerOf(this.owner);
                return chainedParent1Owner2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 2:
                ViewModelStoreOwner chainedParent1Owner3 = CursorFactory.ownerOf(this.owner);
                return chainedParent1Owner3 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner3).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 3:
                ViewModelStoreOwner chainedParent1Owner4 = CursorFactory.ownerOf(this.owner);
                return chainedParent1Owner4 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner4).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 4:
                ViewModelStoreOwner chainedParent1Owner5 = CursorFactory.ownerOf(this.owner);
                return chainedParent1Owner5 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner5).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 5:
                ViewModelStoreOwner chainedParent1Owner6 = CursorFactory.ownerOf(this.owner);
                return chainedParent1Owner6 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner6).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            default:
                ViewModelStoreOwner chainedParent1Owner7 = CursorFactory.ownerOf(this.owner);
                return chainedParent1Owner7 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner7).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every case returns the same value, so mode has no effect on the result.
        switch (this.mode) {
            case 0:
                return getDefaultExtras();
            case 1:
                return getDefaultExtras();
            case 2:
                return getDefaultExtras();
            case 3:
                return getDefaultExtras();
            case 4:
                return getDefaultExtras();
            case 5:
                return getDefaultExtras();
            default:
                return getDefaultExtras();
        }
    }
}
