/*
 * Holds two untyped slots, primary and secondary, and a kind byte that fixes which of many roles
 * the instance plays. Every constructor sets kind, and most also fill the slots with that role's
 * collaborators; each method then casts the slots to the types its role expects, so a method only
 * works on an instance built for its role. The roles include an undo history for text edits, a
 * JSON-backed installation record, a protobuf extension writer, annotation loading from proto
 * extensions, edit-command batches, pager insets and a trimmed set. The static queryInfoGenerator
 * is the only state shared across instances.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface methods that do not fit an instance's role still run and cast its slots. isDisposed,
 * isCancelled and loadDefaultValue return fixed values, and onReset does nothing.
 */
public final class MixedRoleHolder implements WindowInsetsListener, InstanceFactory, ResultHolder, ObjectConstructor, TextMatcher, AnnotationLoader, ErrorListener, TrimPolicy, ValueSupplier3, CancelHandle, ValueMapper, InstanceProvider {
    /**
     * Created lazily by requestQueryInfo under the class lock and reused by every instance. If
     * loading yields null it stays null, so the next request tries to load again.
     */
    public static QueryInfoService queryInfoGenerator;
    /**
     * Set once by every constructor. toString and the byte constructor switch on it: 20 and 27 in
     * toString, 24 and 29 in the constructor.
     */
    public final byte kind;
    /**
     * What this slot holds depends on the role. In the undo role it is the ChangeNotifier whose
     * first and second lists serve as the undo and redo stacks.
     */
    public Object primary;
    /**
     * The second collaborator of the role. In the undo role it holds the single pending edit,
     * which recordEdit merges into and flushPendingEdit clears.
     */
    public Object secondary;

