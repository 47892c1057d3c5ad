/*
 * Keeps each element in whatever form it arrived in and converts on read. get returns a String and
 * writes it back into the slot only when the conversion passes a check. getByteString permanently
 * turns the slot into a byte-string form. add and set accept only Strings. Every structural change
 * bumps modCount so that AbstractList iterators detect concurrent modification.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * List of strings whose elements are kept as {@link String}, as {@link tf0} or as UTF-8 encoded
 * byte arrays, and converted to the requested form when read.
 */
public final class MixedStringList extends AbstractList implements RandomAccess, ByteStringList {


    public final ArrayList items;

    static {
        // EMPTY_VIEW wraps a fresh empty list that no other field refers to.
        final MixedStringList empty = new MixedStringList();
        EMPTY_VIEW = new UnmodifiableStringView(empty);
    }

    public MixedStringList() {
        this.items = new ArrayList();
    }

    /**
     * Sized to the source and filled through addAll, which takes the source's raw elements, so
     * their stored forms carry over unconverted.
     */
    public MixedStringList(ByteStringList source) {
        this.items = new ArrayList(source.size());
        addAll(source);
    }

    public static final UnmodifiableStringView EMPTY_VIEW;

    @Override
    public final void add(int index, Object value) {
        // The cast limits inserts to Strings; any other type throws ClassCastException.
        String str = (String) value;
        this.items.add(index, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        Collection collection2;


        // For another ByteStringList, its unmodifiable raw list is added instead of the strings
        // its get would produce.
        if (collection instanceof ByteStringList) {
            collection2 = ((ByteStringList) collection).asUnmodifiableList();
        } else {
            collection2 = collection;
        }

        boolean added = this.items.addAll(index, collection2);
        this.modCount++;
        return added;
    }

    @Override
    public final void clear() {
        this.items.clear();
        this.modCount++;
    }


    @Override
    public final Object get(int i) {
        ArrayList arrayList = this.items;
        Object obj = arrayList.get(i);

        if ((obj instanceof String)) {
            return (String) obj;
        } else if ((obj instanceof tf0)) {
            tf0 byteString = (tf0) obj;
            String str = byteString.B();
            // The decoded string replaces the tf0 only when v() returns true; otherwise every get
            // decodes again.
            if (byteString.v()) {
                arrayList.set(i, str);
            }
            return str;
        } else {
            byte[] bArr = (byte[]) obj;
            byte[] bArr2 = ByteArrays.defaultBytes;
            String str2;
            try {
                str2 = new String(bArr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                BindingLog.logError("UTF-8 not supported?", e);
                return null;
            }
            // A byte array is replaced by its string only when checkUtf8 over the whole array
            // returns 0; otherwise the bytes stay and are decoded on each read.
            if (ResultUtil.checkUtf8(bArr, 0, bArr.length) == 0) {
                arrayList.set(i, str2);
            }
            return str2;
        }
    }


    @Override
    public final List asUnmodifiableList() {
        return Collections.unmodifiableList(this.items);
    }

    @Override
    public final UnmodifiableStringView asLazyView() {
        return new UnmodifiableStringView(this);
    }

    @Override
    public final tf0 getByteString(int i) {
        ArrayList arrayList = this.items;
        Object obj = arrayList.get(i);
        tf0 byteString;
        if ((obj instanceof tf0)) {
            byteString = (tf0) obj;
        } else if ((obj instanceof String)) {
            String str = (String) obj;
            byte[] bytes = null;
            try {
                bytes = str.getBytes("UTF-8");
                byteString = new ByteArrayChunk(bytes);
            } catch (UnsupportedEncodingException e) {
                BindingLog.logError("UTF-8 not supported?", e);
                return null;
            }
        } else {
            byte[] original = (byte[]) obj;
            // The stored array is copied before wrapping, so the new ByteArrayChunk does not share
            // it.
            byte[] copy = new byte[original.length];
            System.arraycopy(original, 0, copy, 0, original.length);
            byteString = new ByteArrayChunk(copy);
        }
        // After this call the slot holds the byte-string form; a slot that already held a tf0 is
        // returned and left unchanged.
        if (byteString != obj) {
            arrayList.set(i, byteString);
        }
        return byteString;
    }

    @Override
    public final Object remove(int i) {
        ArrayList arrayList = this.items;
        // The removed element is returned as a String, decoded from its stored form; since it
        // leaves the list, nothing is cached.
        Object obj = arrayList.remove(i);
        this.modCount++;
        if ((obj instanceof String)) {
            return (String) obj;
        }
        if ((obj instanceof tf0)) {
            tf0 byteString = (tf0) obj;
            return byteString.B();
        }
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = ByteArrays.defaultBytes;
        try {
            return new String(bArr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            BindingLog.logError("UTF-8 not supported?", e);
            return null;
        }
    }

    @Override
    public final void addByteString(ByteArrayChunk byteString) {
        this.items.add(byteString);
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(this.items.size(), collection);
    }


    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        // set leaves modCount unchanged because replacing an element is not a structural change;
        // the old element is returned decoded.
        Object obj3 = this.items.set(i, str);
        if ((obj3 instanceof String)) {
            return (String) obj3;
        }
        if ((obj3 instanceof tf0)) {
            tf0 byteString = (tf0) obj3;
            return byteString.B();
        }
        byte[] bArr = (byte[]) obj3;
        byte[] bArr2 = ByteArrays.defaultBytes;
        try {
            return new String(bArr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            BindingLog.logError("UTF-8 not supported?", e);
            return null;
        }
    }

    @Override
    public final int size() {
        return this.items.size();
    }
}
