/*
 * Chooses the ViewModelProvider.Factory for a view model whose owner comes from a Lazy. It prefers
 * the owner's default factory and falls back to the fragment's default factory. All modes share
 * one path: the owner comes from CursorFactory.ownerOf, and a factory is taken from it only if the
 * owner implements HasDefaultViewModelProviderFactory. ViewModelStoreProvider and
 * ViewModelExtrasProvider take the store and extras from the same kind of owner. A provider built
 * from all three therefore creates the view model with that owner's factory, except when the owner
 * supplies none.
 */
package app.backup.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.CursorFactory;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final int mode;
    /**
     * The fallback source of the factory, consulted only when the owner yields none.
     */
    public final Fragment fragment;
    /**
     * Passed through CursorFactory.ownerOf on each getDefaultFactory call; nothing is cached.
     */
    public final Lazy owner;

    public ViewModelFactoryProvider(Fragment fragment, Lazy owner, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
        this.owner = owner;
    }

    /**
     * The result is null only if the fragment's own getDefaultViewModelProviderFactory returns
     * null.
     */
    public final ViewModelProvider.Factory getDefaultFactory() {
        ViewModelProvider.Factory factory;
        switch (this.mode) {
            case 0:
                ViewModelStoreOwner chainedParent1Owner = CursorFactory.ownerOf(this.owner);
                // For example, an owner that is a plain ViewModelStoreOwner yields null here and
                // leads to the fragment's factory, while an owner that is itself a fragment yields
                // that fragment's factory.
                ViewModelProvider.Factory defaultViewModelProviderFactory = chainedParent1Owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner).getDefaultViewModelProviderFactory() : null;
                // After the null test, the assignment only copies the owner's non-null factory
                // into factory. The fragment is asked only when the owner gave none.
                if (defaultViewModelProviderFactory == null || (factory = defaultViewModelProviderFactory) == null) {
                    // Fragment.getDefaultViewModelProviderFactory rejects a detached fragment, so
                    // this fallback needs the fragment attached when it runs.
                    factory = this.fragment.getDefaultViewModelProviderFactory();
                }
                return factory;
            case 1:
                ViewModelStoreOwner chainedParent1Owner2 = CursorFactory.ownerOf(this.owner);
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = chainedParent1Owner2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner2).getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory2 == null || (factory = defaultViewModelProviderFactory2) == null) {
                    factory = this.fragment.getDefaultViewModelProviderFactory();
                }
                return factory;
            case 2:
                ViewModelStoreOwner chainedParent1Owner3 = CursorFactory.ownerOf(this.owner);
                ViewModelProvider.Factory defaultViewModelProviderFactory3 = chainedParent1Owner3 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner3).getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory3 == null || (factory = defaultViewModelProviderFactory3) == null) {
                    factory = this.fragment.getDefaultViewModelProviderFactory();
                }
                return factory;
            case 3:
                ViewModelStoreOwner chainedParent1Owner4 = CursorFactory.ownerOf(this.owner);
                ViewModelProvider.Factory defaultViewModelProviderFactory4 = chainedParent1Owner4 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner4).getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory4 == null || (factory = defaultViewModelProviderFactory4) == null) {
                    factory = this.fragment.getDefaultViewModelProviderFactory();
                }
                return factory;
            case 4:
                ViewModelStoreOwner chainedParent1Owner5 = CursorFactory.ownerOf(this.owner);
                ViewModelProvider.Factory defaultViewModelProviderFactory5 = chainedParent1Owner5 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner5).getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory5 == null || (factory = defaultViewModelProviderFactory5) == null) {
                    factory = this.fragment.getDefaultViewModelProviderFactory();
                }
                return factory;
            default:
                ViewModelStoreOwner chainedParent1Owner6 = CursorFactory.ownerOf(this.owner);
                ViewModelProvider.Factory defaultViewModelProviderFactory6 = chainedParent1Owner6 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) chainedParent1Owner6).getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory6 == null || (factory = defaultViewModelProviderFactory6) == null) {
                    factory = this.fragment.getDefaultViewModelProviderFactory();
                }
                return factory;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every case calls the same method, so mode has no effect on the result.
        switch (this.mode) {
            case 0:
                return getDefaultFactory();
            case 1:
                return getDefaultFactory();
            case 2:
                return getDefaultFactory();
            case 3:
                return getDefaultFactory();
            case 4:
                return getDefaultFactory();
            default:
                return getDefaultFactory();
        }
    }
}
