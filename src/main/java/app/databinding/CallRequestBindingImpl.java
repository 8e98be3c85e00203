/*
 * Binds a SwitchViewModel to the call request layout. setViewModel() and the view model's
 * observable notifications set dirty bit 1, and invalidateAll() sets bit 2. requestRebind() then
 * leads to executeBindings(), which fills the title and description from the project config, falls
 * back to string resources, and attaches the OK click listener. A click on OK reaches onClick(),
 * which posts TRUE to the view model's returnHome.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.SwitchViewModel;
import androidx.databinding.DataBindingComponent;
import callback.BindingClickListener;
import com.lanlenex.silvertech.R;

public class CallRequestBindingImpl extends CallRequestBinding implements BindingClickListener.BindingClickHandler {

    /**
     * Maps the view id ivOk to slot 4 of the array mapBindings() fills; slots 0 to 3 come from the
     * layout's binding tags.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();
    /**
     * Starts at -1, but the constructor's invalidateAll() replaces it with 2.
     */
    public long dirtyFlags = -1;
    public final View.OnClickListener okClickListener;

    static {
        viewIdsMap.put(R.id.ivOk, 4);
    }

    public CallRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdsMap));
    }

    private CallRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the OK button, 2 the description, 1 the title and 4 the icon; a local field
        // count of 1 covers the view model registration.
        super(bindingComponent, root, 1, (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.okButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        okClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are updated sets new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
		SwitchViewModel switchViewModel = this.mViewModel;
        String shownDescription = null;
        String shownTitle;
        long viewModelFlags = dirtyFlags & 3;
        // When bits are set but there is no view model, both strings stay null and the texts are
        // cleared below.
        if (viewModelFlags != 0 && switchViewModel != null) {
            String title = switchViewModel.callRequest.getProjectConfig().getCallRequestedInfoTitle();
            // Example: a project config title of null shows the video_call_sent string, and any
            // other title is shown as it is.
            shownTitle = title == null ? switchViewModel.context.getString(R.string.video_call_sent) : title;
            String description = switchViewModel.callRequest.getProjectConfig().getCallRequestedInfoDescription();
            shownDescription = description != null ? description : switchViewModel.context.getString(R.string.call_request_call_back_desc);
        } else {
            shownTitle = null;
        }
        if ((dirtyFlags & 2) != 0) {
            this.okButton.setOnClickListener(this.okClickListener);
        }
        if (viewModelFlags != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, shownDescription);
            TextViewBindingAdapter.setText(this.titleText, shownTitle);
        }
    }

    @Override
    public final void onClick(int i, View view) {
		SwitchViewModel switchViewModel = this.mViewModel;
        if ((switchViewModel != null ? 1 : 0) != 0) {
            switchViewModel.returnHome.postValue(Boolean.TRUE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, but it lies inside mask 3, so executeBindings() also recomputes the texts.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the view model registered in setViewModel(), is handled here.
        if (i != 0) {
            return false;
        }
		SwitchViewModel switchViewModel = (SwitchViewModel) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(SwitchViewModel switchViewModel) {
        // Field id 0 here has to match the id onFieldChange() accepts.
        updateRegistration(0, switchViewModel);
        this.mViewModel = switchViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}
