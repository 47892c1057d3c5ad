/*
 * One class stands in for several small strategies, selected by the byte kind. get reads one
 * measurement flag, create builds the analytics connector component, createComposition ties a
 * compose host view to a lifecycle, layoutFor gives no layout, and toString names two kinds. Only
 * get and toString look at kind; create, createComposition and layoutFor act the same for every
 * instance. The static constants are the shared instances, and SENTINEL is a separate Sentinel
 * object rather than a strategy.
 */
package unnamed;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.List;

public final class CompositionStrategy implements ValueSupplier, ComponentFactory, ViewCompositionFactory, LayoutProvider, ParamMarker, Versioned {
    public static final CompositionStrategy START = new CompositionStrategy((byte) 0);
    public static final CompositionStrategy KIND_1 = new CompositionStrategy((byte) 1);
    public static final CompositionStrategy KIND_2 = new CompositionStrategy((byte) 2);
    public static final CompositionStrategy SINGLE_LINE = new CompositionStrategy((byte) 3);
    public static final CompositionStrategy KIND_4 = new CompositionStrategy((byte) 4);
    public static final CompositionStrategy KIND_5 = new CompositionStrategy((byte) 5);
    public static final Sentinel SENTINEL = new Sentinel();
    public static final CompositionStrategy KIND_7A = new CompositionStrategy((byte) 7);
    /**
     * Same kind as KIND_7A but a distinct object. With no equals override here, the two compare
     * unequal.
     */
    public static final CompositionStrategy KIND_7B = new CompositionStrategy((byte) 7);
    public static final CompositionStrategy KIND_8 = new CompositionStrategy((byte) 8);
    public static final CompositionStrategy KIND_9 = new CompositionStrategy((byte) 9);
    public static final CompositionStrategy KIND_10 = new CompositionStrategy((byte) 10);
    public static final CompositionStrategy KIND_11 = new CompositionStrategy((byte) 11);
    public static final CompositionStrategy KIND_12 = new CompositionStrategy((byte) 12);
    public static final CompositionStrategy KIND_13 = new CompositionStrategy((byte) 13);
    public static final CompositionStrategy KIND_14 = new CompositionStrategy((byte) 14);
    public static final CompositionStrategy KIND_15 = new CompositionStrategy((byte) 15);
    public static final CompositionStrategy KIND_16 = new CompositionStrategy((byte) 16);
    public static final CompositionStrategy KIND_17 = new CompositionStrategy((byte) 17);
    public static final CompositionStrategy KIND_18 = new CompositionStrategy((byte) 18);
    public static final CompositionStrategy KIND_19 = new CompositionStrategy((byte) 19);
    public static final CompositionStrategy KIND_20 = new CompositionStrategy((byte) 20);
    public static final CompositionStrategy KIND_21 = new CompositionStrategy((byte) 21);
    public static final CompositionStrategy KIND_22 = new CompositionStrategy((byte) 22);
    public static final CompositionStrategy KIND_23 = new CompositionStrategy((byte) 23);
    public static final CompositionStrategy KIND_24 = new CompositionStrategy((byte) 24);
    public static final CompositionStrategy KIND_25 = new CompositionStrategy((byte) 25);
    public static final CompositionStrategy KIND_26 = new CompositionStrategy((byte) 26);
    public static final CompositionStrategy KIND_27 = new CompositionStrategy((byte) 27);
    public static final CompositionStrategy KIND_28 = new CompositionStrategy((byte) 28);
    public static final CompositionStrategy KIND_29 = new CompositionStrategy((byte) 29);
    /**
     * Read only by get and toString.
     */
    public final byte kind;

    public CompositionStrategy(byte b) {
        this.kind = b;
    }

