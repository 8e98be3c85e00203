package util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.support.ValueCallback;

/** Hands every change of a text field's text to a callback, as a String. */
public final class TextWatchers {
    private TextWatchers() {
    }

    public static TextWatcher addTextWatcher(EditText editText, final ValueCallback callback) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                callback.invoke(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        return watcher;
    }
}
