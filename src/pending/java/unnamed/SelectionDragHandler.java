/*
 * Serves two roles depending on the constructor: a drag-selection callback that moves a Body's
 * text selection from pointer positions, and a cached long preference read and written through the
 * xp9's SharedPreferences. In the selection role, e starts a drag by recording the start position
 * and anchor, a and d move it through updateSelection, and c ends it. In the preference role,
 * loadSavedValue reads once and caches, and saveValue writes and refreshes the cache. Both roles
 * reuse the same fields with different meanings.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SelectionDragHandler implements ErrorCallback {

    // Holds the selection manager or the preference owner, depending on the constructor used.
    public Object owner;
    // Holds the preference key or the focus requester, depending on the constructor used.
    public Object prefKey;
    /**
     * In the preference role, whether cachedValue holds a read value; in the selection role,
     * whether c should call body.r(), set by a start with two or more clicks.
     */
    public boolean isLoaded;
    /**
     * The preference cache, or the pointer position where the current drag began.
     */
    public long cachedValue;
    /**
     * The default for the preference read, or the selection anchor offset; -1 or an out-of-range
     * value makes updateSelection fall back to the offset at cachedValue.
     */
    public int lastOffset;

    /**
     * The default is narrowed to int, so a value outside int range keeps only its low 32 bits when
     * it is later passed to getLong.
     */
    public SelectionDragHandler(xp9 owner, String key, long defaultValue) {
        this.owner = owner;
        Preconditions3.v(key);
        this.prefKey = key;
        this.lastOffset = (int) defaultValue;
    }

    /**
     * Continues a drag when body.i is set, a layout exists and the text is non-empty, returning
     * true. isLoaded is cleared when SelectionUtils.c returns false for the previous and new
     * selection.
     */
    @Override
    public final boolean a(long position, tu5 adjustment) {
        Body body = (Body) this.owner;
        en6 state = body.b;
        jz6 value = body.a;
        bn6 layout = state.b.c();
        if (body.i && layout != null && value.d().c.length() != 0) {
            if (!SelectionUtils.c(value.d().d, this.updateSelection(position, adjustment, layout, false))) {
                this.isLoaded = false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean b(long l2) {
        return true;
    }

    /**
     * Ends the gesture by resetting body.q to nl6.None, and calls body.r() only when isLoaded is
     * still set.
     */
    @Override
    public final void c() {
        Body body = (Body) this.owner;
        body.q.setValue(nl6.None);
        if (this.isLoaded) {
            body.r();
        }
    }

    /**
     * Starts a selection with ViewAnimations.u0 as the adjustment after clearing isLoaded and
     * calling a() on the CoroutineCallbackHelper held in prefKey.
     */
    @Override
    public final boolean d(long position) {
        Body body = (Body) this.owner;
        bn6 layout = body.b.b.c();
        if (body.i && layout != null && body.a.d().c.length() != 0) {
            this.isLoaded = false;
            ((CoroutineCallbackHelper)this.prefKey).a();
            this.updateSelection(position, ViewAnimations.u0, layout, false);
            return true;
        }
        return false;
    }

    /**
     * Setting lastOffset to -1 makes updateSelection start from cachedValue, which now holds
     * position, and lets it record the anchor. The high 32 bits of the returned selection then
     * become lastOffset.
     */
    @Override
    public final boolean e(long position, tu5 adjustment, int clickCount) {
        Body body = (Body) this.owner;
        bn6 layout = body.b.b.c();
        if (body.i && layout != null && body.a.d().c.length() != 0) {
            this.isLoaded = clickCount >= 2;
            body.q.setValue(nl6.Mouse);
            ((CoroutineCallbackHelper)this.prefKey).a();
            body.v = -1;
            this.lastOffset = -1;
            this.cachedValue = position;
            this.lastOffset = (int)(this.updateSelection(position, adjustment, layout, true) >> 32);
            return true;
        }
        return false;
    }

    public final long updateSelection(long position, tu5 adjustment, bn6 layout, boolean isStart) {
        Body body = (Body) this.owner;
        int textLength = layout.a.a.b.length();
        // Example: with lastOffset -1 or larger than a text length of 10, the start is the offset
        // that body.b.c finds for cachedValue.
        int startOffset = this.lastOffset < 0 || this.lastOffset > textLength ? body.b.c(false, this.cachedValue) : this.lastOffset;
        int endOffset = body.b.c(false, position);
        long selection = body.B(body.a.d(), startOffset, endOffset, false, adjustment, false, isStart, null);
        // Only the first call after a reset records the anchor, and not when SelectionUtils.d
        // matches the selection.
        if (this.lastOffset == -1 && !SelectionUtils.d(selection)) {
            this.lastOffset = (int)(selection >> 32);
        }
        // Reversed ranges are stored with start and end swapped.
        if (SelectionUtils.h(selection)) {
            selection = DateParser.j((int)(selection & 0xFFFFFFFFL), (int)(selection >> 32));
        }
        // The value stored in body.a and returned is the one after any swap.
        body.a.j(selection);
        body.x(yn6.Selection);
        return selection;
    }

    /**
     * Reads the preference only when nothing is cached yet; later calls return the cache even if
     * the stored value has since changed elsewhere.
     */
    public final long loadSavedValue() {
        if (this.isLoaded) return this.cachedValue;
        this.isLoaded = true;
        this.cachedValue = ((xp9) this.owner).N2().getLong((String)this.prefKey, this.lastOffset);
        return this.cachedValue;
    }

    /**
     * The cache updates immediately, while apply commits the edit to storage in the background.
     */
    public final void saveValue(long value) {
        SharedPreferences.Editor editor = ((xp9) this.owner).N2().edit();
        editor.putLong((String)this.prefKey, value);
        editor.apply();
        this.cachedValue = value;
    }

    /**
     * Leaves both slots null and every number zero; owner and prefKey must be assigned before any
     * callback runs, or the casts fail.
     */
    public SelectionDragHandler() {
    }
}
