/*
 * Emits a column holding the header, body and footer contents, each left out when null, then a box
 * holding the overlay; it runs as a Function2 called with a Composer and an int of flags and
 * returns Unit.a. The constructor takes overlay as its last argument, after the four long values,
 * so argument order differs from field order.
 */
package unnamed;

public final class ComposableLayout implements Function2 {
    public final ComposableContent header;
    public final ComposableContent body;
    public final ComposableContent footer;
    public final ComposableContent overlay;
    public final long topPaddingPx;
    public final long bodyPaddingPx;
    public final long footerPaddingPx;
    public final long bottomPaddingPx;

    public ComposableLayout(ComposableContent header, ComposableContent body, ComposableContent footer, long topPaddingPx, long bodyPaddingPx, long footerPaddingPx, long bottomPaddingPx, ComposableContent overlay) {
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.topPaddingPx = topPaddingPx;
        this.bodyPaddingPx = bodyPaddingPx;
        this.footerPaddingPx = footerPaddingPx;
        this.bottomPaddingPx = bottomPaddingPx;
        this.overlay = overlay;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Both arguments come from the flags: for 3 they are 1 and true, for 2 they are 0 and
        // false; when the call returns false, only composer.Q() runs.
        if (composer.N(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
            // topPaddingPx is wrapped in a Color3 and given to ContentColorLocal around the header
            // content.
            long j = this.topPaddingPx;
            Modifier3 modifier = Decoder.L(NoopModifier.INSTANCE, Sizing.a);
            ComposeRememberedState columnPolicy = RememberFactory.a(Arrangement.c, Alignment2.w, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            Bundle2 localMap = composer.l();
            Modifier3 materialized = Objects2.A(composer, modifier);
            NodeDefaults.k.getClass();
            // The column node follows a fixed sequence: k(Applier.u0) when composer.S is true,
            // i0() otherwise, then columnPolicy, localMap and the materialized modifier through
            // ComposeNodeHelper.z; the box below repeats these steps.
            composer.Z();
            if (composer.S) {
                composer.k(Applier.u0);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.z(ViewAnimations.Pause, composer, columnPolicy);
            ComposeNodeHelper.z(ViewAnimations.Stop, composer, localMap);
            // PaintFactory.s runs with the compound hash only when composer.S is true or
            // Objects2.d(composer.K(), hashCode) is false.
            if (composer.S || !Objects2.d(composer.K(), hashCode)) {
                PaintFactory.s(hashCode, composer, hashCode, ViewAnimations.Resume);
            }
            ComposeNodeHelper.z(ViewAnimations.Start, composer, materialized);
            // Each optional slot passes composer.W one of two keys, differing by one, according to
            // whether its content is null, and both paths end in the same composer.p(false).
            if (this.header == null) {
                composer.W(346092326);
            } else {
                composer.W(346092327);
                MathUtils.h(ContentColorLocal.a.a(new Color3(j)), ComposableLambdas.y(-1128150638, new ContentLambda3(this.header, (byte) 0), composer), composer, 56);
            }
            composer.p(false);
            if (this.body == null) {
                composer.W(346396529);
            } else {
                composer.W(346396530);
                // The body lambda receives both header and body, together with bodyPaddingPx and
                // the style built from Objects2.s.
                JsonUtils.g(this.bodyPaddingPx, TextStyles.a(Objects2.s, composer), ComposableLambdas.y(71284337, new PairedContentLambda(this.header, this.body, (byte) 0), composer), composer, 384);
            }
            composer.p(false);
            if (this.footer == null) {
                composer.W(347174009);
            } else {
                composer.W(347174010);
                JsonUtils.g(this.footerPaddingPx, TextStyles.a(Objects2.u, composer), ComposableLambdas.y(705583346, new ContentLambda3(this.footer, (byte) 1), composer), composer, 384);
            }
            composer.p(false);
            // The overlay is placed in its own box node inside the column.
            Offset2 offset2 = new Offset2(Alignment2.y);
            IntrinsicMeasurePolicy boxPolicy = Painters.c(Alignment2.d, false);
            int hashCode2 = Long.hashCode(composer.T);
            Bundle2 boxLocalMap = composer.l();
            Modifier3 boxMaterialized = Objects2.A(composer, offset2);
            composer.Z();
            if (composer.S) {
                composer.k(Applier.u0);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.z(ViewAnimations.Pause, composer, boxPolicy);
            ComposeNodeHelper.z(ViewAnimations.Stop, composer, boxLocalMap);
            if (composer.S || !Objects2.d(composer.K(), hashCode2)) {
                PaintFactory.s(hashCode2, composer, hashCode2, ViewAnimations.Resume);
            }
            ComposeNodeHelper.z(ViewAnimations.Start, composer, boxMaterialized);
            // Unlike the other slots, overlay has no null check, so it is always passed on with
            // bottomPaddingPx.
            JsonUtils.g(this.bottomPaddingPx, TextStyles.a(Objects2.o, composer), this.overlay, composer, 0);
            // The two p(true) calls pair with the box sequence and then the column sequence.
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        return Unit.a;
    }
}
