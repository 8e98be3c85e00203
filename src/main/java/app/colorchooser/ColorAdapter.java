/*
 * Supplies a fixed palette of twelve hex colors to a RecyclerView, one cell per color.
 * onCreateViewHolder inflates the cell layout and finds its color view; onBindViewHolder makes the
 * cell square, paints it with the color at that position and attaches a click handler built on the
 * holder.
 */
package app.colorchooser;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickHandler;

import views.ViewInflater;

import com.lanlenex.silvertech.R;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each entry must be a #RRGGBB string that Color.parseColor accepts. The array's length is the
     * item count, so adding or removing an entry changes the grid.
     */
    public final String[] colors = {
            "#42BC9B", "#4ECC6D", "#4899DE", "#AC7AC6", "#37495E", "#ECC300",
            "#DF7D0B", "#DE4A37", "#EDF0F1", "#D3B56D", "#EC6B77", "#1A508A"
    };
    /**
     * Kept from the constructor; ColorSelectListener declares no methods.
     */
    public ColorSelectListener listener;

    public ColorAdapter(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;

        // make each color cell square
        holder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int width = holder.itemView.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        holder.itemView.setLayoutParams(layoutParams);

        // position indexes the array directly, so it must stay below colors.length.
        final String color = colors[position];
        colorViewHolder.colorSquare.setBackgroundColor(Color.parseColor(color));
        // A new handler is made on every bind, holding this holder.
        holder.itemView.setOnClickListener(new ClickHandler(colorViewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_color, parent, false);
        return new ColorViewHolder(itemView);
    }

    public interface ColorSelectListener {
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this holder belongs to. */
        public final ColorAdapter outer = ColorAdapter.this;
        public View colorSquare;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorSquare = itemView.findViewById(R.id.vw_color_square);
        }
    }
}