    @Override
    public final Object get() {
        // Each case first calls get on the supplier or delegate behind its flag group, then reads
        // one flag and returns it boxed. Cases differ only in the group and flag used and in the
        // boxed type: Long, Integer, Double or Boolean.
        switch (this.kind) {
            case 8:
                List list = FlagRegistry.ALL;
                MeasurementFlagsSupplier.INSTANCE.get();
                return (Long) MeasurementFlags.FLAG_8.get();
            case 10:
                List list2 = FlagRegistry.ALL;
                MeasurementFlagsSupplier.INSTANCE.get();
                return (Long) MeasurementFlags.FLAG_10.get();
            case 11:
                List list3 = FlagRegistry.ALL;
                MeasurementFlagsSupplier.INSTANCE.get();
                return (Long) MeasurementFlags.FLAG_11.get();
            case 12:
                List list4 = FlagRegistry.ALL;
                MeasurementFlagsSupplier.INSTANCE.get();
                return (Long) MeasurementFlags.FLAG_12.get();
            case 13:
                List list5 = FlagRegistry.ALL;
                MeasurementFlagsSupplier.INSTANCE.get();
                // Narrowed to int by a plain cast, so only the low 32 bits survive: a flag of
                // 4294967297 (2^32 + 1) comes back as 1.
                return (int) ((Long) MeasurementFlags.FLAG_13.get()).longValue();
            case 14:
                List list6 = FlagRegistry.ALL;
                MeasurementFlagsSupplier.INSTANCE.get();
                return (Long) MeasurementFlags.FLAG_14.get();
            case 15:
                List list7 = FlagRegistry.ALL;
                MeasurementFlags10Supplier.INSTANCE.get();
                return (Long) MeasurementFlags10.FLAG_15.get();
            case 16:
                List list8 = FlagRegistry.ALL;
                MeasurementFlags10Supplier.INSTANCE.get();
                // The only case that returns a Double.
                return (Double) MeasurementFlags10.FLAG_16.get();
            case 17:
                List list9 = FlagRegistry.ALL;
                MeasurementFlagsSupplier.INSTANCE.get();
                return (Long) MeasurementFlags.FLAG_17.get();
            case 18:
                List list10 = FlagRegistry.ALL;
                MeasurementFlags1 flags1 = (MeasurementFlags1) MeasurementFlags1Supplier.INSTANCE.delegate.get();
                return (Boolean) MeasurementFlags1.FLAG_18.get();
            case 19:
                List list11 = FlagRegistry.ALL;
                MeasurementFlags2 flags2 = (MeasurementFlags2) MeasurementFlags2Supplier.INSTANCE.delegate.get();
                return (Boolean) MeasurementFlags2.FLAG_19.get();
            case 20:
                List list12 = FlagRegistry.ALL;
                MeasurementFlags3 flags3 = (MeasurementFlags3) MeasurementFlags3Supplier.INSTANCE.delegate.get();
                return (Boolean) MeasurementFlags3.FLAG_20.get();
            case 21:
                List list13 = FlagRegistry.ALL;
                MeasurementFlags5 flags5 = (MeasurementFlags5) MeasurementFlags5Supplier.INSTANCE.delegate.get();
                return (Boolean) MeasurementFlags5.FLAG_21.get();
            case 22:
                List list14 = FlagRegistry.ALL;
                MeasurementFlags7 flags7 = (MeasurementFlags7) MeasurementFlags7Supplier.INSTANCE.delegate.get();
                return (Boolean) MeasurementFlags7.FLAG_22.get();
            case 23:
                List list15 = FlagRegistry.ALL;
                MeasurementFlagsSupplier.INSTANCE.get();
                // Narrowed to int the same way as case 13.
                return (int) ((Long) MeasurementFlags.FLAG_23.get()).longValue();
            case 24:
                List list16 = FlagRegistry.ALL;
                MeasurementFlags6 flags6 = (MeasurementFlags6) MeasurementFlags6Supplier.INSTANCE.delegate.get();
                // Also narrowed to int, but read from MeasurementFlags6.flags through its own
                // delegate.
                return (int) ((Long) MeasurementFlags6.flags.get()).longValue();
            case 25:
                List list17 = FlagRegistry.ALL;
                MeasurementFlags4 flags4 = (MeasurementFlags4) MeasurementFlags4Supplier.INSTANCE.delegate.get();
                return (Boolean) MeasurementFlags4.consentWorkerFlag.get();
            case 26:
                List list18 = FlagRegistry.ALL;
                MeasurementFlags8Supplier.INSTANCE.get();
                return (Boolean) MeasurementFlags8.FLAG_26.get();
            case 27:
                List list19 = FlagRegistry.ALL;
                MeasurementFlags8Supplier.INSTANCE.get();
                return (Boolean) MeasurementFlags8.FLAG_27.get();
            case 28:
                List list20 = FlagRegistry.ALL;
                MeasurementFlags8Supplier.INSTANCE.get();
                return (Boolean) MeasurementFlags8.FLAG_28.get();
            // Reached by kind 29 and by every kind without its own case, such as 0 to 7 and 9.
            default:
                List list21 = FlagRegistry.ALL;
                MeasurementFlags9Supplier.INSTANCE.get();
                return (Boolean) MeasurementFlags9.FLAG_29.get();
        }
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Ignores kind and passes the container straight to the registrar's component lambda.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(componentContainer);
    }

    @Override
    public final Callback createComposition(ComposeHostView view) {
        // An attached view is bound to a lifecycle right away; a detached one gets an attach
        // listener instead.
        if (view.isAttachedToWindow()) {
            LifecycleOwner findViewTreeLifecycleOwner = ArgUtils.findViewTreeLifecycleOwner(view);
            if (findViewTreeLifecycleOwner != null) {
                // The composition follows the lifecycle of the nearest owner in the view tree.
                return ComposeStates.attach(view, findViewTreeLifecycleOwner.getLifecycle());
            }
            // An attached view with no owner: a warning naming the view is logged, then
            // Unreachable.fail runs, and null is returned if that call comes back.
            Trace2.warn("View tree for " + view + " has no ViewTreeLifecycleOwner");
            Unreachable.fail();
            return null;
        }
        // The listener and the returned DisposerInvoker share this one ComputeState. Its disposer
        // is set to a DetachCallback built from the view and the listener, after the listener has
        // been registered.
        ComputeState computeState = new ComputeState();
        AttachListener attachListener = new AttachListener(view, computeState, (byte) 2);
        view.addOnAttachStateChangeListener(attachListener);
        computeState.disposer = new DetachCallback(view, attachListener, (byte) 21);
        return new DisposerInvoker(computeState, (byte) 29);
    }

    @Override
    public final LayoutResult layoutFor(TypeVariableWrapper typeVariableWrapper) {
        // No layout for any wrapper, whatever the kind.
        return null;
    }

    @Override
    public final String toString() {
        // Only kinds 0 and 3 have names; every other kind falls back to Object's class-and-hash
        // text.
        switch (this.kind) {
            case 0:
                return "Start";
            case 3:
                return "TextFieldLineLimits.SingleLine";
            default:
                return super.toString();
        }
    }
}
