/*
 * RecyclerView adapter with two modes, fixed by the constructor used. Kind 0 shows colour swatches
 * from an int array. Kind 1 shows icons from a list of ItemWrapper items. Both modes use
 * selectedColor as the selection marker: a row's check view shows only when the row's colour (kind
 * 0) or item id (kind 1) equals it. Clicks are handed to ColorClickListener or
 * ActionClickListener, which receive the holder and this adapter.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Objects;

public final class ColorAndIconAdapter extends RecyclerView.Adapter {
    public final byte kind;
    public final LayoutInflater inflater;
    /**
     * This is an int array for kind 0 and an ArrayList of ItemWrapper for kind 1. Every switch
     * casts it by kind, so the type must match the constructor that set kind.
     */
    public final Object data;
    /**
     * Only the colour constructor sets this. The icon constructor leaves it null.
     */
    public Object selectionListener;
    public int lastIndex;
    /**
     * Holds a colour value in kind 0 and an item id in kind 1.
     */
    public int selectedColor;

    public ColorAndIconAdapter(LayoutInflater layoutInflater, int[] colors, h92 listener) {
        this.kind = 0;
        this.inflater = layoutInflater;
        this.data = colors;
        this.selectionListener = listener;
        // Starting at -10 means no swatch is checked, unless a colour in the array has exactly
        // that int value.
        this.selectedColor = -10;
        this.lastIndex = -1;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((int[]) this.data).length;
            default:
                return ((ArrayList) this.data).size();
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        switch (this.kind) {
            case 0:
                ColorViewHolder colorHolder = (ColorViewHolder) holder;
                colorHolder.getClass();
                final int color = ((int[]) this.data)[i];
                View view = colorHolder.colorView;
                view.setBackground(new ColorDrawable(color));
                // The check is an exact int comparison, so two identical colours in the array
                // would both show as checked.
                colorHolder.checkView.setVisibility(color == this.selectedColor ? View.VISIBLE : View.GONE);
                // The listener captures this row's colour value, not its position.
                view.setOnClickListener(new ColorClickListener(colorHolder, this, color));
                return;
            default:
                IconViewHolder iconHolder = (IconViewHolder) holder;
                iconHolder.getClass();
                ItemWrapper itemWrapper = (ItemWrapper) ((ArrayList) this.data).get(i);
                ImageView imageView = iconHolder.iconView;
                imageView.setImageResource(itemWrapper.iconResId);
                // Items are matched by id, not by position.
                iconHolder.checkView.setVisibility(itemWrapper.id == this.selectedColor ? View.VISIBLE : View.GONE);
                imageView.setOnClickListener(new ActionClickListener(iconHolder, this, itemWrapper, (byte) 5));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                viewGroup.getClass();
                // The inflated row is attached to no parent here, and the RecyclerView adds it
                // later.
                return new ColorViewHolder(Objects.requireNonNull(this.inflater.inflate(R.layout.listitem_color_42dp, viewGroup, false)));
            default:
                viewGroup.getClass();
                return new IconViewHolder(Objects.requireNonNull(this.inflater.inflate(R.layout.listitem_icon_42dp, viewGroup, false)));
        }
    }

    public ColorAndIconAdapter(LayoutInflater layoutInflater, ArrayList items) {
        this.kind = 1;
        this.inflater = layoutInflater;
        this.data = items;
        this.selectionListener = null;
        // Starting at -1 means no icon is checked unless an item has id -1.
        this.selectedColor = -1;
        this.lastIndex = -1;
    }
}
