// Stands in for the AndroidX data binding runtime's DataBindingUtil (the AAR is not served on Central).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Inflates binding layouts and binds them through the mappers the build generates. */
public class DataBindingUtil {
    /** Root view to its binding (the runtime keeps it in the view's dataBinding tag). */
    static final Map<View, WeakReference<ViewDataBinding>> BINDINGS = new WeakHashMap<>();
    private static final List<DataBinderMapper> MAPPERS = new ArrayList<>();
    private static DataBindingComponent sDefaultComponent;

    /** The app's mapper and its dependencies, loaded on first use. */
    private static synchronized List<DataBinderMapper> mappers() {
        if (MAPPERS.isEmpty()) {
            // A real build generates androidx.databinding.DataBinderMapperImpl naming the app's mapper; it is found here by that name.
            try {
                addMapper((DataBinderMapper) Class.forName("com.lanlenex.oscar.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the app's DataBinderMapperImpl is missing", e);
            }
        }
        return MAPPERS;
    }

    private static void addMapper(DataBinderMapper mapper) {
        for (DataBinderMapper m : MAPPERS) if (m.getClass() == mapper.getClass()) return;
        MAPPERS.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) addMapper(dependency);
    }

    public static DataBindingComponent getDefaultComponent() { return sDefaultComponent; }

    public static void setDefaultComponent(DataBindingComponent component) { sDefaultComponent = component; }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            int added = parent.getChildCount() - startChildren;
            if (added == 1) return bind(component, parent.getChildAt(startChildren), layoutId);
            View[] children = new View[added];
            for (int i = 0; i < added; i++) children[i] = parent.getChildAt(i + startChildren);
            return bind(component, children, layoutId);
        }
        return bind(component, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) return (T) binding;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View[] roots, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, roots, layoutId);
            if (binding != null) return (T) binding;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        WeakReference<ViewDataBinding> ref = BINDINGS.get(view);
        return ref == null ? null : (T) ref.get();
    }
}
