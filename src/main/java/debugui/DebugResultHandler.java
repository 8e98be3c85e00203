/*
 * Receives results from the debug fragment's subscriptions and acts on them by kind. It either
 * reloads logcat with the fragment's current query text, or writes the result's text to a private
 * app file.
 */
package debugui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lanlenex.oscar.debug.DebugFragment;
import com.lanlenex.oscar.model.remote.Response;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Objects;

public final class DebugResultHandler implements io.reactivex.functions.Consumer {
    public final int kind;
    public final DebugFragment fragment;

    public DebugResultHandler(DebugFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void accept(Object response) {
        switch (this.kind) {
            case 0: {
                DebugFragment fragment = this.fragment;
                // The received value is ignored here; only the query field's current text is used.
                fragment.loadLogcat(fragment.queryInput.getText().toString());
                return;
            }
            default: {
                Fragment fragment2 = this.fragment;
                Objects.requireNonNull(fragment2);
                ((Response) response).toString();
                String str = ((Response) response).toString();
                // MODE_PRIVATE replaces any earlier New_response.txt, so the file holds only the
                // latest response. Try-with-resources closes the writer on both success and
                // failure.
                try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fragment2.getActivity().openFileOutput("New_response.txt", Context.MODE_PRIVATE))) {
                    outputStreamWriter.write(str);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return;
            }
        }
    }
}
