/*
 * Dispatches one two-argument callback to one of thirty bodies chosen by kind, and each body casts
 * target, p1 and p2 to the types it needs. Many bodies take a Composer and an int of changed flags
 * and emit or skip Compose content. The rest refresh list adapters, store state on an activity or
 * fragment, turn upload counts into a fraction, vet a list before it is saved, or walk a hash
 * table's slots under a lock. The only shared state is the two final fields, and kind fixes which
 * body every call runs. Most bodies return Unit.a, but cases 1, 2, 8, 11, 12 and 22 return their
 * own values.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miberen.brouter.BRouterTestActivity;
import com.miberen.mapapp.BulkDownloadProgressActivity;
import com.miberen.mapapp.jpc.GeneralizeTrackActivity;
import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.mapapp.mapdatasets.MapDataSetsListActivity;
import com.miberen.mapapp.messages.MessageListActivity;
import com.miberen.northamerica.free.R;
import com.miberen.weather.Alert;
import com.miberen.weather.Hourly;
import com.miberen.weather.OWMOneCallApiWeatherData;
import com.miberen.weather.WeatherDataChartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class LambdaDispatcher implements Function2 {
    /**
     * Picks the switch case in invoke; any value other than 0 to 28 reaches the default, which
     * needs a TrackArrayAdapter target.
     */
    public final byte kind;
    /**
     * Each case casts this to its own type, so a kind paired with a target of another type throws
     * ClassCastException on invoke.
     */
    public final Object target;

    public LambdaDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // Calls target.a with 0 and the composer when N returns true, and Q otherwise. N's
                // arguments are the low bit of flags and whether its low two bits differ from 2,
                // so flags 2 passes (0, false) and flags 3 passes (1, true). Cases 3, 13, 14, 16,
                // 20, 24, 25 and 26 test flags the same way.
                ContentRenderer target = (ContentRenderer) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    target.a(0, composer);
                } else {
                    composer.Q();
                }
                return Unit.a;
            }
            case 1: {
                // Reads two Float coordinates and passes S0's result, two nulls, a new
                // CoordinateSuspendLambda holding target, x and y, and 3 to BuildersKt.s. It then
                // returns TRUE at once; null coordinates fail on unboxing.
                ContentNode target = (ContentNode) this.target;
                float x = (Float) p1;
                float y = (Float) p2;
                BuildersKt.s(target.S0(), null, null, new CoordinateSuspendLambda(target, x, y, null), 3);
                return Boolean.TRUE;
            }
            case 2: {
                // Turns both RectF values into BoundsRect through SharedUtils.fromRectF and picks
                // the test by target.a: 3 calls bounds.i(otherBounds), and any other value calls
                // otherBounds.a(bounds.d()). The boolean is returned boxed.
                Theme target = (Theme) this.target;
                RectF rect = (RectF) p1;
                RectF otherRect = (RectF) p2;
                BoundsRect bounds = SharedUtils.fromRectF(rect);
                BoundsRect otherBounds = SharedUtils.fromRectF(otherRect);
                boolean result;
                switch (target.a) {
                    case 3:
                        result = bounds.i(otherBounds);
                        break;
                    default:
                        result = otherBounds.a(bounds.d());
                        break;
                }
                return result;
            }
            case 3: {
                // Builds a column padded by 16 that holds a row of two texts, a button and two
                // more texts, all driven by the view model of target. Both nodes follow one
                // sequence: Long.hashCode of composer.T, l(), Objects2.A on the modifier, Z(),
                // then k with the provider when S is true or i0() otherwise, then the updates
                // under the Pause, Stop, Resume and Start keys.
                BRouterTestActivity target = (BRouterTestActivity) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                int defaultFlags = BRouterTestActivity.defaultFlags;
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    // counter is made here, at the top, and is used only by the modifier of the
                    // last text.
                    ItemCounter counter = ModifierUtils.T(composer);
                    NoopModifier modifier = NoopModifier.INSTANCE;
                    Modifier3 modifier1 = Decoder.M(modifier, 16F);
                    ComposeRememberedState remembered = RememberFactory.a(Arrangement.c, Alignment2.w, composer, 0);
                    int hashCode = Long.hashCode(composer.T);
                    Bundle2 bundle = composer.l();
                    Modifier3 modifier2 = Objects2.A(composer, modifier1);
                    ComposeDefaults.k.getClass();
                    // defaultProvider is fetched once and used for both nodes.
                    DefaultProvider defaultProvider = NodeConstructors.u0;
                    composer.Z();
                    if (composer.S)
                        composer.k(defaultProvider);
                    else
                        composer.i0();
                    // The four keys are held in locals because the row node below writes through
                    // the same ones.
                    ComposerKey pause = ViewAnimations.Pause;
                    ComposeNodeHelper.z(pause, composer, remembered);
                    ComposerKey stop = ViewAnimations.Stop;
                    ComposeNodeHelper.z(stop, composer, bundle);
                    Integer integer = hashCode;
                    ComposerKey resume = ViewAnimations.Resume;
                    ComposeNodeHelper.z(resume, composer, integer);
                    ComposeNodeHelper.y(composer);
                    ComposerKey start = ViewAnimations.Start;
                    ComposeNodeHelper.z(start, composer, modifier2);
                    // The row's values come from ResultBuilder.a with Arrangement.a and
                    // Alignment2.r, where the column used RememberFactory.a with Arrangement.c and
                    // Alignment2.w.
                    Result2 policy = ResultBuilder.a(Arrangement.a, Alignment2.r, composer, 0);
                    int hashCode1 = Long.hashCode(composer.T);
                    Bundle2 bundle1 = composer.l();
                    Modifier3 modifier3 = Objects2.A(composer, modifier);
                    composer.Z();
                    if (composer.S)
                        composer.k(defaultProvider);
                    else
                        composer.i0();
                    ComposeNodeHelper.z(pause, composer, policy);
                    ComposeNodeHelper.z(stop, composer, bundle1);
                    // The row writes its hash through Helpers.dispatchPair instead of the z and y
                    // pair used for the column.
                    Helpers.dispatchPair(hashCode1, composer, resume, composer);
                    ComposeNodeHelper.z(start, composer, modifier3);
                    TextComposable.b("Service present:", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    // String.valueOf shows a null value of c as the text "null".
                    TextComposable.b(String.valueOf(MathClamp.y(target.getViewModel().c, composer).getValue()), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    // This p(true) follows the row's two texts; the second p(true) comes after the
                    // last text of the body.
                    composer.p(true);
                    // A new DispatchTask with kind 9 is built and stored through f0 only when
                    // h(target) is true or K returns ComposerEmpty.a. Otherwise the value from K
                    // is reused, so the callback keeps its identity between passes.
                    boolean changed = composer.h(target);
                    Object rememberedValue = composer.K();
                    if (changed || rememberedValue == ComposerEmpty.a) {
                        rememberedValue = new DispatchTask(target, (byte) 9);
                        composer.f0(rememberedValue);
                    }
                    Callback callback = (Callback) rememberedValue;
                    boolean enabled;
                    Boolean value = (Boolean) MathClamp.y(target.getViewModel().c, composer).getValue();
                    // A null c counts as false. Worked cases: c true with d false or null gives
                    // enabled true; c true with d true gives false; c false or null gives false,
                    // and d is not read.
                    if (value != null ? value.booleanValue() : false) {
                        // Each path calls W with its own key and then p(false), so both paths make
                        // the same pair of calls.
                        composer.W(1134226301);
                        value = (Boolean) MathClamp.y(target.getViewModel().d, composer).getValue();
                        enabled = !(value != null ? value.booleanValue() : false);
                        composer.p(false);
                    } else {
                        composer.W(801278200);
                        composer.p(false);
                        enabled = false;
                    }
                    // The remembered callback, the computed enabled flag and StreamUtils.g go to
                    // ShadowedSurface.
                    MapUiUtils.ShadowedSurface(callback, null, enabled, null, null, null, null, null, StreamUtils.g, composer, 805306368, 506);
                    // Null values of e and f are shown as empty strings.
                    String string = (String) MathClamp.y(target.getViewModel().e, composer).getValue();
                    TextComposable.b(string != null ? string : "", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    String string1 = (String) MathClamp.y(target.getViewModel().f, composer).getValue();
                    // Only this text gets U(modifier, counter, true), built from the counter made
                    // at the top.
                    TextComposable.b(string1 != null ? string1 : "", ModifierUtils.U(modifier, counter, true), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140);
                    composer.p(true);
                } else
                    composer.Q();
                return Unit.a;
            }
            case 4: {
                // Cases 4, 7, 10, 15, 17 and 18 unbox p2, so it must be a non-null Integer, yet
                // they pass Bits.H(1) rather than those flags to the call they forward to.
                Modifier3 target = (Modifier3) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                Painters.a(target, composer, Bits.H(1));
                return Unit.a;
            }
            case 5: {
                // Stores both PageState arguments on the activity, then replaces taskHandle with a
                // new ActivityTaskHelper built from target, its progressListener and target again.
                // The two fields are set before the helper is made.
                BulkDownloadProgressActivity target = (BulkDownloadProgressActivity) this.target;
                PageState startInfo = (PageState) p1;
                PageState fallbackInfo = (PageState) p2;
                target.startInfo = startInfo;
                target.fallbackInfo = fallbackInfo;
                target.taskHandle = new ActivityTaskHelper(target, target.progressListener, target);
                return Unit.a;
            }
            case 6: {
                // Notifies the adapter only when flag is true: position -1 refreshes the whole
                // data set, and any other position refreshes just that item. Example: (true, 4)
                // calls notifyItemChanged(4), (true, -1) calls notifyDataSetChanged(), and (false,
                // 4) does nothing.
                RecyclerView.Adapter target = (AdapterHolder) this.target;
                boolean flag = (Boolean) p1;
                int position = (Integer) p2;
                if (flag) {
                    if (position != -1)
                        target.notifyItemChanged(position);
                    else
                        target.notifyDataSetChanged();
                }
                return Unit.a;
            }
            case 7: {
                ComposeSection target = (ComposeSection) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                target.a(Bits.H(1), composer);
                return Unit.a;
            }
            case 8: {
                // Joins p1 and p2 through p1's z and returns the result. When p2 is a
                // ModifierWrapper, its function m0 first goes through Lists2.j(3, ...) and is
                // called with NoopModifier.INSTANCE, the target composer and 0. That result, run
                // through Objects2.z, replaces p2 before the join.
                Composer target = (Composer) this.target;
                Modifier3 modifier = (Modifier3) p1;
                Modifier3 modifier1 = (ModifierLike) p2;
                if (modifier1 instanceof ModifierWrapper) {
                    ComposeFunction3 composeFunction = ((ModifierWrapper) modifier1).m0;
                    Lists2.j(3, composeFunction);
                    modifier1 = Objects2.z(target, (Modifier3) composeFunction.f(NoopModifier.INSTANCE, target, 0));
                }
                return modifier.z(modifier1);
            }
            case 9: {
                // The three instanceof tests run one after another rather than as else-ifs, so p2
                // reaches every branch whose type it has.
                WaypointActionCallback target = (WaypointActionCallback) this.target;
                int interval = (Integer) p1;
                if (p2 instanceof TimelineEvent) {
                    TimelineEvent event = (TimelineEvent) p2;
                    // target.h is filled with a new TimelineListener when it is null, so later
                    // events reuse the same listener. The event then goes to listener.k and to the
                    // queue in target.f through b.
                    TimelineListener listener = (TimelineListener) target.h;
                    if (listener == null) {
                        TimelineListener placeholder = ListenerDefaults.a;
                        listener = new TimelineListener();
                        target.h = listener;
                    }
                    listener.k(event);
                    ((EventQueue) target.f).b(event);
                }
                if (p2 instanceof ActionEvent) {
                    // An ActionEvent goes to target.e, and a ScopeUpdate has c called on it.
                    ActionEvent actionEvent = (ActionEvent) p2;
                    target.e(actionEvent);
                }
                if (p2 instanceof ScopeUpdate) {
                    ScopeUpdate scopeUpdate = (ScopeUpdate) p2;
                    scopeUpdate.c();
                }
                return Unit.a;
            }
            case 10: {
                TileLayerBuilder target = (TileLayerBuilder) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                ActivityEnhancer.d(target, composer, Bits.H(1));
                return Unit.a;
            }
            case 11: {
                // Returns target.label, a string rather than Unit, read between W(666084174) and
                // p(false); flags are not tested.
                LabeledMenuItem target = (LabeledMenuItem) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                composer.W(666084174);
                String label = target.label;
                composer.p(false);
                return label;
            }
            case 12: {
                // Maps each SessionItem of the list in p2's field a through target.primary,
                // invoked with the session. The results come back in the same order in an
                // ArrayList sized to that list. Example: three items give a three-element list,
                // and an empty list gives an empty ArrayList.
                MixedRoleHolder target = (MixedRoleHolder) this.target;
                Session session = (Session) p1;
                ItemList items = ((ShapeMapState) p2).a;
                ArrayList results = new ArrayList<>(items.size());
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    SessionItem item = (SessionItem) items.get(index);
                    results.add(((Function2) target.primary).invoke(session, item));
                }
                return results;
            }
            case 13: {
                // Calls f on target.n with target.m, the composer and 0 only when target.n is
                // non-null; both outcomes call W with their own key and share the single p(false).
                SlotContentHolder target = (SlotContentHolder) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    ComposableContent content = (ComposableContent) target.n;
                    if (content == null) {
                        composer.W(1117801240);
                    } else {
                        composer.W(590247433);
                        content.f((LayoutScope) target.m, composer, 0);
                    }
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return Unit.a;
            }
            case 14: {
                // When N returns true, only the pair W(-1569812260) and p(false) is emitted;
                // Unit.a comes back on both paths.
                PaneContentState target = (PaneContentState) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                Unit result = Unit.a;
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    ShapeTypeValue shapeType = target.primary;
                    composer.W(-1569812260);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return result;
            }
            case 15: {
                ActionHandler target = (ActionHandler) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                target.a(Bits.H(1), composer);
                return Unit.a;
            }
            case 16: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    throw null;
                }
                composer.Q();
                return Unit.a;
            }
            case 17: {
                GeneralizeTrackActivity target = (GeneralizeTrackActivity) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                int defaultValue = GeneralizeTrackActivity.DEFAULT_VALUE;
                target.ModeBar(Bits.H(1), composer);
                return Unit.a;
            }
            case 18: {
                EventHandler target = (EventHandler) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                target.a(Bits.H(1), composer);
                return Unit.a;
            }
            case 19: {
                // Turns the uploaded and total counts into a fraction for target.f, and a total of
                // 0 or less gives 0 instead of dividing. Example: 250 of 1000 gives 0.25, 5 of 0
                // gives 0, and 1200 of 1000 gives 1.2.
                StateFlowHolder target = (StateFlowHolder) this.target;
                long uploaded = (Long) p1;
                long total = (Long) p2;
                float fraction = total > 0L ? (float) uploaded / total : 0f;
                target.f.setValue(new UploadProgress(fraction));
                return Unit.a;
            }
            case 20: {
                // When N returns true, calls ShadowedSurfaceWithBorder with target as the first
                // argument, false as the third and LoadCallback.d as the seventh.
                Callback target = (Callback) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    MapUiUtils.ShadowedSurfaceWithBorder(target, null, false, null, null, null, LoadCallback.d, composer, 805306368, 510);
                } else {
                    composer.Q();
                }
                return Unit.a;
            }
            case 21: {
                // Puts the bitmap into target.G under its Long key. getClass() on each argument
                // makes a null key or bitmap throw NullPointerException before the put.
                ShapeListViewModel target = (ShapeListViewModel) this.target;
                Long key = (Long) p1;
                key.getClass();
                Bitmap bitmap = (Bitmap) p2;
                bitmap.getClass();
                target.G.put(key, bitmap);
                return Unit.a;
            }
            case 22: {
                // Gets a list from the wrapped function for the session and p2, vets it, and
                // returns a copy, or null when the list is empty.
                Function2 target = (Function2) this.target;
                Session session = (Session) p1;
                List items = (List) target.invoke(session, p2);
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    Object item = items.get(i);
                    // Null items are not checked. When session.b is non-null, any item for which
                    // its b returns false ends the call with IllegalArgumentException, for example
                    // "item at index 2 can't be saved: " followed by the item.
                    if (item != null) {
                        Attributes2 attributes = session.b;
                        if (attributes != null && !attributes.b(item)) {
                            String message = "item at index " + i + " can't be saved: " + item;
                            throw new IllegalArgumentException(message.toString());
                        }
                    }
                }
                return !items.isEmpty() ? new ArrayList<>(items) : null;
            }
            case 23: {
                // p1 must be a PointerInputChange for the cast to pass; only the a of the Offset
                // in p2 reaches target.e.
                PointerTracker target = (PointerTracker) this.target;
                PointerInputChange change = (PointerInputChange) p1;
                target.e(((Offset) p2).a);
                return Unit.a;
            }
            case 24: {
                // Column holding the text from layerInfo.e when it is non-null, then layerInfo.b;
                // the node is built in the same sequence as in case 3.
                LayerInfoCacheSize target = (LayerInfoCacheSize) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                int defaultValue = ManageCachedDataActivity.defaultValue;
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    NoopModifier modifier = NoopModifier.INSTANCE;
                    ComposeRememberedState s = RememberFactory.a(Arrangement.c, Alignment2.w, composer, 0);
                    int hashCode = Long.hashCode(composer.T);
                    Bundle2 bundle = composer.l();
                    Modifier3 modifier1 = Objects2.A(composer, modifier);
                    ComposeDefaults.k.getClass();
                    DefaultProvider defaultProvider = NodeConstructors.u0;
                    composer.Z();
                    if (composer.S)
                        composer.k(defaultProvider);
                    else
                        composer.i0();
                    ComposeNodeHelper.z(ViewAnimations.Pause, composer, s);
                    ComposeNodeHelper.z(ViewAnimations.Stop, composer, bundle);
                    Integer integer = hashCode;
                    ComposeNodeHelper.z(ViewAnimations.Resume, composer, integer);
                    ComposeNodeHelper.y(composer);
                    ComposeNodeHelper.z(ViewAnimations.Start, composer, modifier1);
                    String name = target.layerInfo.e;
                    // The null and non-null paths call W with keys one apart, and each path calls
                    // p(false) itself; the final p(true) follows the second text.
                    if (name == null) {
                        composer.W(-873316210);
                        composer.p(false);
                    } else {
                        composer.W(-873316209);
                        TextComposable.b(name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer.j(TextStyles.a)).o, composer, 0, 0, 131070);
                        composer.p(false);
                    }
                    TextComposable.b(target.layerInfo.b, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer.j(TextStyles.a)).k, composer, 0, 0, 131070);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return Unit.a;
            }
            case 25: {
                // Full-width column, through ModifierFactory.d with 1f, holding c, then d only
                // when it is non-empty, then g only when it is non-null.
                MapDataSet target = (MapDataSet) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                int defaultValue = MapDataSetsListActivity.ZERO_VALUE;
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    NoopModifier modifier = NoopModifier.INSTANCE;
                    Modifier3 modifier1 = ModifierFactory.d(modifier, 1f);
                    ComposeRememberedState s = RememberFactory.a(Arrangement.c, Alignment2.w, composer, 0);
                    int hashCode = Long.hashCode(composer.T);
                    Bundle2 bundle = composer.l();
                    Modifier3 modifier2 = Objects2.A(composer, modifier1);
                    ComposeDefaults.k.getClass();
                    DefaultProvider defaultProvider = NodeConstructors.u0;
                    composer.Z();
                    if (composer.S)
                        composer.k(defaultProvider);
                    else
                        composer.i0();
                    ComposeNodeHelper.z(ViewAnimations.Pause, composer, s);
                    ComposeNodeHelper.z(ViewAnimations.Stop, composer, bundle);
                    Integer integer = hashCode;
                    ComposeNodeHelper.z(ViewAnimations.Resume, composer, integer);
                    ComposeNodeHelper.y(composer);
                    ComposeNodeHelper.z(ViewAnimations.Start, composer, modifier2);
                    String name = target.c;
                    // One key from TextStyles.a is read once and passed to j for all three styles.
                    StyleKey key = TextStyles.a;
                    TextComposable.b(name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer.j(key)).k, composer, 0, 0, 131070);
                    String description = target.d;
                    // d must not be null, since length() is called on it. Example: an empty d with
                    // a non-null g emits two texts, c and g, and each optional path still calls W
                    // and then p(false).
                    int length = description.length();
                    if (length > 0) {
                        composer.W(-901854081);
                        TextComposable.b(description, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer.j(key)).l, composer, 0, 0, 131070);
                    } else {
                        composer.W(2099333081);
                    }
                    composer.p(false);
                    String subtitle = target.g;
                    if (subtitle == null) {
                        composer.W(2107377797);
                    } else {
                        composer.W(2107377798);
                        TextComposable.b(subtitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextColors) composer.j(key)).o, composer, 0, 0, 131070);
                    }
                    composer.p(false);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return Unit.a;
            }
            case 26: {
                // When N returns true, calls GlobalState.l with target, two nulls, the composer
                // and 6; otherwise it calls Q.
                MutexStateHolder target = (MutexStateHolder) this.target;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                int zero = MessageListActivity.ZERO;
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    GlobalState.l(target, null, null, composer, 6);
                } else {
                    composer.Q();
                }
                return Unit.a;
            }
            case 27: {
                // Under the lock on target.a, passes every key of target.c that the walk below
                // counts as occupied to one RemovalTask through h. It then calls o(Unit.a) on each
                // Completer in pendingRef.a, if that list is non-null.
                ShapeCache target = (ShapeCache) this.target;
                Set ids = (Set) p1;
                Result3 snapshot = (Result3) p2;
                ComputeState pendingRef = new ComputeState();
                synchronized (target.a) {
                    HashTable table = target.c;
                    RemovalTask removal = new RemovalTask(ids, target, pendingRef, (byte) 22);
                    Lists2.j(1, removal);
                    Object[] keys = table.b;
                    long[] metadata = table.a;
                    // Each long in metadata covers eight slots, and the key for byte b of group s
                    // sits at index s * 8 + b. last is the length minus 2, so an array shorter
                    // than 2 skips the walk.
                    int last = metadata.length - 2;
                    // walk the metadata groups and visit every occupied slot
                    if (last >= 0) {
                        for (int slot = 0; ; slot++) {
                            long group = metadata[slot];
                            // A group that fails this mask test is skipped whole, and the walk
                            // still stops once slot reaches last.
                            if ((~group << 7 & group & -9187201950435737472L) != -9187201950435737472L) {
                                // used is 8 for every slot below last. At slot == last, ~0 >>> 31
                                // is 1, so used is 7 and the loop breaks after that group.
                                // Example: metadata of length 4 gives last 2, scanning groups 0
                                // and 1 fully and 7 bytes of group 2.
                                int used = 8 - (~(slot - last) >>> 31);
                                for (int bit = 0; bit < used; bit++) {
                                    // The low byte describes one slot, and a value below 128 marks
                                    // it occupied; group then shifts right by 8 to bring down the
                                    // next slot. Example: slot 2, bit 5 reads keys[21].
                                    if ((group & 0xff) < 128)
                                        removal.h(keys[(slot << 3) + bit]);
                                    group >>= 8;
                                }
                                if (used != 8)
                                    break;
                            }
                            if (slot == last)
                                break;
                        }
                    }
                    // The completers run while the lock is still held, after every key has gone
                    // through h.
                    List pending = (List) pendingRef.a;
                    if (pending != null) {
                        int size = pending.size();
                        for (int i = 0; i < size; i++) {
                            ((Completer) pending.get(i)).o(Unit.a);
                        }
                    }
                }
                return Unit.a;
            }
            case 28: {
                // Stores data on the fragment, null included, but fills the views only when the
                // fragment has a context and data is non-null.
                WeatherForecastFragment target = (WeatherForecastFragment) this.target;
                OWMOneCallApiWeatherData data = (OWMOneCallApiWeatherData) p1;
                String param = (String) p2;
                target.weatherData = data;
                Context context = target.getContext();
                if (context != null && data != null) {
                    // Records the refresh time and shows the first child of the switcher before
                    // filling in the content.
                    target.lastRefresh = System.currentTimeMillis();
                    ViewAnimator viewSwitcher = target.viewSwitcher;
                    // Each view field is checked before use; when it is null, its name goes to
                    // Objects2.L and the call ends with a throw.
                    if (viewSwitcher == null) {
                        Objects2.L("viewSwitcher");
                        throw null;
                    }
                    viewSwitcher.setDisplayedChild(0);
                    Alert[] alerts = data.getAlerts();
                    // The alerts button is set up only when there is at least one alert; with none
                    // it is left as it was.
                    if (alerts != null && alerts.length != 0) {
                        TextView alertsButton = target.alertsButton;
                        if (alertsButton == null) {
                            Objects2.L("btAlerts");
                            throw null;
                        }
                        // The count picks the plural form and also fills the format argument; for
                        // example, 3 alerts uses the form for 3 with 3 in the text.
                        alertsButton.setText(target.getResources().getQuantityString(R.plurals.alerts, alerts.length, alerts.length));
                        View alertsView = target.alertsButton;
                        if (alertsView == null) {
                            Objects2.L("btAlerts");
                            throw null;
                        }
                        // 0 is View.VISIBLE.
                        alertsView.setVisibility(0);
                        View alertsView2 = target.alertsButton;
                        if (alertsView2 == null) {
                            Objects2.L("btAlerts");
                            throw null;
                        }
                        alertsView2.setOnClickListener(new TypedClickListener(target, alerts, (byte) 15));
                    }
                    Hourly[] hourly = data.getHourly();
                    WeatherDataChartView chart = target.chartView;
                    if (chart == null) {
                        Objects2.L("weatherDataView");
                        throw null;
                    }
                    chart.setHourlyData(hourly);
                    // The daily data goes into a new MultiTypeAdapter on each call, with the
                    // fragment set as its listener, and this adapter replaces the list's current
                    // one.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(context, Objects.requireNonNull(target.getLayoutInflater()), data.getDaily());
                    adapter.listener = target;
                    RecyclerView recyclerView = target.forecastList;
                    if (recyclerView == null) {
                        Objects2.L("recyclerview");
                        throw null;
                    }
                    recyclerView.setAdapter(adapter);
                    SwipeRefreshLayout refresh = target.refreshLayout;
                    if (refresh == null) {
                        Objects2.L("swipeRefreshLayout");
                        throw null;
                    }
                    // Ends the pull-to-refresh spinner once the new data is shown.
                    refresh.setRefreshing(false);
                }
                return Unit.a;
            }
            default: {
                // Reached by any kind not listed above; it refreshes the whole TrackArrayAdapter
                // when flag is true, whatever position holds.
                BaseAdapter target = (TrackArrayAdapter) this.target;
                boolean flag = (Boolean) p1;
                int position = (Integer) p2;
                if (flag)
                    target.notifyDataSetChanged();
                return Unit.a;
            }
        }
    }

    /**
     * The int argument is ignored; this stores the same two fields as the two-argument
     * constructor.
     */
    public LambdaDispatcher(Object target, int unused, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
