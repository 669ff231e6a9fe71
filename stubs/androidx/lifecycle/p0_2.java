// Stands for androidx.lifecycle.MutableLiveData under its R8 name (k: setValue, i: postValue).
package androidx.lifecycle;

public class p0_2 extends MutableLiveData<Object> {
    public p0_2() {
        super();
    }

    public void k(Object value) {
        setValue(value);
    }

    public void i(Object value) {
        postValue(value);
    }
}
