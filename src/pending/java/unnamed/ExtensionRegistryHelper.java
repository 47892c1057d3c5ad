/*
 * Reads JVM member signatures and package or class metadata from protobuf messages. A static
 * registry of extension descriptors is filled once and passed to every parse, so extension fields
 * such as signatures and flags are decoded. The signature methods prefer names and descriptors
 * stored in the JVM signature extension, chosen by flag bits 1 and 2. Otherwise they build a
 * descriptor from type protos resolved through the NameResolver, returning null when a type has no
 * class name. parsePackage and parseClass read a string table and then a message from the same
 * byte stream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ExtensionRegistryHelper {

    /**
     * Shared by every parse in this class; it is filled in the static block before any method can
     * run.
     */
    public static final ExtensionRegistry extensionRegistry = new ExtensionRegistry();

    static {
        extensionRegistry.add(ProtoFieldDescriptors.constructorSignature);
        extensionRegistry.add(ProtoFieldDescriptors.methodSignature);
        extensionRegistry.add(ProtoFieldDescriptors.functionSignature);
        extensionRegistry.add(ProtoFieldDescriptors.propertySignature);
        extensionRegistry.add(ProtoFieldDescriptors.flags);
        extensionRegistry.add(ProtoFieldDescriptors.classModuleName);
        extensionRegistry.add(ProtoFieldDescriptors.classFilePartName);
        extensionRegistry.add(ProtoFieldDescriptors.classWithJvmPackageName);
        extensionRegistry.add(ProtoFieldDescriptors.packageModuleName);
        extensionRegistry.add(ProtoFieldDescriptors.packageFqName);
        extensionRegistry.add(ProtoFieldDescriptors.compatibleWith);
        extensionRegistry.add(ProtoFieldDescriptors.versionRequirement);
        extensionRegistry.add(ProtoFieldDescriptors.classLocalVariable);
        extensionRegistry.add(ProtoFieldDescriptors.packageLocalVariable);
    }

    public static MemberSignature constructorSignature(ConstructorProto proto, NameResolver nameResolver, ItemList2 typeTable) {
        // Bit 1 of flags says the extension carries a name and bit 2 a descriptor; without bit 1
        // the name is <init>.
        JvmMethodSignature jvmMethodSignature = (JvmMethodSignature) ResourceUtils.getExtension(proto, ProtoFieldDescriptors.constructorSignature);
        String name = jvmMethodSignature != null && (jvmMethodSignature.flags & 1) == 1
                ? nameResolver.getString(jvmMethodSignature.nameIndex)
                : "<init>";
        String signature;
        if (jvmMethodSignature != null && (jvmMethodSignature.flags & 2) == 2) {
            signature = nameResolver.getString(jvmMethodSignature.descIndex);
        } else {
            // Builds "(" + parameter type names + ")V" with no separator, so parameters named A
            // and B give (AB)V; a parameter without a class name aborts with null.
            Iterable valueParameters = proto.valueParameters;
            ArrayList<String> destination = new ArrayList<>(ListUtils.collectionSizeOrDefault(valueParameters, 10));
            for (ValueParameter valueParameter : (Iterable<ValueParameter>) valueParameters) {
                String typeName = nameOrNull(ShapeListDropdown.getValueParameterType(valueParameter, typeTable), nameResolver);
                if (typeName == null) {
                    return null;
                }
                destination.add(typeName);
            }
            signature = CollectionUtils.joinToString(destination, "", "(", ")V", null, 56);
        }
        return new MemberSignature(name, signature);
    }

    /**
     * Returns null when the property has no signature extension, or when fieldOnly is set and no
     * field signature is flagged by bit 1.
     */
    public static NameAndType propertySignature(PropertyProto proto, NameResolver nameResolver, ItemList2 typeTable, boolean fieldOnly) {
        JvmPropertySignature jvmPropertySignature = (JvmPropertySignature) ResourceUtils.getExtension(proto, ProtoFieldDescriptors.propertySignature);
        if (jvmPropertySignature != null) {
            JvmFieldSignature fieldSignature;
            if ((jvmPropertySignature.flags & 1) == 1) {
                fieldSignature = jvmPropertySignature.field;
            } else {
                fieldSignature = null;
            }
            int nameIndex;
            if (fieldSignature == null) {
                if (fieldOnly) {
                    return null;
                }
                nameIndex = proto.name;
            } else if ((fieldSignature.flags & 1) == 1) {
                nameIndex = fieldSignature.nameIndex;
            } else {
                nameIndex = proto.name;
            }
            String desc;
            // The descriptor comes from the field when its bit 2 is set, else from the property's
            // return type name; it is null if that type has no class name.
            if (fieldSignature != null && (fieldSignature.flags & 2) == 2) {
                desc = nameResolver.getString(fieldSignature.descIndex);
            } else {
                desc = nameOrNull(ShapeListDropdown.getPropertyReturnType(proto, typeTable), nameResolver);
                if (desc == null) {
                    return null;
                }
            }
            return new NameAndType(nameResolver.getString(nameIndex), desc);
        }
        return null;
    }

    public static MemberSignature functionSignature(FunctionProto proto, NameResolver nameResolver, ItemList2 typeTable) {
        JvmMethodSignature jvmMethodSignature = (JvmMethodSignature) ResourceUtils.getExtension(proto, ProtoFieldDescriptors.methodSignature);
        // The name index is taken from the extension when bit 1 is set, otherwise from the
        // function proto.
        int nameIndex = jvmMethodSignature != null && (jvmMethodSignature.flags & 1) == 1
                ? jvmMethodSignature.nameIndex
                : proto.name;
        String signature;
        if (jvmMethodSignature == null || (jvmMethodSignature.flags & 2) != 2) {
            // The type from getFunctionExpandedType, when non-null, is placed before the value
            // parameter types.
            List receiverTypes = Lists3.listOfNotNull(ShapeListDropdown.getFunctionExpandedType(proto, typeTable));
            Iterable valueParameters = proto.valueParameters;
            ArrayList parameterTypes = new ArrayList<>(ListUtils.collectionSizeOrDefault(valueParameters, 10));
            for (ValueParameter valueParameter : (Iterable<ValueParameter>) valueParameters) {
                parameterTypes.add(ShapeListDropdown.getValueParameterType(valueParameter, typeTable));
            }
            ArrayList types = CollectionUtils.plus(receiverTypes, parameterTypes);
            ArrayList<String> typeNames = new ArrayList<>(ListUtils.collectionSizeOrDefault(types, 10));
            for (TypeProto type : (ArrayList<TypeProto>) types) {
                String typeName = nameOrNull(type, nameResolver);
                if (typeName == null) {
                    return null;
                }
                typeNames.add(typeName);
            }
            String returnTypeName = nameOrNull(ShapeListDropdown.getFunctionReturnType(proto, typeTable), nameResolver);
            if (returnTypeName == null) {
                return null;
            }
            // The descriptor is (types)return, so types A and B with return R give (AB)R; any
            // unnamed type, including the return type, yields null.
            signature = CollectionUtils.joinToString(typeNames, "", "(", ")", null, 56).concat(returnTypeName);
        } else {
            signature = nameResolver.getString(jvmMethodSignature.descIndex);
        }
        return new MemberSignature(nameResolver.getString(nameIndex), signature);
    }

    /**
     * Reads the flags extension as a number and asks VISIBILITY_FLAGS whether its bit is set in
     * that value.
     */
    public static final boolean hasVisibilityFlag(PropertyProto propertyProto) {
        FlagSet flagSet = JvmFlags.VISIBILITY_FLAGS;
        Object extension = propertyProto.getExtension(ProtoFieldDescriptors.flags);
        return flagSet.isBitSet(((Number) extension).intValue());
    }

    /**
     * Only types that name a class yield a string, passed through capitalizePropertyName; any
     * other type gives null, which callers treat as unresolvable.
     */
    public static String nameOrNull(TypeProto typeProto, NameResolver nameResolver) {
        if (typeProto.hasClassName()) {
            return TextUtils.capitalizePropertyName(nameResolver.getQualifiedName(typeProto.className));
        }
        return null;
    }

    public static final NamedValue parsePackage(String[] data, String[] strings) throws InvalidProtocolBufferException {
        // The string table is read first as a length-delimited message, so the package parse
        // starts at the bytes after it; reversing the order would misread both.
        ByteArrayInputStream in = new ByteArrayInputStream(StringInterner.toBytes(data));
        StringTable stringTable = readStringTable(in, strings);
        Parser parser = PackageProto.PARSER;
        CodedInputStream input = new CodedInputStream(in);
        // A partial parse with the shared registry; the tag check rejects a stream that ended
        // mid-message, and the exception carries the partly read message.
        ProtoMessage message = (ProtoMessage) parser.parsePartialFrom(input, extensionRegistry);
        try {
            input.checkLastTagWas(0);
        } catch (InvalidProtocolBufferException e) {
            e.unfinishedMessage = message;
            throw e;
        }
        // Missing required fields also raise InvalidProtocolBufferException with the partial
        // message attached, instead of returning that message.
        if (!message.isInitialized()) {
            InvalidProtocolBufferException e = new InvalidProtocolBufferException(new UninitializedMessageException().getMessage());
            e.unfinishedMessage = message;
            throw e;
        }
        return new NamedValue(stringTable, (PackageProto) message);
    }

    public static StringTable readStringTable(ByteArrayInputStream byteArrayInputStream, String[] strings) throws InvalidProtocolBufferException {
        IntListMessage intListMessage = (IntListMessage) IntListMessage.PARSER.parseDelimitedFrom(byteArrayInputStream, ExtensionRegistryHelper.extensionRegistry);
        // requireNonNull throws NullPointerException when the parser yields null.
        return new StringTable(Objects.requireNonNull(intListMessage), strings);
    }

    /**
     * Follows the same steps as parsePackage but parses a ClassProto.
     */
    public static final NamedValue parseClass(String[] data, String[] strings) throws InvalidProtocolBufferException {
        ByteArrayInputStream in = new ByteArrayInputStream(StringInterner.toBytes(data));
        StringTable stringTable = readStringTable(in, strings);
        Parser parser = ClassProto.PARSER;
        CodedInputStream input = new CodedInputStream(in);
        ProtoMessage message = (ProtoMessage) parser.parsePartialFrom(input, extensionRegistry);
        try {
            input.checkLastTagWas(0);
        } catch (InvalidProtocolBufferException e) {
            e.unfinishedMessage = message;
            throw e;
        }
        if (!message.isInitialized()) {
            InvalidProtocolBufferException e = new InvalidProtocolBufferException(new UninitializedMessageException().getMessage());
            e.unfinishedMessage = message;
            throw e;
        }
        return new NamedValue(stringTable, (ClassProto) message);
    }
}
