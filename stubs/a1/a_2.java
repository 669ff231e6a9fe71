// Stands for androidx.loader.app.LoaderManagerImpl.LoaderInfo: the LiveData a loader's result is delivered to.
package a1;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.loader.content.Loader;

public class a_2 extends MutableLiveData implements Loader.OnLoadCompleteListener {
    public final void k(Object value) {
        setValue(value);
    }

    public final void i(Object value) {
        postValue(value);
    }

    @Override
    public void onLoadComplete(Loader loader, Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            k(data);
        } else {
            i(data);
        }
    }
}
