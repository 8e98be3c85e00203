/*
 * Abstract binding with no variables that only keeps two ImageViews, an image and an empty-state
 * image, both set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagesBinding extends ViewDataBinding {

    public final ImageView emptyImage;
    public final ImageView image;

    public ImagesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView emptyImage, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.image = image;
    }

}
