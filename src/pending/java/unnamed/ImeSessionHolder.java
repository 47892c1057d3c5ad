/*
 * Combines many unrelated adapter roles in one class. Each instance stores a kind code and one
 * delegate object, and most methods cast that delegate to the type their role needs. Only the
 * methods that match the constructor used will work; the others throw ClassCastException at their
 * cast. The roles include writing protobuf fields through a ProtoWriter, feeding ByteBuffer ranges
 * to digests, resuming or cancelling queued requests, WebView boundary proxies, menu and toolbar
 * callbacks, and mapping data field type codes to views. Only onComplete and toString read the
 * kind code.
 */
package unnamed;

import android.content.Context;
import android.graphics.Region;
import android.os.Build;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.miberen.mapapp.views.CCompassView2;
import com.miberen.mapapp.views.CDirectionView;
import com.miberen.mapapp.views.CFlatCompassView;
import com.miberen.mapapp.views.CLabel;
import com.miberen.mapapp.views.CLabelWithBottomLeftTextView;
import com.miberen.mapapp.views.MultilineCLabel;
import com.miberen.mapapp.views.NumericCompassView;
import com.miberen.northamerica.free.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class ImeSessionHolder implements
        MenuPresenterCallback,
        WebViewFactory,
        ViewInsetProvider,
        LidarScannerFacade,
        IndexListener2,
        MenuViewListener,
        ScrollMetrics,
        Callback6,
        ItemCallback,
        AnchorListener,
        MenuItemHost {

    public final byte kind;
    public Object delegate;

    public ImeSessionHolder(ProtoWriter protoWriter) {
        this.kind = 4;
        Charset charset = ProtoCharsets.DEFAULT;
        this.delegate = protoWriter;
        // Back-links the writer to this holder, so writeMessageField and writeGroupField pass this
        // holder to the codec through protoWriter.writer for nested fields.
        protoWriter.writer = this;
    }

    public ImeSessionHolder(View view) {
        this.kind = 20;

        // API level 30 and later get a SoftKeyboardController, whose view field is also set after
        // construction. Older levels get a TypedHolder. Both are built with tag 19.
        if (Build.VERSION.SDK_INT >= 30) {
            SoftKeyboardController controller = new SoftKeyboardController(view, (byte) 19);
            controller.view = view;
            this.delegate = controller;
        } else {
            this.delegate = new TypedHolder(view, (byte) 19);
        }
    }

    public ImeSessionHolder(FileChannel fileChannel) {
        this.kind = 13;
        this.delegate = new BufferPool(64);
    }

    public ImeSessionHolder(ByteBuffer byteBuffer) {
        this.kind = 29;
        // slice shares the buffer's content from its current position to its limit, with its own
        // position and limit and indices starting at 0. Offsets in updateDigests therefore count
        // from the original position, and the caller's cursor is never moved.
        this.delegate = byteBuffer.slice();
    }

    public ImeSessionHolder(Object obj, byte b) {
        this.kind = b;
        this.delegate = obj;
    }

    public ImeSessionHolder(byte b) {
        this.kind = b;
        // The switch reads the argument. Code 19 gives a Region for setRegion, 24 a Loadable for
        // coerceMaxVelocity, 27 a SparseIntArray, and any other code an EventQueue with 16 request
        // slots for cancelAll and cancelRequests.
        switch (b) {
            case 19:
                this.delegate = new Region();
                break;
            case 24:
                this.delegate = new Loadable();
                break;
            case 25:
                // Kind 25 leaves delegate null. Because toString for this kind calls
                // ContactInfo.toString on it, it must be assigned first.
                break;
            case 27:
                // Reads SharedDefaults so that its class is initialized.
                Object defaults = SharedDefaults.instance;
                this.delegate = new SparseIntArray();
                break;
            default:
                this.delegate = new EventQueue(0, new Request[16]);
                break;
        }
    }

    // Maps a data field type to the view class that shows it.
    public static Class getViewClass(int type) {
        // The case groups mirror those in createView: 25830 falls in the MultilineCLabel group in
        // both, and an unlisted code such as 1 falls to the default CLabel branch.
        switch (type) {
            case 7:
            case 8:
            case 33:
            case 56:
            case 57:
                return CLabelWithBottomLeftTextView.class;
            case 16:
                return CDirectionView.class;
            case 18:
                return FlatCompassDataView.class;
            case 19:
                return CompassDataView.class;
            case 20:
                return DataFieldView.class;
            case 22:
                return SpeedometerDataView.class;
            case 23:
            case 40:
            case 41:
            case 52:
            case 62:
            case 2193:
            case 2263:
            case 3006:
            case 3347:
            case 3348:
            case 4283:
            case 25829:
            case 25830:
            case 25831:
            case 25832:
            case 27700:
            case 28992:
            case 100000:
                return MultilineCLabel.class;
            case 55:
                return NumericCompassView.class;
            case 64:
                return ExtendedDataFieldView.class;
            default:
                return CLabel.class;
        }
    }

    // Creates the view for the given data field type.
    public final View createView(Context context, int type) {
        // Needs a LayoutInflater delegate. Layouts are inflated with no parent, so their root
        // layout parameters are not applied and the view is not attached. Types 20 and 64 are
        // built in code instead of being inflated.
        LayoutInflater inflater = (LayoutInflater) this.delegate;
        switch (type) {
            case 7:
            case 8:
            case 33:
            case 56:
            case 57:
                return inflater.inflate(R.layout.datafield_clabel_with_bottom_left_textview, null);
            case 16:
                return (CDirectionView) inflater.inflate(R.layout.datafield_cdirectionview, null);
            case 18:
                return (CFlatCompassView) inflater.inflate(R.layout.datafield_cflatcompassview, null);
            case 19:
                return (CCompassView2) inflater.inflate(R.layout.datafield_ccompassview2, null);
            case 20:
                return new DataFieldView(context);
            case 22:
                return inflater.inflate(R.layout.datafield_cspeedometerview, null);
            case 23:
            case 40:
            case 41:
            case 52:
            case 62:
            case 2193:
            case 2263:
            case 3006:
            case 3347:
            case 3348:
            case 4283:
            case 25829:
            case 25830:
            case 25831:
            case 25832:
            case 27700:
            case 28992:
            case 100000:
                return inflater.inflate(R.layout.datafield_multiline_clabel, null);
            case 55:
                return inflater.inflate(R.layout.datafield_compass_numeric, null);
            case 64:
                return new ExtendedDataFieldView(context, null, false, false);
            default:
                return inflater.inflate(R.layout.datafield_clabel, null);
        }
    }

    @Override
    public final boolean dispatchMenuEvent(AnchorInfo anchorInfo) {
        // Needs a PopupState delegate. Events for the popup's own menu stop here with false. Any
        // other anchor must be a MenuItemWrap, or the cast throws, and is forwarded to the
        // presenter callback; the result is false when no callback is set.
        PopupState popupState = (PopupState) this.delegate;
        if (anchorInfo != popupState.menu) {
            MenuItemWrap menuItemWrap = (MenuItemWrap) anchorInfo;
            MenuItemRef menuItemRef = menuItemWrap.item;
            MenuPresenterCallback menuPresenterCallback = popupState.presenterCallback;
            if (menuPresenterCallback != null) {
                return menuPresenterCallback.dispatchMenuEvent(anchorInfo);
            }
        }
        return false;
    }

    public final ComponentEntry getComponent(Class cls) {
        // Needs a Map delegate keyed by Class and returns null when the class has no entry.
        return (ComponentEntry) ((Map) this.delegate).get(cls);
    }

    @Override
    public final int getScrollRange() {
        androidx.recyclerview.widget.e manager = (androidx.recyclerview.widget.e) this.delegate;
        return manager.o - manager.C();
    }

    @Override
    public final int getChildCount() {
        return ((androidx.recyclerview.widget.e) this.delegate).F();
    }

    @Override
    public final View getChildAt(int i) {
        return ((androidx.recyclerview.widget.e) this.delegate).u(i);
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        // Each object from the delegate factory goes through ActivityEnhancer.createProxy with the
        // boundary interface it is returned as. getFeatures returns the factory's list without
        // wrapping it.
        return (StaticsBoundaryInterface) ActivityEnhancer.createProxy(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) ActivityEnhancer.createProxy(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    @Override
    public final String[] getFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public final boolean onMenuItemSelected(AnchorInfo anchorInfo, MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onCloseMenu(AnchorInfo anchorInfo, boolean z) {
        // Closing a submenu first closes its root menu, passing false. The presenter callback, if
        // any, is then told about the original anchor.
        if (anchorInfo instanceof MenuItemWrap) {
            ((MenuItemWrap) anchorInfo).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback menuPresenterCallback = ((PopupState) this.delegate).presenterCallback;
        if (menuPresenterCallback != null) {
            menuPresenterCallback.onCloseMenu(anchorInfo, z);
        }
    }

    @Override
    public final void onMenuClosed(AnchorInfo anchorInfo) {
        // Needs a ToolbarActionBar delegate. While the overflow menu shows, the window callback
        // gets onPanelClosed for feature 108. Otherwise it gets onMenuOpened, but only when
        // onPreparePanel for panel 0 returns true.
        ToolbarActionBar toolbarActionBar = (ToolbarActionBar) this.delegate;
        boolean o = toolbarActionBar.toolbarWrapper.toolbar.isOverflowMenuShowing();
        WindowCallback windowCallback = toolbarActionBar.callback;
        if (o) {
            windowCallback.onPanelClosed(108, anchorInfo);
        } else if (windowCallback.onPreparePanel(0, null, anchorInfo)) {
            windowCallback.onMenuOpened(108, anchorInfo);
        }
    }

    @Override
    public final int getBottomInset(View view) {
        InsetLayoutParams insetLayoutParams = (InsetLayoutParams) view.getLayoutParams();
        // Adds the decor inset and margin below the view: bottom 100, inset 8 and margin 4 give
        // 112.
        return view.getBottom() + ((InsetLayoutParams) view.getLayoutParams()).decorInsets.bottom + insetLayoutParams.bottomMargin;
    }

    @Override
    public final int computeTopOffset(View view) {
        InsetLayoutParams insetLayoutParams = (InsetLayoutParams) view.getLayoutParams();
        // Mirrors getBottomInset by subtracting above the view: top 50, inset 8 and margin 4 give
        // 38.
        return view.getTop() - ((InsetLayoutParams) view.getLayoutParams()).decorInsets.top - insetLayoutParams.topMargin;
    }

    @Override
    public final void onComplete() {
        // Kind 10 copies the name field's text into the bound settings, and every other kind
        // copies the URL field's text as the base URL. Nothing is stored while the binding has no
        // settings.
        switch (kind) {
            case 10:
                FragAddTiledOnlineLayerNameBinding fragAddTiledOnlineLayerNameBinding = (FragAddTiledOnlineLayerNameBindingImpl) this.delegate;
                String s = ComposeStates.textOf(fragAddTiledOnlineLayerNameBinding.nameInput);
                TileCacheSettings tileCacheSettings = fragAddTiledOnlineLayerNameBinding.settings;
                if (tileCacheSettings == null) {
                    return;
                }
                tileCacheSettings.setName(s);
                return;
            default:
                FragAddTiledOnlineLayerUrlBinding fragAddTiledOnlineLayerUrlBinding = (FragAddTiledOnlineLayerUrlBindingImpl) this.delegate;
                String s2 = ComposeStates.textOf(fragAddTiledOnlineLayerUrlBinding.urlInput);
                TileCacheSettings tileCacheSettings2 = fragAddTiledOnlineLayerUrlBinding.settings;
                if (tileCacheSettings2 == null) {
                    return;
                }
                tileCacheSettings2.setBaseUrl(s2);
                return;
        }
    }

    @Override
    public final void onIndexChanged(int i) {
        // Needs a WaypointEditDialog delegate. It stores the new index as the waypoint's sequence,
        // shows the matching icon when the provider has one, enables saving and returns to the
        // edit page. A missing mapIcons or btIcon goes to throwUninitialized and then throw null,
        // so the call never continues past that point.
        WaypointEditDialog dialog = (WaypointEditDialog) this.delegate;
        Waypoint waypoint = dialog.waypoint;
        if (waypoint != null) {
            waypoint.sequence = i;
        }
        MapIconProvider mapIconProvider = dialog.mapIcons;
        if (mapIconProvider == null) {
            Objects2.throwUninitialized("mapIcons");
            throw null;
        }
        ItemWrapper icon = mapIconProvider.getIcon(i);
        if (icon != null) {
            ImageView imageView = dialog.btIcon;
            if (imageView == null) {
                Objects2.throwUninitialized("btIcon");
                throw null;
            }
            imageView.setImageResource(icon.iconResId);
        }
        View view = dialog.saveButton;
        if (view != null) {
            view.setEnabled(true);
        }
        dialog.showEditPage();
    }

    // Tries the preferred security providers in order and returns the first instance one of them yields.
    @Override
    public final Object invokeOnProvider(String str) {
        // Providers not registered on the device are skipped, and getInstance is tried on the rest
        // in the listed order. Only the first failure is kept as the cause; with no provider
        // registered, the GeneralSecurityException has no cause. The outer catch rethrows
        // everything, that exception included, through sneakyThrow so it leaves without a throws
        // clause.
        try {
            String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
            ArrayList<Provider> providers = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                Provider provider = Security.getProvider(providerNames[i]);
                if (provider != null) {
                    providers.add(provider);
                }
            }
            Exception firstError = null;
            for (Provider provider : providers) {
                try {
                    return ((ProviderLookup) this.delegate).getInstance(str, provider);
                } catch (Exception e) {
                    if (firstError == null) {
                        firstError = e;
                    }
                }
            }
            throw new GeneralSecurityException("No good Provider found.", firstError);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onIntentSenderResult(Object obj) {
        SenderResult senderResult = (SenderResult) obj;
        androidx.fragment.app.a0 fragmentManager = (androidx.fragment.app.a0) this.delegate;
        // Needs a fragment manager delegate. The first entry is taken from G with pollFirst; null
        // means no sender was started, and the result is only logged.
        PendingSender pendingSender = (PendingSender) fragmentManager.G.pollFirst();
        if (pendingSender == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String str = pendingSender.fragmentWho;
        androidx.fragment.app.q fragment = fragmentManager.c.c(str);
        // When c.c returns null for the saved who string, the result is dropped with a warning.
        // Otherwise it goes to onActivityResult with the request code that was saved when the
        // sender started.
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
        } else {
            fragment.onActivityResult(pendingSender.requestCode, senderResult.resultCode, senderResult.data);
        }
    }

    public final void writeMessageField(int i, Object obj, ObjectCodec objectCodec) {
        ProtoWriter protoWriter = (ProtoWriter) this.delegate;
        ProtoMessage protoMessage = (ProtoMessage) obj;
        // Writes a length-delimited protobuf field (wire type 2): the tag, then the size as a
        // varint, then the body. getSerializedSize must match what writeTo emits, or every later
        // field is misframed.
        protoWriter.writeTag(i, 2);
        protoWriter.writeUInt32NoTag(protoMessage.getSerializedSize(objectCodec));
        objectCodec.writeTo(protoMessage, protoWriter.writer);
    }

    @Override
    public final long getCapacity() {
        return ((ByteBuffer) this.delegate).capacity();
    }

    @Override
    public final void updateDigests(MessageDigest[] messageDigestArr, long j, int i) {
        ByteBuffer byteBuffer;
        // Locks the shared buffer because its limit and position are changed. The limit is set
        // before the position, since ByteBuffer rejects a position past the current limit. With j
        // 10 and i 4, the slice covers bytes 10 to 13.
        synchronized ((ByteBuffer) this.delegate) {
            ByteBuffer byteBuffer2 = (ByteBuffer) this.delegate;
            int start = (int) j;
            ((Buffer) (ByteBuffer) this.delegate).limit(start + i);
            ((Buffer) byteBuffer2).position(start);
            byteBuffer = ((ByteBuffer) this.delegate).slice();
        }
        for (MessageDigest messageDigest : messageDigestArr) {
            ((Buffer) byteBuffer).position(0);
            messageDigest.update(byteBuffer);
        }
    }

    public final void setRegion(PointPair pointPair) {
        ((Region) this.delegate).set(pointPair.left, pointPair.top, pointPair.right, pointPair.bottom);
    }

    public final void cancelAll() {
        EventQueue eventQueue = (EventQueue) this.delegate;
        // until(0, size) gives first 0 and last size - 1. An empty queue (last -1) skips the loop,
        // and size 3 resumes requests 0, 1 and 2 with Unit in order before the queue is cleared.
        TypeRange range = MathClamp.until(0, eventQueue.size);
        int i = range.first;
        int i2 = range.last;
        if (i <= i2) {
            while (true) {
                Request request = (Request) eventQueue.content[i];
                request.continuation.resume(Unit.INSTANCE);
                if (i == i2) {
                    break;
                } else {
                    i++;
                }
            }
        }
        eventQueue.clear();
    }

    public final void cancelRequests(CancellationException cancellationException) {
        EventQueue eventQueue = (EventQueue) this.delegate;
        int size = eventQueue.size;
        Canceller[] cancellers = new Canceller[size];
        int i = 0;
        // Continuations are copied out before any is cancelled. The queue is not cleared here, yet
        // the check below requires it to be empty afterwards, so cancelling must take the requests
        // out. Working from the copy keeps the indices valid while that happens.
        for (int j = 0; j < size; j++) {
            cancellers[j] = ((Request) eventQueue.content[j]).continuation;
        }
        for (; i < size; i++) {
            cancellers[i].cancel(cancellationException);
        }
        if (eventQueue.size != 0) {
            Logger2.throwIllegalState("uncancelled requests present");
        }
    }

    public final void writeGroupField(int i, Object obj, ObjectCodec objectCodec) {
        ProtoWriter protoWriter = (ProtoWriter) this.delegate;
        ProtoMessage protoMessage = (ProtoMessage) obj;
        // Group encoding writes a start-group tag (wire type 3), the body, and an end-group tag
        // (wire type 4) with the same field number; no length prefix is written.
        protoWriter.writeTag(i, 3);
        objectCodec.writeTo(protoMessage, protoWriter.writer);
        protoWriter.writeTag(i, 4);
    }

    public final void writeBytesField(int i, KeyTemplate keyTemplate) {
        ProtoWriter protoWriter = (ProtoWriter) this.delegate;
        // Writes a length-delimited bytes field: a tag with wire type 2, the size as a varint,
        // then the raw bytes from the key bytes' own offset. keyTemplate must be a KeyBytes, or
        // the cast throws.
        protoWriter.writeTag(i, 2);
        protoWriter.writeUInt32NoTag(keyTemplate.size());
        KeyBytes keyBytes = (KeyBytes) keyTemplate;
        protoWriter.writeRaw(keyBytes.bytes, keyBytes.getOffset(), keyBytes.size());
    }

    @Override
    public final String toString() {
        // Kind 25 returns the contact text, or an empty string when that text is blank. Other
        // kinds fall back to Object.toString.
        switch (this.kind) {
            case 25:
                StringBuilder sb = new StringBuilder();
                ContactInfo contactInfo = (ContactInfo) this.delegate;
                if (!StringUtils.isBlank(contactInfo.toString())) {
                    sb.append(contactInfo.toString());
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final long scrollOffset(PointPair pointPair, long j, LayoutDirection layoutDirection, long j2) {
        Callback callback = (Callback) this.delegate;
        // Points are packed with x in the high 32 bits and y in the low 32. The callback's offset
        // is added to the rectangle's left and top, and x follows the layout direction while y
        // always passes true. y is masked before combining so that a negative y cannot overwrite x
        // through sign extension.
        long j3 = ((PackedPoint) callback.invoke()).packedValue;
        int i = (int) (j3 >> 32);
        int i2 = (int) (j3 & 4294967295L);
        int i3 = (int) (j >> 32);
        int i4 = (int) (4294967295L & j);
        int computeScrollOffset = ModifierUtils.computeScrollOffset(pointPair.left + i, (int) (j2 >> 32), i3, layoutDirection == LayoutDirection.Ltr);
        return (ModifierUtils.computeScrollOffset(pointPair.top + i2, (int) (j2 & 4294967295L), i4, true) & 4294967295L) | ((long) computeScrollOffset << 32);
    }

    public final long coerceMaxVelocity(long j) {
        Loadable loadable = (Loadable) this.delegate;
        // Both axes must be strictly positive, or throwIllegalArgument is called. Each axis then
        // goes through its own tracker, and the two results are repacked.
        if (!(PackedVelocity.getX(j) > 0.0f && PackedVelocity.getY(j) > 0.0f)) {
            Trace2.throwIllegalArgument("maximumVelocity should be a positive value. You specified=".concat(PackedVelocity.formatPerSecond(j)));
        }
        return ResourceUtils.packVelocity(((Converter) loadable.xTracker).calculateVelocity(PackedVelocity.getX(j)), ((Converter) loadable.yTracker).calculateVelocity(PackedVelocity.getY(j)));
    }

    @Override
    public final ClassLookupResult findClass(ClassId classId) {
        // Collects the entries for the class's package and asks only the DelegatingEntry ones, in
        // list order. The first non-null answer wins, and null means none resolved the class.
        ClassIndex classIndex = (ClassIndex) this.delegate;
        FqName fqName = classId.packageFqName;
        ArrayList<ClassEntry> entries = new ArrayList<>();
        classIndex.collect(fqName, entries);
        for (ClassEntry classEntry : entries) {
            if (classEntry instanceof DelegatingEntry) {
                ClassLookupResult result = ((DelegatingEntry) classEntry).finder.findClass(classId);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Erasure makes the cast to T unchecked, and callers infer T as RuntimeException, so the
        // compiler accepts any Throwable here. The declared return type lets callers write throw
        // sneakyThrow(th).
        throw (T) th;
    }
}
