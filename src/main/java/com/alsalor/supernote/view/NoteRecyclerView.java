/*
 * A RecyclerView that swaps its own visibility with a separate empty view whenever the adapter's
 * item count reaches or leaves zero. One observer is moved onto each adapter passed to setAdapter,
 * and every change it hears re-runs the same check.
 */
package com.alsalor.supernote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NoteRecyclerView extends RecyclerView {

    /**
     * Must be set through setViewEmpty before setAdapter, or before any data change while an
     * adapter is attached, because the check uses it without a null test.
     */
    private View emptyView;

    public NoteRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every callback re-checks the count, even for moves and in-place changes that cannot alter
     * it, so no kind of notify is missed.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    // Shows the empty view instead of the list while the adapter has no items.
    private void updateEmptyState() {
        if (getAdapter() != null) {
            if (getAdapter().getItemCount() == 0) {
                this.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer leaves the old adapter, so it is never registered twice on one adapter.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        // Runs the check at once for the new adapter, because registering an observer reports
        // nothing; with a null adapter it does nothing, and both views stay as they were.
        adapterDataObserver.onChanged();

    }

    public void setViewEmpty(View emptyView) {
        this.emptyView = emptyView;
    }
}
