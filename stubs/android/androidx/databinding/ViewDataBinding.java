// Stands in for the AndroidX data binding runtime's ViewDataBinding (the AAR is not served on Central).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/** Holds a layout's root view, maps its tagged views, watches observables and live data, and runs the generated executeBindings when something is dirty. */
public abstract class ViewDataBinding implements Observable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final View mRoot;
    private final Object[] mLocalFieldObservers;
    private final Runnable mRebindRunnable = () -> { synchronized (this) { mPendingRebind = false; } executePendingBindings(); };
    private boolean mPendingRebind;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartListener;
    private PropertyChangeRegistry mCallbacks;
    private ViewDataBinding mContainingBinding;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new Object[localFieldCount];
        DataBindingUtil.BINDINGS.put(root, new java.lang.ref.WeakReference<>(this));
    }

    public View getRoot() { return mRoot; }

    public LifecycleOwner getLifecycleOwner() { return mLifecycleOwner; }

    /** Live data is observed for this owner; pending bindings run when it starts. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (mLifecycleOwner == owner) return;
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        mLifecycleOwner = owner;
        if (owner != null) {
            if (mOnStartListener == null)
                mOnStartListener = (source, event) -> { if (event == Lifecycle.Event.ON_START) executePendingBindings(); };
            owner.getLifecycle().addObserver(mOnStartListener);
        }
        for (Object o : mLocalFieldObservers)
            if (o instanceof LiveDataListener) ((LiveDataListener) o).observe(owner);
    }

    public boolean setVariable(int variableId, Object value) { return false; }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the generated bindings now if anything changed since the last pass (the containing binding runs an included one's this way). */
    public void executePendingBindings() {
        if (hasPendingBindings()) executeBindings();
    }

    /** Makes an included layout's binding rebind with this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.mContainingBinding = this;
    }

    /** Schedules a bindings pass on the main thread, held back while the lifecycle owner is not started. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
    }

    /** Watches an observable in one local field slot; true when the watched object changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Object old = mLocalFieldObservers[localFieldId];
        if (old instanceof PropertyListener && ((PropertyListener) old).target == observable) return false;
        unregisterFrom(localFieldId);
        if (observable != null) {
            PropertyListener l = new PropertyListener(localFieldId, observable);
            mLocalFieldObservers[localFieldId] = l;
            observable.addOnPropertyChangedCallback(l);
        }
        return true;
    }

    /** Watches a LiveData in one local field slot for the lifecycle owner; true when the watched data changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        Object old = mLocalFieldObservers[localFieldId];
        if (old instanceof LiveDataListener && ((LiveDataListener) old).target == liveData) return false;
        unregisterFrom(localFieldId);
        if (liveData != null) {
            LiveDataListener l = new LiveDataListener(localFieldId, liveData);
            mLocalFieldObservers[localFieldId] = l;
            l.observe(mLifecycleOwner);
        }
        return true;
    }

    protected boolean unregisterFrom(int localFieldId) {
        Object old = mLocalFieldObservers[localFieldId];
        mLocalFieldObservers[localFieldId] = null;
        if (old instanceof PropertyListener) ((PropertyListener) old).target.removeOnPropertyChangedCallback((PropertyListener) old);
        else if (old instanceof LiveDataListener) ((LiveDataListener) old).observe(null);
        return old != null;
    }

    private class PropertyListener extends Observable.OnPropertyChangedCallback {
        final int id; final Observable target;
        PropertyListener(int id, Observable target) { this.id = id; this.target = target; }
        @Override public void onPropertyChanged(Observable sender, int propertyId) { handleFieldChange(id, sender, propertyId); }
    }

    private class LiveDataListener implements Observer<Object> {
        final int id; final LiveData<?> target; LifecycleOwner owner;
        LiveDataListener(int id, LiveData<?> target) { this.id = id; this.target = target; }
        @SuppressWarnings("unchecked")
        void observe(LifecycleOwner newOwner) {
            if (owner != null) target.removeObserver(this);
            owner = newOwner;
            if (newOwner != null) ((LiveData<Object>) target).observe(newOwner, this);
        }
        @Override public void onChanged(Object o) { handleFieldChange(id, target, 0); }
    }

    // Observable of the binding itself (notifyPropertyChanged in the generated setters).
    @Override public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) { if (mCallbacks == null) mCallbacks = new PropertyChangeRegistry(); mCallbacks.add(callback); }
    @Override public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) { if (mCallbacks != null) mCallbacks.remove(callback); }
    public void notifyPropertyChanged(int fieldId) { PropertyChangeRegistry cbs; synchronized (this) { cbs = mCallbacks; } if (cbs != null) cbs.notifyCallbacks(this, fieldId, null); }
    public void notifyChange() { notifyPropertyChanged(0); }

    public static boolean safeUnbox(Boolean b) { return b != null && b; }
    public static int safeUnbox(Integer i) { return i == null ? 0 : i; }
    public static long safeUnbox(Long l) { return l == null ? 0L : l; }

    /** Inflates a layout and binds it through the app's mapper. */
    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /** Finds the views of a layout: tags "layout/..._0" (the root) and "binding_N", ids named in viewsWithIds, and included layouts. */
    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings((DataBindingComponent) bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && DataBindingUtil.getBinding(view) != null) return;
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumber(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) bindings[index] = view;
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = Integer.parseInt(tag.substring(8));
            if (bindings[index] == null) bindings[index] = view;
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound && viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        // Includes are matched in order: each one takes the next unused entry of the same layout name.
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && indexInIncludes < includes.layouts.length && includes.layouts[indexInIncludes] != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                int slash = childTag.indexOf('/');
                if (childTag.startsWith("layout") && childTag.endsWith("_0") && slash > 0) {
                    String name = childTag.substring(slash + 1, childTag.length() - 2);
                    String[] names = includes.layouts[indexInIncludes];
                    for (int k = minInclude; k < names.length && !isInclude; k++) {
                        if (name.equals(names[k])) {
                            int index = includes.indexes[indexInIncludes][k];
                            if (bindings[index] == null) bindings[index] = DataBindingUtil.bind(component, child, includes.layoutIds[indexInIncludes][k]);
                            isInclude = true;
                            minInclude = k + 1;
                        }
                    }
                }
            }
            if (!isInclude) mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean isNumber(String s, int from) {
        if (from >= s.length()) return false;
        for (int i = from; i < s.length(); i++) if (!Character.isDigit(s.charAt(i))) return false;
        return true;
    }

    /** The layouts included by a binding layout, per tagged parent slot: their names, binding slots and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
