/*
 * Keeps an observable list of composable content slots and renders them in insertion order.
 * addContent wraps a content lambda together with the holder, an optional extra item and a
 * callback, then appends the wrapper. render invokes each slot with the scope inside a restart
 * group, skips the work when the composer reports nothing changed, and registers a lambda so the
 * composer can rerun it.
 */
package unnamed;

public final class ContentSlotHolder {
    public final SnapshotStateList slots;

    public ContentSlotHolder() {
        this.slots = new SnapshotStateList();
    }

    public static void addContent(
            ContentSlotHolder holder,
            Function2 content,
            ComposableContent extra,
            Callback callback,
            int mask
    ) {
        // When bit value 8 is set in mask, the passed extra is discarded and null is used instead.
        if ((mask & 8) != 0) {
            extra = null;
        }

        SnapshotStateList slots = holder.slots;
        ComposableLambdaWrapper wrapper = new ComposableLambdaWrapper(
                content, holder, extra, callback
        );
        slots.add(new ComposableContent(-1789283891, true, wrapper));
    }

    public final void render(LabelScope scope, Composer composer, int changed) {
        composer.startRestartGroup(-798501095);
        // 4 or 2 records whether the scope changed and 32 or 16 whether this holder changed, and
        // the caller's changed bits are ORed in.
        int $dirty = (composer.changed(scope) ? 4 : 2) | changed | (composer.changed(this) ? 32 : 16);
        int index$iv = 0;
        // Example: with changed 0 and neither input changed, $dirty is 2|16 = 18, so ($dirty & 19)
        // != 18 is false.
        if (composer.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            SnapshotStateList $this$forEach$iv = this.slots;
            int size = $this$forEach$iv.size();
            // size is read once, so slots added during this loop are not drawn in this pass.
            for (; index$iv < size; ++index$iv) {
                ((Function3) $this$forEach$iv.get(index$iv)).invoke(scope, composer, $dirty & 14);
            }
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate $this$apply = composer.endRestartGroup();
        if ($this$apply != null) {
            // The restart lambda captures the original changed value, not $dirty.
            $this$apply.block = new ComposeLambda2(this, scope, changed, (byte) 8);
        }
    }
}
