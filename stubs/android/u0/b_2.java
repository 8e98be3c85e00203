// Stands in for the data binding adapters' TextViewBindingAdapter under its renamed name (a = getTextString, b = setText, c = setTextWatcher).
package u0;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class b_2 {
    public static String a(TextView view) { return TextViewBindingAdapter.getTextString(view); }

    public static void b(TextView view, CharSequence text) { TextViewBindingAdapter.setText(view, text); }

    public static void c(TextView view, TextViewBindingAdapter.BeforeTextChanged before, TextViewBindingAdapter.OnTextChanged on,
            TextViewBindingAdapter.AfterTextChanged after, InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }
}
