// Stands for androidx.loader.app.LoaderManagerImpl.LoaderInfo: the LiveData a loader's result is delivered to.
package a1;

import androidx.lifecycle.MutableLiveData;

import task.c_2;

public class a_2 extends MutableLiveData implements c_2 {
    public final void k(Object value) {
        setValue(value);
    }

    public final void i(Object value) {
        postValue(value);
    }
}
