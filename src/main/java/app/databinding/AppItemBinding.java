/*
 * Abstract data-binding class that holds typed references to one layout's views: image and text
 * views, a ConstraintLayout, a CircularImageView and several included button bindings. A concrete
 * subclass passes the bound views to the constructor and implements setViewModel. inflate builds
 * the binding through ViewDataBinding.inflateInternal using the default binding component.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanlenex.silvertech.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AdminViewModel;
import com.lanlenex.oscar.util.uicomponents.CircularImageView;

public abstract class AppItemBinding extends ViewDataBinding  {
    public static final int NO_ID = 0;
    public @NonNull final ImageView icon;
    public @NonNull final TextView title;
    public @NonNull
    final ContactActionBinding primaryButton;
    public @NonNull
    final ContactActionBinding editButton;
    public @NonNull
    final ContactActionBinding removeButton;
    public @NonNull
    final AbstractListItemBinding requestButton;
    public @NonNull
    final TextView subtitle;
    public @NonNull
    final TextView status;
    public @NonNull
    final ImageView badgeIcon;
    public @NonNull final ImageView arrowIcon;
    public @NonNull
    final ImageView leadingIcon;
    public @NonNull
    final ImageView trailingIcon;
    public @NonNull
    final ConstraintLayout container;
    public @NonNull
    final TextView extraText;
    public @NonNull final ImageView extraIcon;
    public @NonNull
    final ContactActionBinding deleteButton;
    public final @NonNull CircularImageView avatar;

    /**
     * Nothing in this class reads or writes this field. Setting it is left to the subclass's
     * setViewModel.
     */
    public AdminViewModel viewModel;

    /**
     * The parameter order differs from the field order, because deleteButton and avatar come right
     * after requestButton. Callers must follow the parameter order. localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    public AppItemBinding(@NonNull Object bindingComponent, View root, int localFieldCount,
                             @NonNull ImageView icon,
                             @NonNull TextView title,
                             @NonNull ContactActionBinding PrimaryButton,
                             @NonNull ContactActionBinding EditButton,
                             @NonNull ContactActionBinding RemoveButton,
                             @NonNull AbstractListItemBinding RequestButton,
                             @NonNull ContactActionBinding DeleteButton,
                             @NonNull CircularImageView avatar,
                             @NonNull TextView subtitle,
                             @NonNull TextView status,
                             @NonNull ImageView badgeIcon,
                             @NonNull ImageView arrowIcon,
                             @NonNull ImageView leadingIcon,
                             @NonNull ImageView trailingIcon,
                             @NonNull ConstraintLayout container,
                             @NonNull TextView extraText,
                             @NonNull ImageView extraIcon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.primaryButton = PrimaryButton;
        this.editButton = EditButton;
        this.removeButton = RemoveButton;
        this.requestButton = RequestButton;
        this.deleteButton = DeleteButton;
        this.avatar = avatar;
        this.subtitle = subtitle;
        this.status = status;
        this.badgeIcon = badgeIcon;
        this.arrowIcon = arrowIcon;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.container = container;
        this.extraText = extraText;
        this.extraIcon = extraIcon;
    }

    public abstract void setViewModel(@Nullable AdminViewModel viewModel);

    /** Inflates fragment_contact_mobile_detail (its binding is built by the app's DataBinderMapperImpl). */
    public static AppItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. Otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_mobile_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
