/*
 * Value holder for a non-null code string. The constructor's getClass call throws
 * NullPointerException on null, and equality, hash code and the CodeBlock(code=...) text all come
 * from that one string.
 */
package unnamed;

public final class CodeBlock implements BlockElement {
    public final String code;

    public CodeBlock(String str) {
        str.getClass();
        this.code = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CodeBlock)) {
            return false;
        }
        return Objects2.areEqual(this.code, ((CodeBlock) obj).code);
    }

    @Override
    public final int hashCode() {
        return this.code.hashCode();
    }

    public final String toString() {
        return ConcatHelpers.concat3Strings("CodeBlock(code=", this.code, ")");
    }
}
