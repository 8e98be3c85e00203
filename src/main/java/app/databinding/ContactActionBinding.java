/*
 * Declares the view and variable fields for a contact row with a call button and a name label; a
 * concrete subclass implements the four setters, stores each value in its public field and turns
 * it into view updates.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContactActionBinding extends ViewDataBinding {

    /**
     * The variable fields are written by the setters and read on each rebind, while the two view
     * fields are fixed at construction.
     */
    public android.graphics.drawable.Drawable leftIcon;
    public java.lang.String contactName;
    public android.graphics.drawable.Drawable background;
    public java.lang.Boolean callEnabled;
    public final android.widget.ImageButton callButton;
    public final android.widget.TextView nameView;

    public ContactActionBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton callButton
        , android.widget.TextView nameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.callButton = callButton;
        this.nameView = nameView;
    }

    public abstract void setLeftIcon(android.graphics.drawable.Drawable leftIcon);

    public abstract void setContactName(java.lang.String contactName);

    public abstract void setBackground(android.graphics.drawable.Drawable background);

    public abstract void setCallEnabled(java.lang.Boolean callEnabled);
}
