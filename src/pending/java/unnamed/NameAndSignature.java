/*
 * Value type for one member: its class's internal name, its name, a parameter string and a return
 * type, plus the concatenated signature built from them. equals and hashCode use the four parts,
 * not the signature string.
 */
package unnamed;

public final class NameAndSignature {
    public final String classInternalName;
    public final MemberName name;
    public final String parameters;
    public final String returnType;
    public final String signature;

    public NameAndSignature(String classInternalName, MemberName name, String parameters, String returnType) {
        this.classInternalName = classInternalName;
        this.name = name;
        this.parameters = parameters;
        this.returnType = returnType;
        // Built once, from the class name, '.', the name's string form, the parameters in
        // parentheses and then the return type; for example, "a/B", a name printing as f, "I" and
        // "V" give "a/B.f(I)V".
        this.signature = classInternalName + '.' + name + '(' + parameters + ')' + returnType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NameAndSignature)) {
            return false;
        }
        NameAndSignature nameAndSignature = (NameAndSignature) obj;
        return this.classInternalName.equals(nameAndSignature.classInternalName) && this.name.equals(nameAndSignature.name) && this.parameters.equals(nameAndSignature.parameters) && this.returnType.equals(nameAndSignature.returnType);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.classInternalName.hashCode();
        // Folds classInternalName and name together with the factor 31 and passes that with the
        // parameters to hashString, then adds the return type's hash. Equal objects hash alike,
        // since both methods use the same four fields.
        return this.returnType.hashCode() + ConcatHelpers.hashString(this.parameters, (this.name.hashCode() + (hashCode * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NameAndSignature(classInternalName=");
        sb.append(this.classInternalName);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", parameters=");
        sb.append(this.parameters);
        sb.append(", returnType=");
        return Helpers.appendStringThenChar(sb, this.returnType, ')');
    }
}
