/*
 * Every item gets spacing on its leading sides, and only the last item in each direction also gets
 * trailing spacing, so neighbours share one gap instead of doubling it. Any display mode other
 * than HORIZONTAL or GRID is handled as vertical.
 */
package com.torritra.helper;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same spacing (in pixels) around every item of a list: between items and at the list's
 * edges. The display mode says how the items are laid out.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    private final int spacing;
    private final int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();
        // Items that have no adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (displayMode) {
            case HORIZONTAL:
                outRect.left = spacing;
                outRect.right = position == itemCount - 1 ? spacing : 0;
                outRect.top = spacing;
                outRect.bottom = spacing;
                break;
            case GRID:
                int columns = parent.getLayoutManager() instanceof GridLayoutManager
                        ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
                // Rows round up; for example, 7 items in 3 columns make 3 rows, so positions 2 and
                // 5 get right spacing, and only position 6 gets bottom spacing. Without a
                // GridLayoutManager the grid counts as one column.
                int rows = (itemCount + columns - 1) / columns;
                outRect.left = spacing;
                outRect.right = position % columns == columns - 1 ? spacing : 0;
                outRect.top = spacing;
                outRect.bottom = position / columns == rows - 1 ? spacing : 0;
                break;
            default:
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = position == itemCount - 1 ? spacing : 0;
                break;
        }
    }
}
