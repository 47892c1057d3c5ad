/*
 * Builds one row of the cached maps list for a lazy list. From the item scope, an index, the
 * composer and a changed mask, it reads the DisplayedCachedMapInfo at that index. It passes that
 * item to LazyFactory2.row together with click and long-click actions and colors that depend on
 * selection. The view model is read twice, once for the container color and once for the content
 * color. Each color switches to its selected variant only when selection mode is on and
 * selectedMapId equals the item's id.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;

import java.util.List;

public final class CachedMapsRow implements Function4 {

    /**
     * The second argument of n indexes into this list, so the index must be within the list's
     * bounds or get throws.
     */
    public final List items;
    public final JPCCachedMapsListActivity activity;
    public final Context context;

    public CachedMapsRow(List list, JPCCachedMapsListActivity jPCCachedMapsListActivity, Context context) {
        this.items = list;
        this.activity = jPCCachedMapsListActivity;
        this.context = context;
    }

    @Override
    public final Object n(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        ListItemScope rowModel = (ListItemScope) scopeArg;
        int intValue = ((Number) indexArg).intValue();
        Composer text = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int flags;
        // When the caller's changed bits for the scope (mask 6) or for the index (mask 48) are
        // unset, they are filled in with 4 or 2 and with 32 or 16, based on the results of text.f
        // and text.d.
        if ((changed & 6) == 0) {
            flags = (text.f(rowModel) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= text.d(intValue) ? 32 : 16;
        }
        // The row body runs only when text.N returns true for these flags. Otherwise text.Q is
        // called and nothing is built.
        if (text.N(flags & 1, (flags & 147) != 146)) {
            DisplayedCachedMapInfo cachedMapInfo = (DisplayedCachedMapInfo) this.items.get(intValue);
            text.W(-1888419751);
            int instance = JPCCachedMapsListActivity.INSTANCE;
            text.W(1777895227);
            JPCCachedMapsListActivity jPCCachedMapsListActivity = this.activity;
            Descriptor2 descriptor2;
            long containerColor;
            // the selected map gets its own container color while selection is active
            selection:
            {
                if ((Boolean) jPCCachedMapsListActivity.getViewModel().selectionMode.getValue()) {
                    text.W(-259868727);
                    Long selectedItem = (Long) jPCCachedMapsListActivity.getViewModel().selectedMapId.getValue();
                    long itemId = cachedMapInfo.cachedMapInfo.id;
                    if (selectedItem != null && selectedItem.longValue() == itemId) {
                        text.W(-259789150);
                        descriptor2 = ColorSchemeKey.LOCAL;
                        containerColor = ((ColorScheme) text.j(descriptor2)).d;
                        text.p(false);
                        text.p(false);
                        text.p(false);
                        break selection;
                    }
                    text.W(-274575065);
                    text.p(false);
                } else {
                    text.W(-274575065);
                }
                text.p(false);
                descriptor2 = ColorSchemeKey.LOCAL;
                containerColor = ((ColorScheme) text.j(descriptor2)).q;
                text.p(false);
            }
            PageState pageState = cachedMapInfo.cachedMapInfo;
            Modifier3 listItemModifier = Decoder.M(ModifierFactory.fillFraction(NoopModifier.INSTANCE, 1.0F), 1.0F);
            // A new CachedMapItemAction is made when text.h reports a change for the activity or
            // the item, or when text.K returns the EMPTY marker. Kind 0 serves clicks and kind 1
            // serves long clicks.
            boolean clickChanged = text.h(jPCCachedMapsListActivity) | text.h(cachedMapInfo);
            Object clickListener = text.K();
            EmptyValue empty = ComposerEmpty.EMPTY;
            if (clickChanged || clickListener == empty) {
                clickListener = new CachedMapItemAction(jPCCachedMapsListActivity, cachedMapInfo, (byte) 0);
                text.f0(clickListener);
            }
            Callback onClick = (Callback) clickListener;
            boolean longClickChanged = text.h(jPCCachedMapsListActivity) | text.h(cachedMapInfo);
            Object longClickListener = text.K();
            if (longClickChanged || longClickListener == empty) {
                longClickListener = new CachedMapItemAction(jPCCachedMapsListActivity, cachedMapInfo, (byte) 1);
                text.f0(longClickListener);
            }
            Modifier3 menuSelected = CoroutineScopes.withClicks(listItemModifier, onClick, (Callback) longClickListener);
            text.W(-620968137);
            long contentColor;
            // The selection test is repeated because the content color also follows it.
            // descriptor2 from above selects the same ColorScheme for both colors.
            if ((Boolean) jPCCachedMapsListActivity.getViewModel().selectionMode.getValue()) {
                text.W(-837507569);
                Long selectedItem2 = (Long) jPCCachedMapsListActivity.getViewModel().selectedMapId.getValue();
                long itemId2 = cachedMapInfo.cachedMapInfo.id;
                if (selectedItem2 != null && selectedItem2.longValue() == itemId2) {
                    text.W(-837427992);
                    contentColor = ((ColorScheme) text.j(descriptor2)).c;
                    text.p(false);
                    text.p(false);
                    text.p(false);
                } else {
                    text.W(-851871605);
                    text.p(false);
                    text.p(false);
                    contentColor = ((ColorScheme) text.j(descriptor2)).p;
                    text.p(false);
                }
            } else {
                text.W(-851871605);
                text.p(false);
                contentColor = ((ColorScheme) text.j(descriptor2)).p;
                text.p(false);
            }
            ActionHandler primaryTextColor = MimeTypes.d(contentColor, text);
            // Four composable lambdas fill the row's slots, and the content color wrapped by
            // MimeTypes.d is passed alongside them.
            LazyFactory2.row(ComposableLambdas.composable(-632935116, new CachedMapDialogLambda(pageState, cachedMapInfo, containerColor, this.context, (byte) 0), text), menuSelected,
                    ComposableLambdas.composable(-910505930, new PageStateColorLambda(pageState, containerColor, (byte) 1), text), null,
                    ComposableLambdas.composable(-1188076744, new CachedMapActionLambda(jPCCachedMapsListActivity, cachedMapInfo, this.context, rowModel, (byte) 0), text),
                    ComposableLambdas.composable(-1326862151, new CachedMapDialogLambda(pageState, jPCCachedMapsListActivity, containerColor, this.context, (byte) 1), text), primaryTextColor, text, 221574, 392);
            text.p(false);
        } else {
            text.Q();
        }
        return Unit.a;
    }
}
