package androidx.lifecycle;

/** The minifier's name for androidx.lifecycle.MutableLiveData: d = getValue, e = observe, i = setValue. */
public class g0_2<T> extends MutableLiveData<T> {
    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void i(T value) {
        setValue(value);
    }
}
