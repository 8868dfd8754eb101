/*
 * Offsets grid cells so every column keeps the same width after the gaps. The column gap is shared
 * out across a row's cells, and every row except the first gets rowSpace above it.
 */
package com.dallatro.iqoriw.anzhuang.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the columns of a grid, and between its rows.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpace;
    private final int colSpace;

    public GridSpaceItemDecoration(int spanCount, int rowSpace, int colSpace) {
        this.spanCount = spanCount;
        this.rowSpace = rowSpace;
        this.colSpace = colSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column math assumes every item spans exactly one column.
        int column = position % spanCount;
        // For spanCount 3 and colSpace 30, column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each cell loses 20 px, and each gap is 30 px.
        outRect.left = column * colSpace / spanCount;
        outRect.right = colSpace - (column + 1) * colSpace / spanCount;
        outRect.top = position >= spanCount ? rowSpace : 0;
    }
}
