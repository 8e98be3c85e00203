/*
 * Shows the color palette as a dialog. The view is inflated from the dialog layout, and the cancel
 * button gets a click handler bound to this dialog. A ColorAdapter, whose listener is a
 * CallbackDispatcher built for this dialog, is then laid out in a grid.
 */
package app.colorchooser;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickHandler;

import com.lanlenex.silvertech.R;

public class ColorChooserDialog extends DialogFragment {
    public RecyclerView recyclerView;
    public static final int INITIAL_VALUE = 0x0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params set on the root in XML are not applied;
        // container is not used.
        View view = inflater.inflate(R.layout.dialog_color_layout, null);
        recyclerView = view.findViewById(R.id.rvColorChooser);
        TextView cancelButton = view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new ClickHandler(this));

        ColorAdapter colorAdapter = new ColorAdapter(new CallbackDispatcher(this));
        // Three columns, so the twelve palette colors fill four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(colorAdapter);
        return view;
    }
}
