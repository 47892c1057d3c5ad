/*
 * Stores a level and an empty entry list. The string argument is only null-checked and not stored.
 * Each hook from RegistrationHooks.all() is dereferenced, so a null hook throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class Registration {
    public final int level;
    public final ArrayList entries;

    public Registration(int i, String str) {
        str.getClass();
        this.level = i;
        this.entries = new ArrayList(0);

        RegistrationHook.DEFAULT.getClass();
        Iterator it = RegistrationHooks.all().iterator();
        while (it.hasNext()) {
            ((RegistrationHook) it.next()).getClass();
        }
    }
}
