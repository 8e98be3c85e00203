/*
 * Binds a CallViewModel to the active-call views: contact name and phone number go to the name and
 * status texts, and the value of mediatorMessages goes to the duration text. onClick hangs up the
 * model's active call, and the listener built from this handler is set on closeButton.
 * setViewModel and onFieldChange set bits in mDirtyFlags and request a rebind; executeBindings
 * then takes and clears the bits and rewrites only the views each bit covers. Bit 0x1 tracks the
 * LiveData, 0x2 the view model and 0x4 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.obrenor.client.NexmoCall;
import com.lanlenex.silvertech.R;

import app.viewmodel.CallEndListener;
import app.viewmodel.CallViewModel;
import callback.BindingClickListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActiveCallBinding extends ActiveCallBaseBinding implements BindingClickListener.BindingClickHandler {
    /**
     * Only the avatar is located by id, into slot 5; the other slots are found by their binding
     * tags.
     */
    public static final SparseIntArray viewIdIndexMap;
    public long mDirtyFlags;
    public final View.OnClickListener clickListener;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.ivCalleeAvatar, 5);
    }

    public ActiveCallBinding(final DataBindingComponent bindingComponent, final View view) {
        // Six slots: 0 is the root layout, 1 to 3 the name, status and duration texts, 4 the close
        // button and 5 the avatar.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdIndexMap));
    }

    // Receives the views found once by mapBindings
    private ActiveCallBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 for the LiveData and slot 1 for the view
        // model.
        super(bindingComponent, view, 2, (ImageButton) bindings[4], (ImageView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.closeButton.setTag(null);
        this.callLayout.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.durationText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int n, final View view) {
        // If either the model or its activeCall is null, nothing happens; the id argument is not
        // consulted.
        final CallViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            final NexmoCall activeCall = viewModel.activeCall;
            if (activeCall != null) {
                activeCall.hangup(new CallEndListener(viewModel));
            }
        }
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags2;
        // Copying and zeroing the bits under one lock means a change flagged during this pass
        // stays set for the next one.
        synchronized (this) {
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CallViewModel viewModel = this.viewModel;
        String contactName = null;
        final long changedFlags = 0x7L & mDirtyFlags2;
        String s;
        String d;
        if (changedFlags != 0L) {
            // Name and number are read only for view-model or full rebinds; a LiveData-only change
            // leaves both null, and the texts are written under the same 0x6 test, so they keep
            // their old values.
            if ((mDirtyFlags2 & 0x6L) != 0L && viewModel != null) {
                s = viewModel.phoneNumber;
                contactName = viewModel.contactName;
            } else {
                s = null;
                contactName = null;
            }
            LiveData<?> mediatorMessages;
            if (viewModel != null) {
                mediatorMessages = viewModel.mediatorMessages;
            } else {
                mediatorMessages = null;
            }
            // Re-registering on each pass moves the observer to a new model's LiveData, and a null
            // model drops it.
            this.updateLiveDataRegistration(0, mediatorMessages);
            d = null;
            if (mediatorMessages != null) {
                // The value must be a String or null, or the cast throws ClassCastException.
                d = (String) mediatorMessages.getValue();
            }
        } else {
            d = null;
            s = null;
        }
        if ((mDirtyFlags2 & 0x4L) != 0L) {
            // Only a full rebind sets the listener, which is enough because onClick reads the
            // current model on each call.
            this.closeButton.setOnClickListener(this.clickListener);
        }
        if ((mDirtyFlags2 & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, contactName);
            TextViewBindingAdapter.setText(this.statusText, s);
        }
        // Example: a LiveData change gives flags 0x1, so only the duration text is rewritten.
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.durationText, d);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ors, replacing pending bits with 0x4, which the 0x7 and 0x6
            // masks both cover.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                final CallViewModel viewModel = (CallViewModel) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                final LiveData<?> mediatorMessages = (LiveData<?>) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
    }

    @Override
    public void setViewModel(final CallViewModel viewModel) {
        // Moves the change observer from the previous model to this one before storing it.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }
}
