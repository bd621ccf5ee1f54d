package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Helpers that make the pinned header type occupy a whole row in grid and staggered layouts.
 */
public class StickyLayoutUtils {

  /**
   * Make recyclerGrid works correct with {@link androidx.recyclerview.widget.GridLayoutManager}
   * header indicated by pinnedHeaderType should be {@link GridLayoutManager#getSpanCount()} span size.
   */
  public static void setupGridSpanSize(final RecyclerView recyclerGrid, final androidx.recyclerview.widget.RecyclerView.Adapter adapter, final int pinnedHeaderType) {

    final RecyclerView.LayoutManager layoutManager = recyclerGrid.getLayoutManager();

    if (layoutManager instanceof GridLayoutManager) {

      final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      // The previous lookup is kept so other items keep their span sizes. Calling this again wraps
      // the wrapper and gives the same result.
      final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();

      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // Positions come from the layout manager, so adapter must be the one attached to
          // recyclerGrid.
          if (adapter.getItemViewType(position) == pinnedHeaderType) {
            return gridLayoutManager.getSpanCount();
          }

          if (originalLookup != null) {
            return originalLookup.getSpanSize(position);
          }

          // default span size is always 1
          return 1;
        }
      });
    }
  }

  /**
   * If the holder's LayoutParams are {@link StaggeredGridLayoutManager.LayoutParams},
   * the header indicated by pinnedHeaderType spans the full width; other items do not.
   */
  public static void setFullSpanForHeader(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int pinnedHeaderType) {

    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
    if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
      StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;

      // Uses the layout position, which can differ from the adapter position while updates are
      // pending. Calling this on every bind reapplies it per holder.
      lp.setFullSpan(adapter.getItemViewType(holder.getLayoutPosition()) == pinnedHeaderType);

    }
  }


}
