/*
 * Composable helpers that share one pattern. Each argument check adds a bit pair to a mask, and
 * the body runs only when restart.N allows it; otherwise restart.Q is called. An object from
 * restart.K is reused unless an input changed or the slot holds ComposerEmpty.a, in which case a
 * new object goes to restart.f0. Finally, the scope from restart.r gets a lambda that captures the
 * same arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class ComposeHelpers
{
    public static final RenderFlags defaultConfig;
    
    static {
        // 0x1E & 0x1 is 0, so the comparison is true and the config is RenderFlags(0, true, true).
        defaultConfig = new RenderFlags(0, (0x1E & 0x1) == 0x0, true);
    }
    
    /**
     * Shows a chip whose action is remembered from flow, context and uiState. The mask always
     * includes n. If n is 0 and both checks return false, the mask is 2 | 16 = 0x12, and (0x12 &
     * 0x13) != 0x12 is false.
     */
    public static final void a(final UiState uiState, final FilteredFlow flow, final Composer restart, final int n) {
        restart.X(1904307118);
        final int n3 = (restart.f(uiState) ? 4 : 2) | n | (restart.h(flow) ? 32 : 16);
        if (restart.N(n3 & 0x1, (n3 & 0x13) != 0x12)) {
            Context context;
            // Only API 28 and up read LocalResources.b; older versions build the action with a
            // null context.
            if (Build.VERSION.SDK_INT >= 28) {
                restart.W(-1009482584);
                context = (Context)restart.j(LocalResources.b);
                restart.p(false);
            }
            else {
                restart.W(-1009433480);
                restart.p(false);
                context = null;
            }
            // The non-short-circuit | runs every check on each call. The action is rebuilt if any
            // check reports a change or if uiState's bits read 4.
            final boolean changed = restart.h(flow) | (n3 & 0xE) == 0x4 | restart.h(context);
            Object remembered = restart.K();
            if (changed || remembered == ComposerEmpty.a) {
                remembered = new ComposeContainerLambda(flow, context, uiState, (byte)9);
                restart.f0(remembered);
            }
            ChipComponents.ChipWithAction(null, null, (h92)remembered, restart, 0, 3);
        }
        else {
            restart.Q();
        }
        final ScopeUpdate scope = restart.r();
        if (scope != null) {
            scope.d = new ComposeLambda2(uiState, flow, n, (byte)14);
        }
    }
    
    /**
     * Looks up theme attribute n and, if it is set, passes that resource's painter through
     * ModifierUtils.withBackground to Painters.a, with an optional brush made from colour n2.
     */
    public static final void b(final int n, final long n2, final Composer restart, final int n3) {
        restart.X(-1240244237);
        int n4;
        // Caller bits already present in 0x6 (0x30 for n2) are kept, and the argument is checked
        // only when they are zero. Example: n3 = 0 with restart.d(n) false gives n4 = 2.
        if ((n3 & 0x6) == 0x0) {
            n4 = (n3 | (restart.d(n) ? 4 : 2));
        }
        else {
            n4 = n3;
        }
        int n5 = n4;
        if ((n3 & 0x30) == 0x0) {
            int n6;
            if (restart.e(n2)) {
                n6 = 32;
            }
            else {
                n6 = 16;
            }
            n5 = (n6 | n4);
        }
        ScopeUpdate scope;
        if (restart.N(n5 & 0x1, (n5 & 0x13) != 0x12)) {
            final Context context = (Context)restart.j(LocalResources.b);
            final boolean changed = restart.f(context) | (n5 & 0xE) == 0x4;
            Object obj = restart.K();
            // The resource id is looked up again only if the context changed or n's bits read 4.
            if (changed || obj == ComposerEmpty.a) {
                // resolves the theme attribute to a resource id, -1 if it is not set
                obj = context.obtainStyledAttributes(new int[] { n }).getResourceId(0, -1);
                restart.f0(obj);
            }
            final int intValue = ((Number)obj).intValue();
            // An unset attribute draws nothing and returns early, attaching the byte-1 restart
            // lambda instead of the byte-0 one.
            if (intValue == -1) {
                final ScopeUpdate scope2 = restart.r();
                if (scope2 != null) {
                    scope2.d = new ScopeRestartLambda(n, n2, n3, (byte)1);
                }
                return;
            }
            final PainterHandle painter = MathClamp.A(intValue, 0, restart);
            final boolean colorChanged = (n5 & 0x70) == 32;
            Object obj2 = restart.K();
            if (colorChanged || obj2 == ComposerEmpty.a) {
                // A colour of exactly 16 yields no brush. Any other value becomes BrushHolder(n2,
                // 5), which is rebuilt only when n2's bits read 32.
                if (n2 == 16L) {
                    obj2 = null;
                }
                else {
                    obj2 = new BrushHolder(n2, 5);
                }
                restart.f0(obj2);
            }
            Painters.a(ModifierUtils.withBackground(ModifierFactory.paddingAll(NoopModifier.INSTANCE, Defaults2.DefaultMaxHeight), painter, null, Defaults5.DEFAULT_POLICY, 0.0f, (BrushHolder)obj2, 22), restart, 0);
        }
        else {
            restart.Q();
        }
        scope = restart.r();
        if (scope == null) {
            return;
        }
        scope.d = new ScopeRestartLambda(n, n2, n3, (byte)0);
    }
    
    /**
     * Shows a ComposeFrame over a lazily wrapped holder built from trackDataSource and callback,
     * together with a dismiss task for uiState and a cached content lambda.
     */
    public static final void c(final UiState uiState, final TrackDataSource trackDataSource, final Callback callback, final Composer restart, final int n) {
        restart.X(-2040393164);
        int n2;
        if ((n & 0x6) == 0x0) {
            boolean stateChanged;
            // Bit 0x8 (0x40 for trackDataSource) makes the check use restart.h instead of
            // restart.f.
            if ((n & 0x8) == 0x0) {
                stateChanged = restart.f(uiState);
            }
            else {
                stateChanged = restart.h(uiState);
            }
            n2 = (n | (stateChanged ? 4 : 2));
        }
        else {
            n2 = n;
        }
        int n4 = n2;
        if ((n & 0x30) == 0x0) {
            boolean sourceChanged;
            if ((n & 0x40) == 0x0) {
                sourceChanged = restart.f(trackDataSource);
            }
            else {
                sourceChanged = restart.h(trackDataSource);
            }
            n4 = (n2 | (sourceChanged ? 32 : 16));
        }
        int n6 = n4;
        if ((n & 0x180) == 0x0) {
            int n7;
            if (restart.h(callback)) {
                n7 = 256;
            }
            else {
                n7 = 128;
            }
            n6 = (n4 | n7);
        }
        // 0x92 is 2 | 16 | 128, the mask when all three checks return false.
        if (restart.N(n6 & 0x1, (n6 & 0x93) != 0x92)) {
            // Only trackDataSource can rebuild the holder; the callback is captured at the moment
            // a holder is made.
            final boolean holderChanged = (n6 & 0x70) == 32 || ((n6 & 0x40) != 0x0 && restart.f(trackDataSource));
            final Object remembered = restart.K();
            Object holder;
            if (holderChanged || remembered == ComposerEmpty.a) {
                holder = new LazyHolder(new ImeSessionHolder(new CaptureLambda(trackDataSource, callback, (byte)17), (byte)5));
                restart.f0(holder);
            }
            else {
                holder = remembered;
            }
            final LazyHolder lazyHolder = (LazyHolder)holder;
            final boolean dismissChanged = (n6 & 0xE) == 0x4 || ((n6 & 0x8) != 0x0 && restart.h(uiState));
            final Object remembered2 = restart.K();
            Object dismiss;
            if (dismissChanged || remembered2 == ComposerEmpty.a) {
                dismiss = new DispatchTask(uiState, (byte)22);
                restart.f0(dismiss);
            }
            else {
                dismiss = remembered2;
            }
            final Callback callback2 = (Callback)dismiss;
            ComposeFrame.a(lazyHolder, callback2, ComposeHelpers.defaultConfig, ComposableLambdas.rememberCachedValue(1315155414, new ComposeLambda2(trackDataSource, uiState, (byte)13), restart), restart, 3456, 0);
        }
        else {
            restart.Q();
        }
        final ScopeUpdate scope = restart.r();
        if (scope != null) {
            scope.d = new TileRestartLambda(uiState, trackDataSource, callback, n, (byte)5);
        }
    }
    
    /**
     * Forwards to Lists3.a with ContentDefaults.a in the middle and remaps the bits. The modifier
     * keeps 0xE, the content bits shift six places from 0x70 to 0x1C00, and 0x1B0 is added.
     * Example: n4 = 0x24 gives 0x4 | 0x1B0 | 0x800 = 0x9B4.
     */
    public static final void d(final Modifier3 modifier3, final ComposableContent composableContent, final Composer restart, final int n) {
        restart.X(1392105195);
        int n2;
        if (((n2 = n) & 0x6) == 0x0) {
            int n3;
            if (restart.f(modifier3)) {
                n3 = 4;
            }
            else {
                n3 = 2;
            }
            n2 = (n | n3);
        }
        int n4 = n2;
        if ((n2 & 0x30) == 0x0) {
            int n5;
            if (restart.h(composableContent)) {
                n5 = 32;
            }
            else {
                n5 = 16;
            }
            n4 = (n2 | n5);
        }
        if (restart.N(n4 & 0x1, (n4 & 0x13) != 0x12)) {
            Lists3.a(modifier3, ContentDefaults.a, composableContent, restart, 0xE & n4 | 0x1B0 | (n4 << 6 & 0x1C00));
        }
        else {
            restart.Q();
        }
        final ScopeUpdate scope = restart.r();
        if (scope != null) {
            scope.d = new ModifierRestartLambda(modifier3, composableContent, n, (byte)2);
        }
    }
}
