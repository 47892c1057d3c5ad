/*
 * Builds a placeholder open class descriptor for error types. The constructor creates one
 * constructor node and names an error scope after that node's name. It gives the node an error
 * type and registers the scope and constructor through C. f returns an error scope named after the
 * class and the substitution's text, and toString returns the name's b() form. Both refinement
 * methods ignore the refiner after a null check and return this.
 */
package unnamed;

public final class ErrorClassDescriptor extends no0 {
    public ErrorClassDescriptor(of4 of4) {
        Constants2 utils = Constants2.a;
        super(Constants2.b, of4, qa4.OPEN, to0.CLASS, DefaultStyle.a, fu3.e);
        wl5 source = u46.I;
        ConstructorNode constructor = new ConstructorNode(this, null, Alignment2.A, true, 1, source);
        constructor.b3(DefaultStyle.a, qd1.e);
        String str = constructor.getName().a;
        // getClass() makes a null name fail here before it is used in the scope name.
        str.getClass();
        ScopeType scope = Constants2.b(nt1.SCOPE_FOR_ERROR_CLASS, new String[]{str, ""});
        qt1 errorKind = qt1.ERROR_CLASS;
        pt1 errorType = Constants2.d(errorKind, new String[0]);
        constructor.g = new ot1(errorType, scope, errorKind, DefaultStyle.a, false, new String[0]);
        C(scope, LazyFactory2.c0(constructor), constructor);
    }

    @Override
    public final m74 f(a37 substitution) {
        String[] strArr = new String[2];
        String str = getName().a;
        str.getClass();
        strArr[0] = str;
        strArr[1] = substitution.toString();
        // Each call builds a new scope from the class name and the substitution text instead of
        // reusing the constructor's scope.
        return Constants2.b(nt1.SCOPE_FOR_ERROR_CLASS, strArr);
    }

    @Override
    public final String toString() {
        String b = getName().b();
        b.getClass();
        return b;
    }

    @Override
    public final i71 w(c37 refiner) {
        refiner.getClass();
        return this;
    }

    @Override
    public final AbstractDescriptor z_2(c37 refiner) {
        refiner.getClass();
        return this;
    }
}
