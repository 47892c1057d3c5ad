/*
 * Packs four Compose bodies into one three-argument function, choosing the body by the kind byte
 * and reading its data from the untyped payload. Kinds 0 to 2 draw a menu item's leading icon in a
 * color, show the payload string as text, or render the payload content. Each of these skips its
 * work when the composer allows and returns the unit value. The default kind instead builds and
 * returns a centered, clickable, offset modifier driven by animated start and end spacing.
 */
package unnamed;

public final class ComposeLambda implements TripleArgFunction {
    public final byte kind;
    public final Object payload;

    /**
     * The payload's type must match the kind, because each branch casts it without checking.
     */
    public ComposeLambda(Object ir, byte b) {
        this.kind = (byte) b;
        this.payload = ir;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {

        t47 response = t47.a;
        boolean z = false;

        switch (this.kind) {
            case 0:
                long n = ((Color3) obj).packedValue;
                ec2 composer = (ec2) obj2;

                int bits = ((Number) obj3).intValue();
                // When neither change bit is set, the branch derives them: 4 if composer.e(n) is
                // true, otherwise 2. For example, incoming bits 0 become 4 or 2.
                if ((bits & 6) == 0) {
                    if (composer.e(n)) {
                        bits |= 4;
                    } else {
                        bits |= 2;
                    }
                }

                // (bits & 19) != 18 is false only for that exact pattern. For example, bits 18
                // gives false, while bits 4 gives 4 and so true.
                if (composer.N(bits & 1, (bits & 19) != 18)) {
                    TextContextMenuItem it = (TextContextMenuItem) this.payload;
                    // Shifting left by 3 and masking with 112 moves this lambda's first-parameter
                    // flags into the next three-bit slot, matching n as draw's second argument.
                    // For example, bits 4 becomes 32.
                    ItemIcon.draw(it.leadingIcon, n, composer, (bits << 3) & 112);
                } else {
                    composer.Q();
                }

                return response;

            case 1:

                LayoutModifiers it = (LayoutModifiers) obj;
                ec2 composer2 = (ec2) obj2;
                int n2 = ((Number) obj3).intValue();

                // z turns true unless bits 0 and 4 together give 16. For example, n2 17 gives z
                // true, and n2 16 leaves it false.
                if ((n2 & 17) != 16) {
                    z = true;
                }
                if (composer2.N(n2 & 1, z)) {
                    Sender.text((String) this.payload, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.Q();
                }

                return response;
            case 2:

                Weights weights = (Weights) obj;
                z = false;
                ec2 composer3 = (ec2) obj2;

                int i = ((Number) obj3).intValue();
                if ((i & 17) != 16) {
                    z = true;
                }
                if (composer3.N(i & 1, z)) {
                    ContentHelper.render((ComposableContent) this.payload, composer3, 0);
                } else {
                    composer3.Q();
                }

                return response;

            default:

                Modifier3 modifier3 = (Modifier3) obj;
                ec2 composer4 = (ec2) obj2;

                int p = ((Number) obj3).intValue();
                composer4.W(-1541271084);

                SpacingHolder spacingHolder = (SpacingHolder) this.payload;

                float start = spacingHolder.start;
                EffectsProfile profile = EffectsProfile.DefaultSpatial;

                // Each spacing edge is animated separately. The start value drives the offset, and
                // the end state is captured by the click lambda.
                ValueProvider startState = AnimationSpecs.animateDp(start, ResultUtil.currentDensity(profile, composer4), composer4);
                float end = spacingHolder.end;

                ValueProvider endState = AnimationSpecs.animateDp(end, ResultUtil.currentDensity(profile, composer4), composer4);

                Modifier3 modifier1 = ModifierFactory.align(ModifierFactory.fraction(modifier3, 1.0f), Alignment2.CENTER);
                boolean changed = composer4.f(endState);

                Object rememberedValue = composer4.K();
                // The ValueLambda is rebuilt only when changed is true or the slot holds the ov0.a
                // sentinel, so the clickable keeps the same handler otherwise.
                if (changed || rememberedValue == ov0.a) {
                    rememberedValue = new ValueLambda(endState, (byte) 1);
                    composer4.f0(rememberedValue);
                }

                // Unlike the other branches, this one returns the built modifier rather than the
                // unit value.
                Modifier3 offset = ModifierFactory.offset(Lists2.clickable(modifier1, (h92) rememberedValue), ((ZoomLevel) startState.getValue()).value);
                composer4.p(false);

                return offset;
        }


    }
}
