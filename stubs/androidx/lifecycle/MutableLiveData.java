// Stand-in for androidx.lifecycle.MutableLiveData (Lifecycle 2.6).
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    public MutableLiveData() {
    }

    public MutableLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    /** setValue under its obfuscated name. */
    public void j(T value) {
        setValue(value);
    }
}
