// Stands for androidx.lifecycle.ViewModelProvider.NewInstanceFactory under its R8 name (a: create).
package androidx.lifecycle;

public abstract class u1_2 extends ViewModelProvider.NewInstanceFactory {
    public abstract ViewModel a(Class modelClass);

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) a(modelClass);
    }
}
