/*
 * Routes one two-argument call to one of 30 bodies, cases 0 to 28 plus a default, chosen by the
 * byte fixed at construction, so one class can serve as many distinct callbacks. Indexes 0, 10 to
 * 28 and the default treat the arguments as a composer and an int whose low bits decide whether
 * the body emits content or calls Q. Indexes 1 to 7 get a View from their first argument through
 * bx2.D and push the second argument into it. Indexes 8 and 9 build comma-separated text. The
 * locals provider, flag and unit are set once before the switch and shared by the branches.
 */
package unnamed;

import android.view.View;

import com.miberen.northamerica.free.R;

// Bundles several two-argument lambdas; the index picks which body runs.
public final class ComposeLambdaDispatcher implements v92 {
    /**
     * Picks the branch in o; it is final, so each instance always runs the same body.
     */
    public final byte index;

    public ComposeLambdaDispatcher(byte index) {
        this.index = index;
    }

    /**
     * Each branch casts the two arguments to the types it expects, so a caller passing other types
     * gets a ClassCastException.
     */
    @Override
    public final Object o(Object first, Object second) {
        byte index = this.index;
        // Read on every call, although only cases 0 and 20 use it, passing it to k when composer.S
        // is true.
        dw0 provider = yi3.u0;
        // Stays 0 everywhere except case 1, so in the composer branches the test (intValue & 3) !=
        // 2 ? true : flag != 0 reduces to (intValue & 3) != 2; in case 1 it also serves as the
        // layout direction value.
        int flag = 0;
        // Shared result for branches that produce no value; case 1 with an unknown direction
        // returns null, case 8 returns a String and case 9 returns the builder.
        t47 unit = t47.a;
        // Cases 0 to 28 are listed explicitly; every other byte value, negative ones included,
        // goes to default.
        switch (index) {
            case 0:
                {
                    // The second argument is unboxed from Integer, so a null there throws
                    // NullPointerException before N runs.
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    // Worked example: intValue 2 gives intValue & 1 = 0 and (2 & 3) == 2, so with
                    // flag 0 the second argument is false; intValue 3 gives 1 and true. When N
                    // returns false, the else branch calls Q and none of the setup below runs.
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        // Only resolvedModifier, the result of passing this through cx2.A, reaches
                        // v23.z; modifier itself is not stored.
                        xa4 modifier = n8a.M(g16.c, 32.0F);
                        wr0 rememberedState = vr0.a(th9.d, rg.x, composer, 54);
                        // Long.hashCode folds the 64-bit T into an int by XORing its high and low
                        // halves, so T = 1L << 32 gives 1.
                        int hashCode = Long.hashCode(composer.T);
                        hy4 bundle = composer.l();
                        xa4 resolvedModifier = cx2.A(composer, modifier);
                        gv0.k.getClass();
                        // The calls from Z to p(true) follow the same order as in case 20: Z, then
                        // k or i0 depending on S, then v23 calls whose tm1 keys pair with
                        // rememberedState, bundle, the boxed hash and resolvedModifier, with v23.y
                        // between the last two.
                        composer.Z();
                        if (composer.S) {
                            composer.k(provider);
                        } else {
                            composer.i0();
                        }
                        v23.z(tm1.m, composer, rememberedState);
                        v23.z(tm1.h, composer, bundle);
                        Integer integer = hashCode;
                        v23.z(tm1.n, composer, integer);
                        v23.y(composer);
                        v23.z(tm1.g, composer, resolvedModifier);
                        String text = j23.I(R.string.recovery_start, composer);
                        un6 textSettings = ((x37) composer.j(z37.a)).e;
                        // The final argument differs across branches with the optional arguments
                        // supplied: 262142 when only text is given, 131070 with a style, 131066
                        // here with both a style and the colour from field w of the kr0 read
                        // through mr0.a.
                        ym6.b(text, null, ((kr0) composer.j(mr0.a)).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, textSettings, composer, 0, 0,
                                131066);
                        // Runs only on the emitting path, after the text, and matches the single Z
                        // call made before the setup.
                        composer.p(true);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 1:
                {
                    yi3 applier = (yi3) first;
                    ei3 layoutDirection = (ei3) second;
                    // Cases 1 to 7 all act on the View that bx2.D returns for the first argument.
                    View view = bx2.D(applier);
                    // Ordinal 0 keeps flag at 0 and ordinal 1 sets it to 1, matching
                    // View.LAYOUT_DIRECTION_LTR and LAYOUT_DIRECTION_RTL; any other ordinal calls
                    // qr0.e and returns null without touching the view.
                    int ordinal = layoutDirection.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            qr0.e();
                            return null;
                        }
                        flag = 1;
                    }
                    // flag is a local, so setting it here does not carry over to later calls or
                    // other branches.
                    view.setLayoutDirection(flag);
                    return unit;
                }
            case 2:
                {
                    yi3 applier = (yi3) first;
                    h92 block = (h92) second;
                    // Cases 2 to 7 each forward the second argument unchanged to one setter on the
                    // same view and return unit.
                    bx2.D(applier).setUpdateBlock(block);
                    return unit;
                }
            case 3:
                {
                    yi3 applier = (yi3) first;
                    h92 block = (h92) second;
                    bx2.D(applier).setReleaseBlock(block);
                    return unit;
                }
            case 4:
                {
                    yi3 applier = (yi3) first;
                    xa4 modifier = (xa4) second;
                    bx2.D(applier).setModifier(modifier);
                    return unit;
                }
            case 5:
                {
                    yi3 applier = (yi3) first;
                    yb1 density = (yb1) second;
                    bx2.D(applier).setDensity(density);
                    return unit;
                }
            case 6:
                {
                    yi3 applier = (yi3) first;
                    so3 lifecycleOwner = (so3) second;
                    bx2.D(applier).setLifecycleOwner(lifecycleOwner);
                    return unit;
                }
            case 7:
                {
                    yi3 applier = (yi3) first;
                    qp5 savedStateRegistryOwner = (qp5) second;
                    bx2.D(applier).setSavedStateRegistryOwner(savedStateRegistryOwner);
                    return unit;
                }
            case 8:
                {
                    String text = (String) first;
                    p21 keyedItem = (p21) second;
                    // Calling getClass on a null argument throws NullPointerException before any
                    // string is built.
                    text.getClass();
                    keyedItem.getClass();
                    // Acts as a fold step. An empty accumulator yields just the item, so ("", x)
                    // gives "x" and ("a", b) gives "a, b"; unlike case 9, it builds a new String
                    // each time.
                    return text.length() == 0 ? keyedItem.toString() : new StringBuilder(text).append(", ").append(keyedItem).toString();
                }
            case 9:
                {
                    StringBuilder builder = (StringBuilder) first;
                    va4 item = (va4) second;
                    // The separator is added only once the builder holds more than one character.
                    // A builder with a one-character prefix such as "p" therefore gets its first
                    // item with no leading comma: "p" + item, then "p" + item + ", " + item.
                    if (builder.length() > 1) {
                        builder.append(", ");
                    }
                    // Returns the same builder it changed, so successive calls can be chained on
                    // one accumulator.
                    return builder.append(item);
                }
            case 10:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    // Cases 10 and 11 emit nothing: they call Q only when N returns false and
                    // otherwise return unit at once.
                    if (!composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        composer.Q();
                    }
                    return unit;
                }
            case 11:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (!composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        composer.Q();
                    }
                    return unit;
                }
            case 12:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        cq2 textStyle = a54.t();
                        // The colour is field s of the kr0 read through mr0.a; case 22 and the
                        // default pass 0L there, with 12 rather than 4 as the last argument.
                        long colorValue = ((kr0) composer.j(mr0.a)).s;
                        ro2.a(textStyle, j23.I(R.string.close, composer), null, colorValue, composer, 0, 4);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 13:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ym6.b("Are you sure you want to stop the currently running conversion process?", null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 14:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ym6.b("Convert Map", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((x37) composer.j(z37.a)).g,
                                composer, 6, 0, 131070);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 15:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    // Passes (intValue & 3) != 2 without the flag ternary; since flag is 0 here,
                    // the result matches the other branches.
                    if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                        ro2.b(e43.A(R.drawable.ic_arrow_back_daynight_24dp, 0, composer), j23.I(R.string.back, composer), null, 0L,
                                composer, 8, 12);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 16:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        // Case 18 builds the same n8a.Q modifier with the same trailing arguments;
                        // only the text differs.
                        ym6.b("Add GeoPDF Layer", n8a.Q(ua4.a, 16.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null, 0L, null, 0L,
                                0, false, 0, 0, null, composer, 54, 0, 262140);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 17:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ym6.b("layername", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 18:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ym6.b("Add WMTS Layer", n8a.Q(ua4.a, 16.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null, 0L, null, 0L,
                                0, false, 0, 0, null, composer, 54, 0, 262140);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 19:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ym6.b("https://sgx.geodatenzentrum.de/wmts_basemapde/1.0.0/WMTSCapabilities.xml", null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 20:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ua4 noop = ua4.a;
                        // noop (ua4.a) is the base for both modifiers in this branch: g16.d for
                        // the setup and g16.m for the e43.a call after the text.
                        xa4 modifier = g16.d(noop, 1.0F);
                        // Same setup sequence as case 0, but gn5.a with rg.r and flags 6 replaces
                        // vr0.a with rg.x and 54, and result takes the slot that rememberedState
                        // fills there.
                        in5 result = gn5.a(th9.d, rg.r, composer, 6);
                        // Same Long.hashCode folding of T as in case 0.
                        int hashCode = Long.hashCode(composer.T);
                        hy4 bundle = composer.l();
                        xa4 resolvedModifier = cx2.A(composer, modifier);
                        gv0.k.getClass();
                        composer.Z();
                        if (composer.S) {
                            composer.k(provider);
                        } else {
                            composer.i0();
                        }
                        v23.z(tm1.m, composer, result);
                        v23.z(tm1.h, composer, bundle);
                        Integer integer = hashCode;
                        v23.z(tm1.n, composer, integer);
                        v23.y(composer);
                        v23.z(tm1.g, composer, resolvedModifier);
                        ym6.b(j23.I(R.string.backup, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 262142);
                        // Runs between the text and p(true), so it stays inside the block that
                        // began with the Z call above.
                        e43.a(composer, g16.m(noop, 42.0F));
                        composer.p(true);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 21:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        // Cases 21 and 23 to 28 differ only in the string resource they read; none
                        // passes a style, colour or modifier.
                        ym6.b(j23.I(R.string.share, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 262142);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 22:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        // ro2.a receives fc.o() here and f43.n() in the default, with a null third
                        // argument and 0L colour in both.
                        ro2.a(fc.o(), j23.I(R.string.share, composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 23:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ym6.b(j23.I(R.string.stop, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 262142);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 24:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ym6.b(j23.I(R.string.rename, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 262142);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 25:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ym6.b(j23.I(R.string.cache_coverage, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 0, 0, 262142);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 26:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ym6.b(j23.I(R.string.delete, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 262142);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 27:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ym6.b(j23.I(R.string.dlg_wrn_cached_maps_intersects, composer), null, 0L, 0L, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 28:
                {
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ym6.b(j23.I(R.string.details, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                0, 0, 262142);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            default:
                {
                    // Reached by any index outside 0 to 28, so a wrong index still casts the
                    // arguments as a composer and an Integer and runs the ro2.a call with
                    // R.string.more.
                    ec2 composer = (ec2) first;
                    int intValue = (Integer) second;
                    if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : flag != 0)) {
                        ro2.a(f43.n(), j23.I(R.string.more, composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
        }
    }
}
