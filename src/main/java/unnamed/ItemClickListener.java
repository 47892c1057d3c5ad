package unnamed;

import android.view.View;

/**
 * Click on a row. Kind 2: a format row of the share dialog; the format becomes the checked one and
 * the adapter's listener gets it with its index.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;
    public final Object item;
    public final byte kind;

    public ItemClickListener(int index, Object target, Object item, byte kind) {
        this.index = index;
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ShareFormatAdapter adapter = (ShareFormatAdapter) target;
        adapter.selectedFormat = (ExportFormat) item;
        adapter.selectedIndex = index;
        adapter.notifyDataSetChanged();
        adapter.listener.invoke(item, index);
    }
}
