/*
 * A two-argument callback that, when composer.N allows it, builds a modifier from size and 56.0F
 * with g16.a, sets up a node with a measure policy from fc0.c, and emits the stored content inside
 * it; otherwise it calls composer.Q. It always returns t47.a.
 */
package unnamed;

public final class SizedIconLambda implements v92 {
    public final float size;
    public final eu0 content;

    public SizedIconLambda(float size, eu0 drawIcon) {
        this.size = size;
        this.content = drawIcon;
    }

    @Override
    public final Object o(Object p0, Object p1) {
        ec2 composer = (ec2) p0;
        int changed = ((Number) p1).intValue();
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            float size = this.size;
            xa4 a2 = g16.a(ua4.a, size, 56.0F);
            x54 measurePolicy = fc0.c(rg.h, false);
            int hashCode = Long.hashCode(composer.T);
            hy4 localMap = composer.l();
            xa4 modifier = cx2.A(composer, a2);
            gv0.k.getClass();
            composer.Z();
            if (composer.S) {
                composer.k(yi3.u0);
            } else {
                composer.i0();
            }
            v23.z(tm1.m, composer, measurePolicy);
            v23.z(tm1.h, composer, localMap);
            lu0 key = tm1.n;
            // n21.s runs only when composer.S is set or the value from composer.K differs from the
            // boxed hashCode taken from composer.T.
            if (composer.S || !cx2.d(composer.K(), Integer.valueOf(hashCode))) {
                n21.s(hashCode, composer, hashCode, key);
            }
            v23.z(tm1.g, composer, modifier);
            n21.r(0, this.content, composer, true);
        } else {
            composer.Q();
        }
        return t47.a;
    }
}
