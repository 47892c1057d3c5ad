/*
 * Property accessor whose get() reads the receiver b as a Brush2 and returns its getValue(), with
 * a() returning the same value. g() and i() delegate to the object from k() cast to xa3, and e()
 * passes this to ViewModelClassRef.a.d.
 */
package unnamed;

public final class LazyFieldAccessor extends ie4 implements xa3 {
    public LazyFieldAccessor(Object o, Class owner, String name, String signature, int flags) {
        super(o, owner, name, signature, flags);
    }

    @Override
    public final Object a() {
        return this.get();
    }

    @Override
    public final m93 e() {
        return ViewModelClassRef.a.d(this);
    }

    @Override
    public final vb3 g() {
        return ((xa3) this.k()).g();
    }

    @Override
    public final Object get() {
        return ((Brush2) this.b).getValue();
    }

    @Override
    public final ya3 i() {
        return ((xa3) this.k()).i();
    }
}
