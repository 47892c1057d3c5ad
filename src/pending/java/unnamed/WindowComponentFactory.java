/*
 * Factory whose create() returns an object picked by kind: Unit.a for 0, then q20, HttpFetcher,
 * CursorPoint, Rect and GeoDistance for 1 to 5. Any other kind builds a window layout backend from
 * a WindowLayoutComponent. It returns null when the class loader or the component is missing, or
 * when any Throwable is thrown.
 */
package unnamed;

import android.graphics.Rect;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowComponentFactory implements Callback
{
    public final byte kind;

    public WindowComponentFactory(final byte kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object create() {
        switch (kind) {
            default: {
                pw1 backend = null;
                try {
                    final ClassLoader classLoader = gj7.class.getClassLoader();
                    final so5 provider;
                    if (classLoader != null) {
                        provider = new so5(classLoader, new TypedHolder(classLoader));
                    }
                    else {
                        provider = null;
                    }
                    if (provider != null) {
                        final WindowLayoutComponent component = provider.a();
                        if (component != null) {
                            final TypedHolder typedHolder = new TypedHolder(classLoader);
                            final int level = vw1.a();
                            // The backend class follows vw1.a(): 9 and above gives uw1, 6 to 8
                            // gives tw1, 2 to 5 gives sw1, exactly 1 gives rw1, and 0 or below
                            // gives a plain pw1. For example, level 7 yields tw1.
                            backend = (pw1)((level >= 9) ? new uw1(component, typedHolder) : (level >= 6) ? new tw1(component, typedHolder) : (level >= 2) ? new sw1(component, typedHolder) : (level == 1) ? new rw1(component, typedHolder) : new pw1());
                        }
                    }
                }
                catch (final Throwable t) {
                }
                return backend;
            }
            case 5: {
                return new GeoDistance();
            }
            case 4: {
                return new Rect();
            }
            case 3: {
                return new CursorPoint();
            }
            case 2: {
                return new HttpFetcher();
            }
            case 1: {
                return new q20();
            }
            case 0: {
                return Unit.a;
            }
        }
    }
}
