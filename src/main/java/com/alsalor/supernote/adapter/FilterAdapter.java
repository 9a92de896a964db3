/*
 * Binds each label to a row and shows the check mark only on the row whose position equals
 * currentFilter, which is fixed when the adapter is built. A tap hands the row's position to the
 * listener, so the caller maps positions back to its own sort options. Because currentFilter is
 * final, moving the mark to another row takes a new adapter.
 */
package com.alsalor.supernote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalor.supernote.R;
import com.alsalor.supernote.listener.ItemClickListener;

import java.util.List;

/**
 * The sort rows of the filter dialog, the current one marked. A tap reports the row's position.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    private final Context context;
    private final List<String> items;
    private final ItemClickListener listener;
    /**
     * Position of the marked row; a value outside 0 to size - 1 leaves every row unmarked.
     */
    private final int currentFilter;

    public FilterAdapter(Context context, List<String> items, ItemClickListener listener, int currentFilter) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.currentFilter = currentFilter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.row_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        holder.tvFilter.setText(items.get(position));
        // INVISIBLE rather than GONE keeps the mark's space, so the labels stay aligned across
        // rows; it is set on every bind because holders are reused.
        holder.imgCheck.setVisibility(position == currentFilter ? View.VISIBLE : View.INVISIBLE);
    }

    public class FilterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvFilter;
        ImageView imgCheck;

        public FilterHolder(View view) {
            super(view);
            tvFilter = view.findViewById(R.id.tvFilter);
            imgCheck = view.findViewById(R.id.imgCheck);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taken from the adapter when the tap happens, not at bind time, so it matches the
            // row's current place in the list.
            listener.onItemClicked(getAdapterPosition());
        }
    }
}
