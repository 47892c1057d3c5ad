/*
 * Identifies a class by its package name, its name relative to that package (dotted for nested
 * classes) and a local flag. getFqName joins the two names with a dot, and getRelativePath turns
 * the package dots into slashes. child and parent move along the relative name and keep the
 * package and flag. equals and hashCode use all three fields.
 */
package unnamed;

public final class ClassId {
    public final FqName packageFqName;
    public final FqName relativeName;
    public final boolean local;

    public ClassId(FqName packageFqName, FqName relativeName, boolean isLocal) {
        // getClass serves as a null check here, throwing NullPointerException for a missing name.
        packageFqName.getClass();

        relativeName.getClass();

        this.packageFqName = packageFqName;
        this.relativeName = relativeName;
        this.local = isLocal;

        UnsafeFqName relativeUnsafe = relativeName.fqName;
        relativeUnsafe.isRoot();
    }

    public static final String escapeName(FqName fqName) {
        UnsafeFqName name = fqName.fqName;

        String value = name.fqName;

        // Names containing '/' go through concatCharSuffix with backticks so the slash isn't read
        // as a package separator in getRelativePath.
        return StringUtils.containsChar(value, '/') ? Helpers.concatCharSuffix('`', "`", value) : value;
    }

    public final FqName getFqName() {
        FqName name = packageFqName;

        UnsafeFqName fqn = name.fqName;
        boolean isRoot = fqn.isRoot();

        FqName name2 = this.relativeName;

        if (isRoot) {
            return name2;
        }

        // Package a.b with relative name Outer.Inner gives a.b.Outer.Inner; a root package adds no
        // leading dot.
        return new FqName(fqn.fqName + "." + name2.fqName.fqName);
    }

    public final String getRelativePath() {
        FqName packageFqName2 = this.packageFqName;

        UnsafeFqName packageUnsafe = packageFqName2.fqName;
        boolean isRoot = packageUnsafe.isRoot();

        FqName relativeName = this.relativeName;

        if (isRoot) {
            return escapeName(relativeName);
        }

        String s = packageFqName2.fqName.fqName;

        // Package a.b with Outer.Inner gives a/b/Outer.Inner, since only the package dots become
        // slashes.
        StringBuilder path = new StringBuilder(StringTransforms.replaceChars(s, '.', '/'))
                .append("/")
                .append(escapeName(relativeName));

        return path.toString();
    }

    public final ClassId child(Name name) {
        ClassId childId;
        name.getClass();

        FqName relativeName2 = this.relativeName.child(name);

        childId = new ClassId(this.packageFqName, relativeName2, this.local);

        return childId;
    }

    public final ClassId parent() {
        FqName parentName = this.relativeName.parent();
        ClassId parentId = null;

        // A top-level class has a root parent name, so it returns null instead of a ClassId.
        if (!parentName.fqName.isRoot()) {
            parentId = new ClassId(this.packageFqName, parentName, this.local);
        }

        return parentId;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof ClassId && Objects2.areEqual(this.packageFqName, ((ClassId) obj).packageFqName) && Objects2.areEqual(this.relativeName, ((ClassId) obj).relativeName) && this.local == ((ClassId) obj).local;
    }

    public final Name getShortName() {
        return relativeName.fqName.shortName();
    }

    public final boolean isNested() {
        return !relativeName.parent().fqName.isRoot();
    }

    @Override
    public final int hashCode() {
        int packageHash = this.packageFqName.hashCode();
        int relativeHash = this.relativeName.hashCode();
        return Boolean.hashCode(this.local) + (31 * (31 * packageHash + relativeHash));
    }

    @Override
    public final String toString() {
        boolean isRoot = this.packageFqName.fqName.isRoot();
        String path = this.getRelativePath();

        // A root package gets a leading slash, e.g. /Foo, which sets it apart from a packaged
        // path.
        return isRoot ? "/" + path : path;
    }

    public ClassId(FqName fqName, Name name) {
        this(
                fqName,
                ClassIdMapper.toFqName(name),
                false
        );

        fqName.getClass();
        name.getClass();

        FqName root = FqName.ROOT;
    }
}
