/*
 * Gives grid cells offsets that make the gaps even, with the column taken as the adapter position
 * modulo spanCount.
 */
package com.alsalor.supernote.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;


    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        int pos = position % spanCount;
        if (includeEdge) {
            // Each column's left and right add up to spacing plus spacing/spanCount, so every cell
            // gives up the same width; with 3 columns and spacing 30, the columns get left/right
            // of 30/10, 20/20 and 10/30.
            outRect.left = spacing - pos * spacing / spanCount;
            outRect.right = (pos + 1) * spacing / spanCount;
            if (position < spanCount) { // top edge
                outRect.top = spacing;

            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges the outer columns get no outer gap, and only rows after the first get
            // a top gap; with 3 columns and spacing 30 the offsets are 0/20, 10/10 and 20/0.
            outRect.left = pos * spacing / spanCount;
            outRect.right = spacing - (pos + 1) * spacing / spanCount;
            if (position >= spanCount) {

                outRect.top = spacing; // item top
            }
        }
    }
}
