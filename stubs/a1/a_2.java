// Stands for androidx.loader.app.LoaderManagerImpl.LoaderInfo: the LiveData a loader's result is delivered to.
// ResultHandler delivers through k (main looper) or i (any other) itself, so onLoadComplete stays abstract here.
package a1;

import androidx.lifecycle.MutableLiveData;
import androidx.loader.content.Loader;

public abstract class a_2 extends MutableLiveData implements Loader.OnLoadCompleteListener {
    public final void k(Object value) {
        setValue(value);
    }

    public final void i(Object value) {
        postValue(value);
    }
}