    /**
     * Kind 24 builds the undo role, with two empty StateLists and a pending-edit state created
     * from null. Kind 29 builds a byte buffer plus a data stream writing into it. Every other byte
     * gets two empty LinkedHashMaps.
     */
    public MixedRoleHolder(byte type) {
        this.kind = type;
        switch (type) {
            case 24: {
                ChangeNotifier changeNotifier = new ChangeNotifier((byte) 28, false);
                StateList list = new StateList();
                list.addAll(DefaultStyle.EMPTY);
                changeNotifier.first = list;
                StateList list2 = new StateList();
                list2.addAll(DefaultStyle.EMPTY);
                changeNotifier.second = list2;
                this.primary = changeNotifier;
                this.secondary = StateFactory.newState(null);
                return;
            }
            case 29: {
                // The DataOutputStream in secondary writes through to the buffer in primary, so
                // bytes written via secondary are read back from primary. 512 is only the starting
                // capacity.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                this.primary = byteArrayOutputStream;
                this.secondary = new DataOutputStream(byteArrayOutputStream);
                return;
            }
            default:
                this.primary = new LinkedHashMap<>();
                this.secondary = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * Every annotation loader below funnels each AnnotationProto through here to the
     * ChangeNotifier that the TypeMembers constructor placed in secondary. The getClass calls make
     * a null argument fail with NullPointerException before delegating.
     */
    public final ResolvedAnnotation resolveAnnotation(AnnotationProto proto, ProtoNameResolver nameResolver) {
        proto.getClass();
        nameResolver.getClass();
        return ((ChangeNotifier) this.secondary).deserializeAnnotation(proto, nameResolver);
    }

    public final void applyAttributes(AttributeSet attributeSet, int i) {
        // Attribute index 14 of the styled set decides whether the input callback is on. When the
        // attribute is absent, the value is true.
        TypedArray obtainStyledAttributes = ((EditText) this.primary).getContext().obtainStyledAttributes(attributeSet, ThemeAttrIds.attrSet9, i, 0);
        boolean enabled;
        try {
            enabled = obtainStyledAttributes.hasValue(14) ? obtainStyledAttributes.getBoolean(14, true) : true;
        } finally {
            // Recycling in finally returns the TypedArray even if reading the boolean throws.
            obtainStyledAttributes.recycle();
        }
        setCallbackEnabled(enabled);
    }

    /**
     * A null connection stays null. One that is already a WrappedInputConnection is returned as
     * is, so repeated calls never nest wrappers. Any other connection is wrapped with the helper's
     * EditText.
     */
    public final WrappedInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        InputContentCallback inputContentCallback = (InputContentCallback) this.secondary;
        InputConnection inputConnection2;
        if (inputConnection == null) {
            inputConnection2 = null;
        } else {
            EditTextHelper helper = (EditTextHelper) inputContentCallback.impl;
            inputConnection2 = !(inputConnection instanceof WrappedInputConnection)
                    ? new WrappedInputConnection(editorInfo, inputConnection, (EditText) helper.editText)
                    : inputConnection;
        }
        return (WrappedInputConnection) inputConnection2;
    }

    /**
     * Reads the whole persisted file into memory in 16 KiB chunks and parses it as JSON. A missing
     * file, a read error or bad JSON all fall back to an empty object, so every field then takes
     * its default: null strings and zero numbers.
     */
    public final InstallationRecord readPersistedInstallation() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject json;
        try {
            try (FileInputStream input = new FileInputStream((File) this.primary)) {
                while (true) {
                    int read = input.read(buffer, 0, 16384);
                    // read returns -1 only at end of stream, so parsing waits until the whole file
                    // is buffered. An empty file parses "" and throws JSONException, which leads
                    // to the empty object.
                    if (read < 0) {
                        json = new JSONObject(output.toString());
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }
        String fid = json.optString("Fid", null);
        int status = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        // The stored Status must be a valid index into the array from kindValues(5).
        // persistInstallation writes ordinalOf(registrationStatus), so a value written there reads
        // back through this lookup.
        int registrationStatus = BundleUtils.kindValues(5)[status];
        // A status that maps to 0 reports "Null registrationStatus" and returns null instead of a
        // record.
        if (registrationStatus != 0) {
            String concat = registrationStatus == 0 ? " registrationStatus" : "";
            if (concat.isEmpty()) {
                return new InstallationRecord(fid, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
            }
            Logger3.fail("Missing required properties:".concat(concat));
            return null;
        }
        BindingLog.reportNull("Null registrationStatus");
        return null;
    }

    // Merges the edit into the pending one when both are quick consecutive inserts or deletes.
    public final void recordEdit(TextEdit edit) {
        MutableLiveValue mutableLiveValue = (MutableLiveValue) this.secondary;
        String insertedText = edit.inserted;
        Result3 snapshot = ResourceUtils.currentSnapshot();
        ComposeLambda0 observer = snapshot != null ? snapshot.readObserver() : null;
        Result3 entered = ResourceUtils.enter(snapshot);
        TextEdit previous;
        try {
            previous = (TextEdit) mutableLiveValue.getValue();
        } finally {
            ResourceUtils.restore(snapshot, entered, observer);
        }
        if (previous == null) {
            mutableLiveValue.setValue(edit);
            return;
        }
        boolean mergeable = previous.mergeable;
        String previousRemoved = previous.removed;
        String previousInserted = previous.inserted;
        int previousIndex = previous.index;
        EditOperation oldOp = previous.type;
        TextEdit merged;
        if (mergeable) {
            boolean newMergeable = edit.mergeable;
            String newRemoved = edit.removed;
            int newIndex = edit.index;
            if (newMergeable) {
                long time = edit.timeMillis;
                long previousTime = previous.timeMillis;
                // Merging needs both edits mergeable, the same operation and the new edit no
                // earlier than the old and under 5000 ms after it. Neither edit's inserted text
                // may be a lone "\n" or "\r\n", so each line break starts its own undo step.
                if (time >= previousTime && time - previousTime < 5000L && !EqualityUtils.areEqual(previousInserted, "\n")
                        && !EqualityUtils.areEqual(previousInserted, "\r\n") && !EqualityUtils.areEqual(insertedText, "\n")
                        && !EqualityUtils.areEqual(insertedText, "\r\n") && oldOp == edit.type) {
                    // Typing continues where the last insert ended. For example, previous "ab"
                    // inserted at index 3 ends at 5, so a new insert at 5 joins it. The merged
                    // edit keeps index 3, the earlier selectionBefore and the earlier time, and
                    // takes the new selectionAfter.
                    if (oldOp == EditOperation.Insert && previousInserted.length() + previousIndex == newIndex) {
                        merged = new TextEdit(previous.index, "", IteratorUtils.concat(previousInserted, insertedText), previous.selectionBefore, edit.selectionAfter, previous.timeMillis, false, 64);
                    } else if (oldOp == EditOperation.Delete && previous.direction() == edit.direction()
                            && (previous.direction() == DeleteDirection.Start || previous.direction() == DeleteDirection.End)) {
                        // Backspace-style: the new deletion ends where the previous one began. For
                        // example, previous at 5 and new "d" at 4 gives 4 + 1 = 5, so the merged
                        // edit starts at index 4 with the new text put first.
                        if (previousIndex == newRemoved.length() + newIndex) {
                            merged = new TextEdit(edit.index, IteratorUtils.concat(newRemoved, previousRemoved), "", previous.selectionBefore, edit.selectionAfter, previous.timeMillis, false, 64);
                        } else {
                            int index = previous.index;
                            // Forward-delete style: both deletions start at the same index. For
                            // example, both at 3, so the merged edit stays at 3 with the previous
                            // text put first.
                            if (index == newIndex) {
                                merged = new TextEdit(index, BundleUtils.append(previousRemoved, newRemoved), "", previous.selectionBefore, edit.selectionAfter, previous.timeMillis, false, 64);
                            } else {
                                merged = null;
                            }
                        }
                    } else {
                        merged = null;
                    }
                } else {
                    merged = null;
                }
            } else {
                merged = null;
            }
        } else {
            merged = null;
        }
        if (merged != null) {
            mutableLiveValue.setValue(merged);
            return;
        }
        // Order matters here. flushPendingEdit moves the old pending edit to history and sets the
        // value to null, and only then does the unmerged edit become the new pending one.
        flushPendingEdit();
        mutableLiveValue.setValue(edit);
    }

    /**
     * Does nothing when the state already matches. On any change it first removes the watcher's
     * init callback from the registry under the registry's write lock, and the unlock in finally
     * releases the lock even if removal throws. Enabling then refreshes the EditText with the
     * registry's current load state.
     */
    public final void setCallbackEnabled(boolean z) {
        InputTextWatcher watcher = (InputTextWatcher) ((EditTextHelper) ((InputContentCallback) this.secondary).impl).textWatcher;
        if (watcher.enabled != z) {
            if (watcher.initCallback != null) {
                InitRegistry registry = InitRegistry.getInstance();
                ReadyCallback callback = watcher.initCallback;
                registry.getClass();
                Checks.notNull("initCallback cannot be null", callback);
                ReentrantReadWriteLock reentrantReadWriteLock = registry.lock;
                ((ReadWriteLock) reentrantReadWriteLock).writeLock().lock();
                try {
                    registry.callbacks.remove(callback);
                } finally {
                    ((ReadWriteLock) reentrantReadWriteLock).writeLock().unlock();
                }
            }
            watcher.enabled = z;
            if (z) {
                InputTextWatcher.refresh(watcher.editText, InitRegistry.getInstance().getLoadState());
            }
        }
    }

    /**
     * The raw values are stored as shadow bounds, and the card then gets those values plus its
     * content padding. For example, i = 4 with content padding left 8 passes 12 as the left value.
     */
    public final void setCardPadding(int i, int i2, int i3, int i4) {
        CardView cardView = (CardView) this.secondary;
        cardView.mShadowBounds.set(i, i2, i3, i4);
        Rect rect = cardView.mContentPadding;
        CardView.a(cardView, i + rect.left, i2 + rect.top, i3 + rect.right, i4 + rect.bottom);
    }

    // Writes every pending extension entry whose field number is below the given limit.
    public final void writeEntries(int i, TextLayout textLayout) {
        Iterator iterator = (Iterator) this.primary;
        while (true) {
            Map.Entry current = (Map.Entry) this.secondary;
            if (current == null || ((ExtensionKey) current.getKey()).number >= i) {
                return;
            }
            ExtensionKey key = (ExtensionKey) ((Map.Entry) this.secondary).getKey();
            Object value = ((Map.Entry) this.secondary).getValue();
            ExtensionFields defaults = ExtensionFields.DEFAULT;
            WireFieldType type = key.type;
            short number = key.number;
            // Each element of a repeated field gets its own tag. Groups are framed by a start tag
            // of wire type 3 and an end tag of wire type 4 around the message; every other type
            // uses its own wire type.
            if (key.repeated) {
                for (Object element : (List) value) {
                    if (type == WireFieldType.GROUP) {
                        ProtoMessage message = (ProtoMessage) element;
                        textLayout.writeTag(number, 3);
                        message.writeTo(textLayout);
                        textLayout.writeTag(number, 4);
                        continue;
                    }
                    textLayout.writeTag(number, type.wireType);
                    ExtensionFields.writeElement(textLayout, type, element);
                }
            } else if (type == WireFieldType.GROUP) {
                ProtoMessage message = (ProtoMessage) value;
                textLayout.writeTag(number, 3);
                message.writeTo(textLayout);
                textLayout.writeTag(number, 4);
            } else {
                textLayout.writeTag(number, type.wireType);
                ExtensionFields.writeElement(textLayout, type, value);
            }
            // Once the iterator is exhausted, secondary becomes null, and the null check at the
            // top ends this and every later call.
            if (iterator.hasNext()) {
                this.secondary = (Map.Entry) iterator.next();
                continue;
            }
            this.secondary = null;
        }
    }

    /**
     * Loading the generator happens inside the class lock, so concurrent first calls create it
     * only once. A null generator, or a RemoteException from the call, is reported through
     * onMessage instead of being thrown.
     */
    public final void requestQueryInfo(ResultCallback2 resultCallback2) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = (Context) this.primary;
        QueryInfoService service;
        synchronized (MixedRoleHolder.class) {
            service = MixedRoleHolder.queryInfoGenerator;
            if (service == null) {
                BundleBuilder bundleBuilder = SignalsSerializer.INSTANCE.bundleBuilder;
                QueryAdapter adapter = new QueryAdapter();
                bundleBuilder.getClass();
                service = (QueryInfoService) new QueryInfoLoader(context, adapter).load(context, false);
                MixedRoleHolder.queryInfoGenerator = service;
            }
        }
        if (service == null) {
            resultCallback2.onMessage("Internal Error, query info generator is null.");
            return;
        }
        Context context2 = (Context) this.primary;
        RequestParams params = (RequestParams) this.secondary;
        AdBinderHelper adBinderHelper = new AdBinderHelper(context2);
        RequestParcel parcel;
        // Without request params, a default parcel carrying the current time is built. With
        // params, the time is written into the caller's params object before conversion.
        if (params == null) {
            Bundle bundle = new Bundle();
            ArrayList arrayList = new ArrayList<>();
            Bundle bundle2 = new Bundle();
            Bundle bundle3 = new Bundle();
            ArrayList arrayList2 = new ArrayList<>();
            ArrayList arrayList3 = new ArrayList<>();
            parcel = new RequestParcel(8, -1L, bundle, -1, arrayList, false, -1, false, null, null, null, null, bundle2, bundle3, arrayList2,
                    null, null, false, null, -1, null, arrayList3, 60000, null, 0, currentTimeMillis);
        } else {
            params.timestampMillis = currentTimeMillis;
            parcel = ComposerKey.toParcel((Context) this.primary, (RequestParams) this.secondary);
        }
        // Every request built here is labelled with the "BANNER" format.
        SafeParcelData safeParcelData = new SafeParcelData(null, "BANNER", null, parcel, 0, null);
        try {
            service.getQueryInfo(adBinderHelper, safeParcelData, new QueryInfoCallback(resultCallback2));
        } catch (RemoteException e) {
            resultCallback2.onMessage("Internal Error.");
        }
    }

    // Applies the insets to every page and keeps the smallest values any page reported.
    @Override
    public final WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        ViewGroup viewPager = (ViewPager) this.secondary;
        WindowInsetsData applied = ViewInsets.onApplyWindowInsets(view, insets);
        if (applied.impl.isConsumed()) {
            return applied;
        }
        Rect rect = (Rect) this.primary;
        rect.left = applied.left();
        rect.top = applied.top();
        rect.right = applied.right();
        rect.bottom = applied.bottom();
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            WindowInsetsData childInsets = ViewInsets.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.left(), rect.left);
            rect.top = Math.min(childInsets.top(), rect.top);
            rect.right = Math.min(childInsets.right(), rect.right);
            rect.bottom = Math.min(childInsets.bottom(), rect.bottom);
        }
        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public final boolean isDisposed() {
        return false;
    }

    // Keeps at most seven elements per key and drops the rest from the set.
    @Override
    public final void trim(TrackedSet trackedSet) {
        KeyCountMap counts = (KeyCountMap) this.secondary;
        counts.clear();
        LinkedStore store = (LinkedStore) trackedSet.backing;
        Object[] elements = store.elements;
        long[] links = store.links;
        int next;
        for (int index = store.head; index != Integer.MAX_VALUE; index = next) {
            // The next link is read before any removal below, so removing the current element
            // cannot break the walk.
            next = (int) (links[index] >> 31 & 0x7fffffffL);
            Object element = elements[index];
            Object key = ((DetailPrefetcher) this.primary).keyOf(element);
            int slot = counts.indexOf(key);
            int count;
            if (slot >= 0) {
                count = counts.values[slot];
            } else {
                count = 0;
            }
            if (count == 7) {
                trackedSet.remove(element);
            } else {
                count++;
                counts.put(count, key);
            }
        }
    }

    @Override
    public final List loadEntryAnnotations(OpacityViewHolder container, EntryProto proto) {
        container.getClass();
        Iterable iterable = (List) proto.getExtension(((AnnotationExtensions) this.primary).entryAnnotation);
        if (iterable == null) {
            iterable = DefaultStyle.EMPTY;
        }
        ArrayList list = new ArrayList<>(CollectionUtil.sizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(resolveAnnotation(annotation, (ProtoNameResolver) container.nameResolver));
        }
        return list;
    }

    @Override
    public final void onReset() {
    }

    /**
     * The flag starts at 0 from the CancellableTask constructor. compareAndSet(1, 1) never changes
     * the flag, so the task is cancelled unless the flag already holds 1.
     */
    @Override
    public final void cancel() {
        if (!((CancelFlag) this.secondary).compareAndSet(1, 1)) {
            ((CancellableTask) this.primary).cancel();
        }
    }

    /**
     * Delegates to the stored Gson InstanceCreator, passing the stored Type.
     */
    @Override
    public final Object construct() {
        return ((InstanceCreator) this.primary).createInstance((Type) this.secondary);
    }

    @Override
    public final ArrayList loadTypeAnnotations(TypeProto proto, ProtoNameResolver nameResolver) {
        proto.getClass();
        nameResolver.getClass();
        Iterable iterable = (List) proto.getExtension(((AnnotationExtensions) this.primary).typeAnnotation);
        if (iterable == null) {
            iterable = DefaultStyle.EMPTY;
        }
        ArrayList list = new ArrayList<>(CollectionUtil.sizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(resolveAnnotation(annotation, nameResolver));
        }
        return list;
    }

    @Override
    public final Object loadDefaultValue(OpacityViewHolder container, PropertyProto proto, Request2 request2) {
        return null;
    }

    @Override
    public final List loadParameterAnnotations(OpacityViewHolder container, ProtoMessage message, int callableKind, int index, ValueParameterProto parameter) {
        if (callableKind == 0) {
            throw null;
        }
        parameter.getClass();
        Iterable iterable = (List) parameter.getExtension(((AnnotationExtensions) this.primary).parameterAnnotation);
        if (iterable == null) {
            iterable = DefaultStyle.EMPTY;
        }
        ArrayList list = new ArrayList<>(CollectionUtil.sizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(resolveAnnotation(annotation, (ProtoNameResolver) container.nameResolver));
        }
        return list;
    }

    @Override
    public final boolean equivalent(Object obj, Object obj2) {
        // Two elements count as equivalent when the prefetcher maps them to equal keys, the same
        // key trim counts by.
        DetailPrefetcher detailPrefetcher = (DetailPrefetcher) this.primary;
        return EqualityUtils.areEqual(detailPrefetcher.keyOf(obj), detailPrefetcher.keyOf(obj2));
    }

    @Override
    public final Object get() {
        // Builds a new ClientWrapper on every call, from the holder's context and the config the
        // listener supplies.
        Context context = (Context) ((ContextHolder) this.primary).context;
        Object obj = ((CheckedListener) this.secondary).get();
        return new ClientWrapper(context, (ClientConfig) obj);
    }

    @Override
    public final Object getResult() {
        // Holds the SpanText that matches creates lazily. It is null if matches never reached the
        // span step.
        return (SpanText) this.primary;
    }

    @Override
    public final List loadReceiverAnnotations(OpacityViewHolder container, ProtoMessage message, int callableKind) {
        if (callableKind == 0) {
            throw null;
        }
        if (!(message instanceof FunctionProto)) {
            if (!(message instanceof PropertyProto)) {
                Failures.failWith("Unknown message: ", message);
                return null;
            }
            int ordinal = BundleUtils.ordinalOf(callableKind);
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: "
                        .concat(callableKind != 1
                        ? callableKind != 2 ? callableKind != 3 ? callableKind != 4 ? "null" : "PROPERTY_SETTER" : "PROPERTY_GETTER" : "PROPERTY"
                        : "FUNCTION").toString());
            }
        }
        return new ArrayList<>(CollectionUtil.sizeOrDefault(DefaultStyle.EMPTY, 10));
    }

    @Override
    public final Object map(VisitKey key, Object value) {
        return ((KeyedVisitor) this.primary).visit(key, value);
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean matches(CharSequence charSequence, int i, int i2, GlyphInfo glyphInfo) {
        if ((glyphInfo.flags & 4) > 0) {
            return true;
        }
        if ((SpanText) this.primary == null) {
            this.primary = new SpanText(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((SpanFactory) this.secondary).getClass();
        RasterSpan rasterSpan = new RasterSpan(glyphInfo);
        ((SpanText) this.primary).setSpan(rasterSpan, i, i2, 33);
        return true;
    }

    @Override
    public final ArrayList loadTypeParameterAnnotations(TypeParameterProto proto, ProtoNameResolver nameResolver) {
        proto.getClass();
        nameResolver.getClass();
        Iterable iterable = (List) proto.getExtension(((AnnotationExtensions) this.primary).typeParameterAnnotation);
        if (iterable == null) {
            iterable = DefaultStyle.EMPTY;
        }
        ArrayList list = new ArrayList<>(CollectionUtil.sizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(resolveAnnotation(annotation, nameResolver));
        }
        return list;
    }

    @Override
    public final List loadFieldAnnotations(OpacityViewHolder container, PropertyProto proto) {
        // Field annotations are never read from the proto, so this always gives a fresh empty
        // list.
        return new ArrayList<>(CollectionUtil.sizeOrDefault(DefaultStyle.EMPTY, 10));
    }

    @Override
    public final List loadParameterAnnotationsOrEmpty(OpacityViewHolder container, ProtoMessage message, int callableKind, int index, ValueParameterProto parameter) {
        List list = null;
        if (callableKind == 0) {
            throw null;
        }
        if (parameter != null) {
            list = loadParameterAnnotations(container, message, callableKind, index, parameter);
        }
        if (list == null) {
            return DefaultStyle.EMPTY;
        }
        return list;
    }

    @Override
    public final void stepForward() {
        int last = ((ShapeListState) this.primary).list.maxIndex() + 3;
        StepState state = (StepState) this.secondary;
        int next = ((StepPosition) state.getValue()).index + 1;
        if (next <= last) {
            state.setValue(new StepPosition(next, next < last, true));
        }
    }

    @Override
    public final void stepBack() {
        int first = ((ShapeListState) this.primary).list.minIndex();
        StepState state = (StepState) this.secondary;
        int previous = ((StepPosition) state.getValue()).index - 1;
        if (previous >= first) {
            state.setValue(new StepPosition(previous, true, previous > first));
        }
    }

    @Override
    public final void onError(String errorMessage) {
        FragmentManager childFragmentManager = ((HostFragment) this.secondary).getChildFragmentManager();
        childFragmentManager.getClass();
        Fragment fragment = childFragmentManager.findFragmentByTag("pgrFrag");
        if (fragment != null) {
            BundleUtils.removeFragment(childFragmentManager, fragment);
        }
        Toast.makeText((Context) this.primary, errorMessage, 0).show();
    }

    @Override
    public final void onFile(File file) {
        FileSearchSpec spec = (FileSearchSpec) this.primary;
        FileKind wanted = (FileKind) spec.targetKind;
        if ((wanted != FileKind.FILE || file.isFile()) && (wanted != FileKind.FOLDER || file.isDirectory())) {
            String name = file.getName();
            name.getClass();
            if (TextSearch.contains(name, (String) spec.query, false)) {
                ((ArrayList) this.secondary).add(file);
            }
        }
    }

    @Override
    public final List loadDelegateAnnotations(OpacityViewHolder container, PropertyProto proto) {
        return new ArrayList<>(CollectionUtil.sizeOrDefault(DefaultStyle.EMPTY, 10));
    }

    @Override
    public final List loadCallableAnnotations(OpacityViewHolder container, ProtoMessage message, int callableKind) {
        AnnotationExtensions extensions = (AnnotationExtensions) this.primary;
        if (callableKind == 0) {
            throw null;
        }
        Iterable iterable;
        if (message instanceof ConstructorProto) {
            iterable = (List) ((ConstructorProto) message).getExtension(extensions.constructorAnnotation);
        } else if (message instanceof FunctionProto) {
            iterable = (List) ((FunctionProto) message).getExtension(extensions.functionAnnotation);
        } else {
            if (!(message instanceof PropertyProto)) {
                Failures.failWith("Unknown message: ", message);
                return null;
            }
            int ordinal = BundleUtils.ordinalOf(callableKind);
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        Logger3.fail("Unsupported callable kind with property proto");
                        return null;
                    }
                    iterable = (List) ((PropertyProto) message).getExtension(extensions.setterAnnotation);
                } else {
                    iterable = (List) ((PropertyProto) message).getExtension(extensions.getterAnnotation);
                }
            } else {
                iterable = (List) ((PropertyProto) message).getExtension(extensions.propertyAnnotation);
            }
        }
        if (iterable == null) {
            iterable = DefaultStyle.EMPTY;
        }
        ArrayList list = new ArrayList<>(CollectionUtil.sizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(resolveAnnotation(annotation, (ProtoNameResolver) container.nameResolver));
        }
        return list;
    }

    @Override
    public final Object loadPropertyConstant(OpacityViewHolder container, PropertyProto proto, Request2 request2) {
        ConstantProto constant = (ConstantProto) ResourceUtils.getExtension(proto, ((AnnotationExtensions) this.primary).constantValue);
        if (constant == null) {
            return null;
        }
        return ((ChangeNotifier) this.secondary).resolveConstant(request2, constant, (ProtoNameResolver) container.nameResolver);
    }

    @Override
    public final ArrayList loadClassAnnotations(ClassContainer container) {
        container.getClass();
        Iterable iterable = (List) container.classProto.getExtension(((AnnotationExtensions) this.primary).classAnnotation);
        if (iterable == null) {
            iterable = DefaultStyle.EMPTY;
        }
        ArrayList list = new ArrayList<>(CollectionUtil.sizeOrDefault(iterable, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) iterable) {
            list.add(resolveAnnotation(annotation, (ProtoNameResolver) container.nameResolver));
        }
        return list;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 20: {
                Matrix3 matrix = (Matrix3) this.primary;
                String concat = "[ ";
                if (matrix != null) {
                    for (int i = 0; i < 9; i++) {
                        concat = new StringBuilder(concat).append(((Matrix3) this.primary).values[i]).append(" ").toString();
                    }
                }
                return new StringBuilder(concat).append("] ").append((Matrix3) this.primary).toString();
            }
            case 27:
                return "Bounds{lower=" + ((InsetsValues) this.primary) + " upper=" + ((InsetsValues) this.secondary) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Applies the commands to the buffer in list order. After a successful batch, the result is
     * built from the buffer's text, selection and composition and stored in primary, and the next
     * batch's direction check reads it from there.
     */
    public final EditorValue applyEditCommands(List list) {
        SelectionRange range = null;
        BufferCommand command = null;
        try {
            int size = list.size();
            // command lives outside the try, so the catch can tell CommandDescriber which command
            // was being applied when the failure happened.
            command = null;
            for (int i = 0; i < size; i++) {
                command = (BufferCommand) list.get(i);
                command.applyTo((EditBuffer) this.secondary);
            }
        } catch (Exception e) {
            // Any exception is rethrown as a RuntimeException that keeps the original as its
            // cause. Its message holds the buffer length, composition, selection and the joined
            // command list.
            StringBuilder builder = new StringBuilder();
            int length = ((TextLayout) ((EditBuffer) this.secondary).text).length();
            SelectionRange composition = ((EditBuffer) this.secondary).composition();
            EditBuffer buffer = (EditBuffer) this.secondary;
            String selection = SelectionRange.format(RangePacking.pack(buffer.selectionStart, buffer.selectionEnd));
            builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition
                    + ", selection=" + selection + "):");
            builder.append('\n');
            CollectionJoin.joinTo(list, builder, "\n", null, null, new CommandDescriber(command, this), 60);
            String message = builder.toString();
            throw new RuntimeException(message, e);
        }
        EditBuffer buffer = (EditBuffer) this.secondary;
        buffer.getClass();
        String text = ((TextLayout) buffer.text).toString();
        AnnotatedText annotatedText = new AnnotatedText(text);
        EditBuffer buffer2 = (EditBuffer) this.secondary;
        long packed = RangePacking.pack(buffer2.selectionStart, buffer2.selectionEnd);
        SelectionRange newRange = new SelectionRange(packed);
        // A reversed previous selection keeps its direction in the new value.
        if (!SelectionRange.isReversed(((EditorValue) this.primary).selection)) {
            range = newRange;
        }
        // When range is null, the packed selection is rebuilt with end and start swapped. For
        // example, buffer selection 2 to 5 becomes 5 to 2.
        long selection = range != null ? range.packed : RangePacking.pack(SelectionRange.endOf(packed), SelectionRange.startOf(packed));
        SelectionRange composition = ((EditBuffer) this.secondary).composition();
        EditorValue value = new EditorValue(annotatedText, selection, composition);
        this.primary = value;
        return value;
    }

    /**
     * Inactive nodes and everything under them are skipped. A node with a handler is handed to
     * that handler and its children are not visited here; otherwise the walk recurses into its
     * children, with null children treated as an empty list.
     */
    public final void processNodes(List list) {
        NodeRegistry registry = (NodeRegistry) this.secondary;
        for (ConfigNode node : (List<ConfigNode>) list) {
            if (node.isActive()) {
                NodeHandler handler = registry.findHandler((String) node.name);
                if (handler != null) {
                    handler.handle((GeoAppController) this.primary, registry, node);
                    continue;
                }
                ArrayList children = node.children;
                processNodes(children == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(children));
            }
        }
    }

    // Moves the pending edit onto the undo history, which holds at most 100 entries.
    public final void flushPendingEdit() {
        MutableLiveValue mutableLiveValue = (MutableLiveValue) this.secondary;
        Result3 snapshot = ResourceUtils.currentSnapshot();
        ComposeLambda0 observer = snapshot != null ? snapshot.readObserver() : null;
        Result3 entered = ResourceUtils.enter(snapshot);
        TextEdit pending;
        try {
            pending = (TextEdit) mutableLiveValue.getValue();
        } finally {
            ResourceUtils.restore(snapshot, entered, observer);
        }
        if (pending != null) {
            ChangeNotifier history = (ChangeNotifier) this.primary;
            StateList undo = (StateList) history.first;
            StateList redo = (StateList) history.second;
            redo.clear();
            while (true) {
                int size = undo.size();
                if (redo.size() + size > 99) {
                    if (!undo.isEmpty()) {
                        undo.remove(0);
                        continue;
                    }
                    Errors.noSuchElement("List is empty.");
                    return;
                }
                undo.add(pending);
                break;
            }
        }
        mutableLiveValue.setValue(null);
    }

    /**
     * Number key listeners and already-wrapped listeners are returned unchanged, and null stays
     * null. Every other listener is wrapped once.
     */
    public final KeyListener wrapKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            if (listener instanceof WrappedKeyListener) {
                return listener;
            }
            if (listener == null) {
                return null;
            }
            if (listener instanceof NumberKeyListener) {
                return listener;
            }
            return new WrappedKeyListener(listener);
        }
        return listener;
    }

    // Reads one 16-bit value from a grid stored as rows of 1440 shorts.
    public final double readGridValue(int row, int column) {
        try {
            // Each row is 1440 × 2 = 2880 bytes. For example, row 2 column 3 is at 2 × 2880 + 3 ×
            // 2 = 5766.
            long offset = row * 2880 + (column << 1);
            RandomAccessFile file = (RandomAccessFile) this.secondary;
            // Without an open file every cell reads as 0.0.
            if (file == null) {
                return 0.0;
            }
            file.seek(offset);
            // readShort is big-endian and signed, so values range from -32768 to 32767.
            return file.readShort();
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException, leaves the method unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the record as JSON to a temp file in the files directory and then renames it onto the
     * target. The target is only replaced once the full JSON has been written and the stream
     * closed.
     */
    public final void persistInstallation(InstallationRecord record) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", record.fid);
            json.put("Status", BundleUtils.ordinalOf(record.registrationStatus));
            json.put("AuthToken", record.authToken);
            json.put("RefreshToken", record.refreshToken);
            json.put("TokenCreationEpochInSecs", record.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", record.expiresInSecs);
            json.put("FisError", record.fisError);
            AppInstance app = (AppInstance) this.secondary;
            app.ensureActive();
            File file = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(json.toString().getBytes("UTF-8"));
            }
            // A failed rename throws IOException. Like JSON and write failures, it is caught below
            // and no error reaches the caller.
            if (!file.renameTo((File) this.primary)) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    /**
     * Fills only secondary; primary stays null.
     */
    public MixedRoleHolder(Object obj, byte b) {
        this.kind = b;
        this.secondary = obj;
    }

    public MixedRoleHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The argument order is reversed from the constructor above: the first argument goes to
     * secondary. The boolean is not read.
     */
    public MixedRoleHolder(Object obj, Object obj2, boolean z, byte b) {
        this.kind = b;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Kind 2, the annotation loader. The extensions object supplies the extension keys, and the
     * ChangeNotifier resolves annotations and constants.
     */
    public MixedRoleHolder(TypeMembers typeMembers, GeoAppController geoAppController, AnnotationExtensions extensions) {
        this.kind = 2;
        typeMembers.getClass();
        extensions.getClass();
        this.primary = extensions;
        this.secondary = new ChangeNotifier(typeMembers, geoAppController);
    }

    /**
     * Kind 23 records the thread that created the instance.
     */
    public MixedRoleHolder(Object obj) {
        this.kind = 23;
        this.primary = obj;
        this.secondary = Thread.currentThread();
    }

    /**
     * Kind 18. The flag starts at 0, which cancel reads.
     */
    public MixedRoleHolder(CancellableTask task) {
        this.kind = 18;
        this.primary = task;
        this.secondary = new CancelFlag(0);
    }

    public MixedRoleHolder(EditText editText) {
        this.kind = 3;
        this.primary = editText;
        this.secondary = new InputContentCallback(editText);
    }

    /**
     * The target file is filesDir/PersistedInstallation.<persistence key>.json, which
     * persistInstallation replaces and readPersistedInstallation reads.
     */
    public MixedRoleHolder(AppInstance app) {
        this.kind = 19;
        app.ensureActive();
        File filesDir = app.context.getFilesDir();
        String fileName = "PersistedInstallation." + app.getPersistenceKey() + ".json";
        this.primary = new File(filesDir, fileName);
        this.secondary = app;
    }

    /**
     * Kind 15. trim and equivalent use the prefetcher's keys, and the KeyCountMap is reused across
     * calls to trim.
     */
    public MixedRoleHolder(DetailPrefetcher detailPrefetcher) {
        this.kind = 15;
        this.primary = detailPrefetcher;
        KeyCountMap empty = EmptyMaps.EMPTY;
        this.secondary = new KeyCountMap();
    }

    /**
     * Both slots stay null.
     */
    public MixedRoleHolder(byte type, boolean flag) {
        this.kind = type;
    }

    /**
     * Kind 27 converts the lower and upper bounds to InsetsValues, which toString prints.
     */
    public MixedRoleHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 27;
        this.primary = InsetsValues.of(bounds.getLowerBound());
        this.secondary = InsetsValues.of(bounds.getUpperBound());
    }

    /**
     * Kind 12 advances to the first entry at once. With no extension fields, secondary stays null
     * and writeEntries writes nothing.
     */
    public MixedRoleHolder(ExtendableProto proto) {
        this.kind = 12;
        ExtensionFields extensions = proto.extensions;
        extensions.getClass();
        Iterator iterator = ((EntrySetView) extensions.fields.entrySet()).iterator();
        this.primary = iterator;
        if (iterator.hasNext()) {
            this.secondary = (Map.Entry) iterator.next();
        }
    }

    /**
     * Kind 26. A single Rect is allocated here and reused by every call to onApplyWindowInsets.
     */
    public MixedRoleHolder(ViewPager viewPager) {
        this.kind = 26;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast lets the
        // original throwable propagate unchanged. The return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
