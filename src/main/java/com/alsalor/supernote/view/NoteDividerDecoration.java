/*
 * Draws the drawable given by resource id as a horizontal divider under each visible list child,
 * spanning the list's width inside its padding.
 */
package com.alsalor.supernote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class NoteDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public NoteDividerDecoration(Context context, int id) {
        this.divider = ContextCompat.getDrawable(context, id);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin and is as tall as its
            // intrinsic height; onDraw paints beneath the children, and the last child gets a
            // divider too.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
