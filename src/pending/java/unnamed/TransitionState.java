/*
 * animateModifier builds three FloatSpecs with 0 and 400 as their first two arguments, the middle
 * one with an mv2 and flag 1. It then passes a tk3 of them to modifier.z, and a null
 * transitionState throws NullPointerException first.
 */
package unnamed;

import java.util.Map;

public final class TransitionState {
    public Metric primary;
    public Metric secondary;

    public static Modifier3 animateModifier(TransitionState transitionState, Modifier3 modifier) {
        FloatSpec spec1 = MathUtils.N(0.0F, 400.0F, null, 5);
        Map map = oe7.a;
        FloatSpec spec2 = MathUtils.N(0.0F, 400.0F, new mv2(4294967297L), 1);
        FloatSpec spec3 = MathUtils.N(0.0F, 400.0F, null, 5);
        transitionState.getClass();
        return modifier.z(new tk3(spec1, spec2, spec3));
    }
}
