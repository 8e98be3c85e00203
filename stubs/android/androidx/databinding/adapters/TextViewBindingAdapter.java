// Stands in for the data binding adapters' TextViewBindingAdapter (the AAR is not served on Central).
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.util.Map;
import java.util.WeakHashMap;

public class TextViewBindingAdapter {
    private static final Map<TextView, TextWatcher> WATCHERS = new WeakHashMap<>();

    /** Sets the text only when it differs, so the cursor of an edited field is not reset. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) return;
        if (text instanceof Spanned ? text.equals(oldText) : !haveContentsChanged(text, oldText)) return;
        view.setText(text);
    }

    public static String getTextString(TextView view) { return view.getText().toString(); }

    /** Replaces the watcher set earlier by this adapter; textAttrChanged hears every change of the text. */
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on, AfterTextChanged after, InverseBindingListener textAttrChanged) {
        TextWatcher watcher = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            watcher = new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int a) { if (before != null) before.beforeTextChanged(s, start, count, a); }
                @Override public void onTextChanged(CharSequence s, int start, int b, int count) {
                    if (on != null) on.onTextChanged(s, start, b, count);
                    if (textAttrChanged != null) textAttrChanged.onChange();
                }
                @Override public void afterTextChanged(Editable s) { if (after != null) after.afterTextChanged(s); }
            };
        }
        TextWatcher old = watcher == null ? WATCHERS.remove(view) : WATCHERS.put(view, watcher);
        if (old != null) view.removeTextChangedListener(old);
        if (watcher != null) view.addTextChangedListener(watcher);
    }

    private static boolean haveContentsChanged(CharSequence a, CharSequence b) {
        if ((a == null) != (b == null)) return true;
        if (a == null) return false;
        return !a.toString().equals(b.toString());
    }

    public interface BeforeTextChanged { void beforeTextChanged(CharSequence s, int start, int count, int after); }

    public interface OnTextChanged { void onTextChanged(CharSequence s, int start, int before, int count); }

    public interface AfterTextChanged { void afterTextChanged(Editable s); }
}
