package b1;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/** androidx.lifecycle.MediatorLiveData under its renamed name, with the renamed members the callers use. */
public class k_2<T> extends MediatorLiveData<T> {
    /** addSource */
    public <S> void n(LiveData<S> source, Observer<? super S> onChanged) { addSource(source, onChanged); }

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
}
