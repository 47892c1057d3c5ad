/*
 * Represents a dot-separated qualified name held as one string, with the empty string as the root.
 * The parent name and last segment are either split out on demand by splitParts or supplied up
 * front by nested, and are then cached in transient fields. As a result, repeated getParent and
 * getSimpleName calls do not rescan the string. Equality and hashing use only the string, so the
 * cached parts never affect comparisons. enclosingChain walks getParent up to the root to list the
 * segments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ClassName {

    public static final Name ROOT = Name.special("<root>");
    public final String name;
    /**
     * Lazily filled by getOuterClass; isTopLevel also reads whether it has been set.
     */
    public transient FqName outer;
    public transient ClassName parent;
    public transient Name simpleName;

    static {
        Pattern.compile("\\.").getClass();
    }

    public ClassName(FqName outer, String str) {
        str.getClass();
        this.name = str;
        this.outer = outer;
    }

    public ClassName(String str) {
        this.name = str;
    }

    public ClassName(String str, ClassName parent2, Name simpleName2) {
        this.name = str;
        this.parent = parent2;
        this.simpleName = simpleName2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassName)) {
            return false;
        }
        ClassName classNameVar = (ClassName) other;


        if (!Objects2.areEqual(this.name, classNameVar.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    public final FqName getOuterClass() {
        if (this.outer == null) {
            this.outer = new FqName(this);
        }
        return this.outer;
    }

    public final Name getSimpleName() {
        if (this.simpleName != null) {
            Name name2 = this.simpleName;

            return name2;
        } else if (!isRoot()) {
            splitParts();

            Name name3 = this.simpleName;

            name3.getClass();

            return name3;
        } else {
            // The root has no last segment, so ErrorReporter.fail is called and null is returned
            // if that call returns.
            ErrorReporter.fail("root");

            return null;
        }
    }

    public final ClassName getParent() {
        if (this.parent != null) {
            ClassName classNameVar2 = this.parent;

            return classNameVar2;
        } else if (!isRoot()) {
            splitParts();

            ClassName classNameVar3 = this.parent;

            classNameVar3.getClass();

            return classNameVar3;
        } else {
            ErrorReporter.fail("root");

            return null;
        }
    }


    public final boolean isRoot() {
        return this.name.length() == 0;
    }

    public final boolean isSimpleNameOf(Name name) {
        name.getClass();
        // Compares only the first segment, up to the first '.' or the end, with the given name.
        // For "a.b.C" the first '.' is at index 1, so name "a" matches on length and region, while
        // "a.b" fails the length test.
        if (!isRoot()) {
            String str = this.name;
            int indexOf = StringUtils.indexOf(str, '.', 0, 6);

            if (indexOf == -1) {
                indexOf = str.length();
            }
            int i = indexOf;
            String asString = name.asString();

            asString.getClass();

            if (i != asString.length() || !StringTransforms.regionMatches(0, 0, i, this.name, asString, false)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final boolean isTopLevel() {
        // Returns false only when no outer name is cached and the string contains '<'; after
        // getOuterClass has run, the answer is always true.
        if (this.outer == null && StringUtils.indexOf(this.name, '<', 0, 6) >= 0) {
            return false;
        }
        return true;
    }

    public final void splitParts() {
        String str = this.name;

        // Scan backwards for the last '.' outside backticks, skipping escaped characters.
        int indexOf = str.length() - 1;
        boolean inBackticks = false;
        while (true) {
            if (indexOf < 0) {
                indexOf = -1;
                break;
            }
            char charAt = str.charAt(indexOf);
            if (charAt == '.' && !inBackticks) {
                break;
            }
            if (charAt == '`') {
                inBackticks = !inBackticks;
            } else if (charAt == '\\') {
                indexOf--;
            }
            indexOf--;
        }
        // Example: "a.`b.c`" scans past the '.' inside the backticks and stops at index 1, giving
        // simpleName "`b.c`" and parent "a".
        if (indexOf >= 0) {
            String substring = str.substring(indexOf + 1);

            this.simpleName = Name.identifier(substring);

            String substring2 = str.substring(0, indexOf);

            this.parent = new ClassName(substring2);
            return;
        }
        // With no separator, the whole string becomes the simple name and the parent is the
        // ClassName held by FqName.ROOT.
        this.simpleName = Name.identifier(str);

        this.parent = FqName.ROOT.className;
    }

    @Override
    public final String toString() {
        if (isRoot()) {
            String asString = ROOT.asString();

            asString.getClass();

            return asString;
        }
        return this.name;
    }


    public final ClassName nested(final Name name) {


        name.getClass();

        final String str;
        // Under the root the child stands alone with no leading '.'; elsewhere "a" nested with "B"
        // gives "a.B". Parent and name are passed in, so no split is needed later.
        if (isRoot()) {
            str = name.asString();


            str.getClass();

        } else {
            str = this.name + "." + name.asString();


            str.getClass();


        }
        return new ClassName(str, this, name);


    }


    public static final List enclosingChain(ClassName classNameVar) {
        // Recursion ends at the empty root name with a fresh mutable list, and each level appends
        // its last segment after its parents', so the list runs outermost first.
        if (classNameVar.isRoot()) {
            return new ArrayList();

        }

        List classNameVar2 = enclosingChain(classNameVar.getParent());

        classNameVar2.add(classNameVar.getSimpleName());

        return classNameVar2;

    }
}
