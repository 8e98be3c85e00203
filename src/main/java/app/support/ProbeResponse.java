package app.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Hands every change of a text field's text to a callback.
 */
public final class ProbeResponse {

    public static void attach(TextView view, final ValueCallback<String> callback) {
        view.addTextChangedListener(new TextWatcher() {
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
        });
    }
}
