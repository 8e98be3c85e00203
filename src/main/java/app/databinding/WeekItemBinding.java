/*
 * Abstract binding with no variables whose only view is a single TextView, stored by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WeekItemBinding extends ViewDataBinding {

	public static final int NONE = 0;

	public final TextView textView;

	public WeekItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.textView = textView;
	}

}
