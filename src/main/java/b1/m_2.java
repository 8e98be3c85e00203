package b1;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/** androidx.lifecycle.MutableLiveData under its renamed name, with the renamed members the callers use. */
public class m_2<T> extends MutableLiveData<T> {
    public m_2() {}

    public m_2(T value) { super(value); }

    /** postValue */
    public void j(T value) { postValue(value); }

    /** setValue */
    public void m(T value) { setValue(value); }

    /** getValue */
    public T d() { return getValue(); }

    /** observe */
    public void f(LifecycleOwner owner, Observer<? super T> observer) { observe(owner, observer); }

    /** observeForever */
    public void g(Observer<? super T> observer) { observeForever(observer); }

    /** removeObserver */
    public void k(Observer<? super T> observer) { removeObserver(observer); }
}
