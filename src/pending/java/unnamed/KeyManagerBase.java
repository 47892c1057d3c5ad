/*
 * Abstract base whose four constructors each record a kind from 0 to 3 and fill three Object slots
 * that mean different things per kind. Kind 1 keeps a class, an unmodifiable map of factories
 * keyed by primitive class, and the first factory's class or Void.class. Kind 3 keeps a
 * PrimitiveInfo, ItemList2 and KeyInfo, and only this kind gets a custom toString. Kind 0 keeps
 * two non-empty lists and a name with an orientation suffix. Kind 2 leaves all three slots null.
 */
package unnamed;

import android.content.Context;

import com.miberen.northamerica.free.R;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyManagerBase {
    /**
     * Records which constructor ran: 0 lists, 1 factories, 2 empty, 3 info triple. toString
     * consults it.
     */
    public final byte kind;
    /**
     * The three Object slots must be cast according to kind before use.
     */
    public Object primitiveClass;
    public Object primitiveFactories;
    public Object keyType;

    public KeyManagerBase(Class cls, KeyFactory[] keyFactoryArr) {
        this.kind = (byte) 1;
        this.primitiveClass = cls;
        HashMap map = new HashMap();
        for (KeyFactory keyFactory : keyFactoryArr) {
            // A second factory for the same primitive class is reported, and throw null then
            // raises NullPointerException, so construction stops.
            if (map.containsKey(keyFactory.primitiveClass)) {
                ErrorReporter.report(ClassNameText.append(keyFactory.primitiveClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                throw null;
            }
            map.put(keyFactory.primitiveClass, keyFactory);
        }
        // Example: an empty factory array gives keyType Void.class and an empty map.
        if (keyFactoryArr.length > 0) {
            this.keyType = keyFactoryArr[0].primitiveClass;
        } else {
            this.keyType = Void.class;
        }
        this.primitiveFactories = Collections.unmodifiableMap(map);
    }

    public int getVersion() {
        return 1;
    }

    @Override
    public final String toString() {
        // Only kind 3 prints "SimpleName: " followed by getKeyData(); every other kind uses
        // Object.toString.
        switch (this.kind) {
        case 3:
            StringBuilder sb = new StringBuilder();
            sb.append(getClass().getSimpleName());
            sb.append(": ");
            sb.append(getKeyData());
            return sb.toString();
        default:
            return super.toString();
        }
    }

    public abstract KeyDataInfo getKeyData();

    public abstract String getKeyType();

    public abstract AbstractPlayer getPrimitiveFactory();

    public abstract FqName newKey();

    public abstract Key parseKey(KeyTemplate keyTemplate) throws KeyParseException;

    public abstract void validateKey(Key key) throws GeneralSecurityException;

    public KeyManagerBase(PrimitiveInfo primitiveInfo, ItemList2 itemList2, KeyInfo keyInfo) {
        this.kind = (byte) 3;
        this.primitiveClass = primitiveInfo;
        this.primitiveFactories = itemList2;
        this.keyType = keyInfo;
    }

    public KeyManagerBase(Context context, ArrayList arrayList, ArrayList arrayList2, String str) {
        this.kind = (byte) 0;
        this.primitiveClass = arrayList;
        this.primitiveFactories = arrayList2;
        // Both lists must hold at least one element; otherwise the failure is reported and throw
        // null aborts with NullPointerException.
        if (arrayList.isEmpty() || arrayList2.isEmpty()) {
            BindingLog.reportEmpty();
            throw null;
        }
        // Example: str "layout" with R.bool.landscape true gives "layout_land", and false gives
        // "layout_port".
        this.keyType = str.concat(context.getResources().getBoolean(R.bool.landscape) ? "_land" : "_port");
    }

    public KeyManagerBase() {
        // Kind 2 sets no slot, so all three stay null.
        this.kind = (byte) 2;
    }
}
