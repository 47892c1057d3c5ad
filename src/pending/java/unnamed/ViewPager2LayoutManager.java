/*
 * Linear layout manager bound to a ViewPager2. It sizes its extra layout space from the pager's
 * offscreen page limit, and it labels each child's accessibility node with the child's position
 * along the pager's orientation. o0 returns false for every request, while V and j0 defer to the
 * superclass after touching pager.B.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2LayoutManager extends LinearLayoutManager {

    public final ViewPager2 pager;

    public ViewPager2LayoutManager(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }

    @Override
    public final boolean o0(RecyclerView recyclerView, View view, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }

    @Override
    public final void E0(RecyclerViewState state, int[] extraLayoutSpace) {
        ViewPager2 viewPager2 = this.pager;
        int offscreenPageLimit = viewPager2.getOffscreenPageLimit();
        // A limit of -1 defers to the superclass. Otherwise both ends get the page size times the
        // limit; for example, a 1000 px page with limit 2 gives 2000 on each side.
        if (offscreenPageLimit == -1) {
            super.E0(state, extraLayoutSpace);
            return;
        }
        int pageSize = viewPager2.getPageSize() * offscreenPageLimit;
        extraLayoutSpace[0] = pageSize;
        extraLayoutSpace[1] = pageSize;
    }

    @Override
    public final void X(androidx.recyclerview.widget.f recycler, RecyclerViewState state, View view, NodeInfo info) {
        int rowIndex;
        int columnIndex;
        ViewPager2 viewPager2 = (ViewPager2) this.pager.B.e;
        // Orientation 1 fills the row index and orientation 0 the column index, each from
        // e.G(view). The other index stays 0, and both spans are 1.
        if (viewPager2.getOrientation() == 1) {
            viewPager2.g.getClass();
            rowIndex = androidx.recyclerview.widget.e.G(view);
        } else {
            rowIndex = 0;
        }
        if (viewPager2.getOrientation() == 0) {
            viewPager2.g.getClass();
            columnIndex = androidx.recyclerview.widget.e.G(view);
        } else {
            columnIndex = 0;
        }
        info.setCollectionItemInfo(ProductRequest.ofCollectionItem(false, rowIndex, 1, columnIndex, 1));
    }

    @Override
    public final void V(androidx.recyclerview.widget.f recycler, RecyclerViewState state, NodeInfo info) {
        super.V(recycler, state, info);
        // getClass throws NullPointerException if pager.B is null.
        this.pager.B.getClass();
    }

    @Override
    public final boolean j0(androidx.recyclerview.widget.f recycler, RecyclerViewState state, int action, Bundle bundle) {
        this.pager.B.getClass();
        return super.j0(recycler, state, action, bundle);
    }
}
