/*
 * Produces a default value chosen by the kind byte fixed at construction, with one value per call
 * to provide. Some kinds build a fresh object on each call, some return shared instances and some
 * return null. Kinds 2, 3, 4 and 12 end in an exception. Any kind not listed, including negative
 * bytes, falls to the default branch.
 */
package unnamed;

import android.graphics.Path;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class DefaultProvider implements Callback {
    public final byte kind;

    public DefaultProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object provide() {
        byte kind = this.kind;
        int i = 0;
        switch (kind) {
            case 0:
            case 1:
                return null;
            case 2:
                // If noLocalProvided returns, throw null raises a NullPointerException, so this
                // case never yields a value.
                LocalDensity.noLocalProvided("LocalTextToolbar");
                throw null;
            case 3:
                LocalDensity.noLocalProvided("LocalUriHandler");
                throw null;
            case 4:
                RuntimeErrors.report("Unexpected call to default provider");
                // The exception is thrown after reporting, so callers never get a value here.
                throw new UnreachableException(0);
            case 5:
                PlatformConfig current = PlatformDefaults.current;
                return PlatformFactory.create();
            case 6:
                // Returned boxed as a Float.
                return 1.0F;
            case 7:
                return Boolean.TRUE;
            case 8:
                return Boolean.FALSE;
            case 9:
                return new ScreenDistanceComparator();
            case 10:
                return new Path();
            case 11:
                return new GeoDistance();
            case 12:
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 13:
                return (UriCodec) UriEncoder.lazyInstance.getValue();
            case 14:
                Descriptor2 defaultLocal = LocalHolders.primary;
                return DefaultValue.INSTANCE;
            case 15:
                return null;
            case 16:
                return new ZoomLevel(48.0F);
            case 17:
                return Unit.INSTANCE;
            case 18:
                return OptionKind.Companion.serializer();
            case 19:
                OptionKind[] cs = OptionKind.values();
                cs.getClass();
                return new EnumEntries(cs);
            case 20:
                return new Applier(3);
            case 21:
                return new PagerState(0, 0);
            case 22:
                // A new fragment and argument bundle are built on every call, and setArguments
                // runs before any caller can attach the fragment.
                Fragment fragment = new WebViewFragment();
                Bundle b = new Bundle();
                b.putString("asset.html", "license.html");
                b.putBoolean("chk_loc", true);
                fragment.setArguments(b);
                return fragment;
            case 23:
                return new AdvertisingFragment();
            case 24:
                // Each of the four slots gets its own CursorPoint, so the array holds no shared or
                // null entries.
                CursorPoint[] points = new CursorPoint[4];
                for (; i < points.length; i++) {
                    points[i] = new CursorPoint();
                }
                return points;
            case 25:
                // The crosshair gets its own fresh point rather than one from case 24.
                Crosshair crosshair = new Crosshair();
                crosshair.point = new CursorPoint();
                return crosshair;
            case 26:
                return new CrossMarker();
            case 27:
                return null;
            case 28:
                return EmptyContent.INSTANCE;
            default:
                // Kind 29 and above, and every negative kind, end up here.
                return DefaultContent.INSTANCE;
        }
    }
}
