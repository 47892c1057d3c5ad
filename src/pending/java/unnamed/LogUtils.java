/*
 * Gathers exception-throwing helpers and several single-method interface implementations in one
 * class. Each static helper builds its message by appending values to the given text and throws a
 * fixed exception type, so a caller can fail in one call. The instance byte kind matters only to
 * getFlavor, which reports either the device form factor or a flavor derived from the installer
 * package name. The other instance methods build an HMAC primitive behind an availability check,
 * parse serialized HMAC keys into key objects, create grid tags and report themselves disabled.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

public final class LogUtils implements PrimitiveFactory, ComponentCreator, FlavorProvider, KeyParser, TagProvider, Enableable {

    public final byte kind;

    public LogUtils(byte kind) {
        this.kind = kind;
    }

    /**
     * Message and value are joined with no separator, so "size: " and 5 give "size: 5", and a null
     * value appends as "null".
     */
    public static void throwWithValue(String message, Object value) {
        throw new CustomError(new StringBuilder(message).append(value).toString());
    }

    public static void throwSecurityWithValue(String message, Object value) throws GeneralSecurityException {
        throw new GeneralSecurityException(new StringBuilder(message).append(value).toString());
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * The index comes after the message, whatever the parameter order.
     */
    public static void throwIllegalArgumentWithIndex(int index, String message) {
        throw new IllegalArgumentException(new StringBuilder().append(message).append(index).toString());
    }

    /**
     * Appends the index to the caller's builder, so that builder stays changed after the exception
     * propagates.
     */
    public static void throwIndexOutOfBounds(int index, StringBuilder builder) {
        builder.append(index);
        throw new IndexOutOfBoundsException(builder.toString());
    }

    /**
     * The text reads in the order message, first, second.
     */
    public static void throwIllegalArgumentWithTwoValues(Object first, Object second, String message) {
        throw new IllegalArgumentException(new StringBuilder().append(message).append(first).append(second).toString());
    }

    /**
     * Throws a checked IOException without declaring it, by passing it through rethrow.
     */
    public static void throwIoException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void throwIllegalArgumentWithDouble(String message, double value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentWithValue(String message, Object value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalStateWithThreeValues(String message, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalStateWithFourValues(String message, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    /**
     * Like throwIndexOutOfBounds, this writes into the caller's builder before throwing.
     */
    public static void throwIllegalStateWithBuilder(StringBuilder builder, Object first, Object second) {
        builder.append(first).append(second);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwAssertionWithTwoValues(Object first, Object second, String message) {
        throw new AssertionError(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwUnsupportedWithMessage(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIoExceptionWithValue(String message, Object value) throws IOException {
        throw new IOException(new StringBuilder(message).append(value).toString());
    }

    /**
     * Uses the same undeclared route as throwIoException, for a GeneralSecurityException.
     */
    public static void throwSecurityException(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void throwAssertionWithValue(String message, Object value) {
        throw new AssertionError(new StringBuilder(message).append(value).toString());
    }

    public static void throwAsMessage(String message) {
        throw new CryptoException(message);
    }

    public static void throwIllegalStateWithValue(String message, Object value) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    /**
     * Builds the same message and exception type as throwWithValue.
     */
    public static void throwFormattedError(String message, Object value) {
        throw new CustomError(new StringBuilder(message).append(value).toString());
    }

    @Override
    public Object createPrimitive(Factory v) {
        HmacFormat hmacFormat = (HmacFormat) v;
        HmacPrimitive hmacPrimitive = new HmacPrimitive();
        // If HashUtil.isAvailable(2) is false, throwSecurityException always throws, so null is
        // never returned.
        if (!HashUtil.isAvailable(2)) {
            throwSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
            return null;
        }
        return hmacPrimitive;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return FirebaseInstallationsRegistrar.a(componentContainer);
    }

    @Override
    public boolean isEnabled() {
        // Always false, for any kind.
        return false;
    }

    @Override
    public String getFlavor(Context context) {
        String result;
        switch (kind) {
            case 0: {
                // Features are tested in a fixed order, so a device that reports both television
                // and watch is labeled tv; when none of the four match, the result is an empty
                // string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    result = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    result = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    result = "auto";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    result = "embedded";
                } else {
                    result = "";
                }
                return result;
            }
            default: {
                result = "";
                String installerPackageName;
                // Any kind other than 0 derives the flavor from the package that installed this
                // app; a null installer name yields an empty string.
                installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    return FirebaseCommonRegistrar.a(installerPackageName);
                }
                return result;
            }
        }
    }

    @Override
    public Factory parseKey(SerializedKey serializedKey) throws GeneralSecurityException {
        KeyData keyData = (KeyData) serializedKey;
        // A mismatched type URL is reported through ErrorReporter and null is returned, with no
        // exception thrown here.
        if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            ErrorReporter.report("Wrong type URL in call to HmacProtoSerialization.parseKey");
            return null;
        }
        try {
            HmacKeyProto hmacKey = HmacKeyProto.parseFrom(keyData.value, ExtensionRegistry.getEmptyRegistry());
            // This exception is not among the caught types, so it reaches the caller unchanged.
            if (hmacKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            GeoAppController paramsBuilder = new GeoAppController((byte) 15, false);
            // Resets the builder fields, with the variant defaulting to NO_PREFIX, before the
            // parsed values overwrite them.
            paramsBuilder.primary = null;
            paramsBuilder.secondary = null;
            paramsBuilder.tertiary = null;
            paramsBuilder.quaternary = Variants.NO_PREFIX;
            // Key size is the byte length of the key material, so a 32-byte key gives 32.
            paramsBuilder.primary = hmacKey.getKeyValue().size();
            paramsBuilder.secondary = hmacKey.getParams().getTagSize();
            paramsBuilder.tertiary = Enums.hashFromProto(hmacKey.getParams().getHash());
            // The variant comes from the serialized key's output prefix type, not from the proto
            // payload.
            paramsBuilder.quaternary = Enums.variantFromProto(keyData.outputPrefixType);
            HmacParams params = paramsBuilder.buildKeyParameters();
            KeyBuilder builder = new KeyBuilder();
            builder.keyData = null;
            builder.outputPrefix = null;
            builder.params = params;
            byte[] bytes = hmacKey.getKeyValue().toByteArray();
            // toByteArray gives a separate array, which is then wrapped for the key builder.
            ByteString byteString = ByteStrings.copyFrom(bytes);
            builder.keyData = new TypedHolder(byteString, (byte) 18);
            // The id requirement from the serialized form becomes the key's output prefix.
            builder.outputPrefix = keyData.idRequirement;
            return builder.build();
        } catch (InvalidProtoException | IllegalArgumentException e) {
            throwSecurityException("Parsing HmacKey failed");
            return null;
        }
    }

    @Override
    public Object createTag() {
        // Each tag gets its own new UTM, geographic and cursor point objects, so no two tags share
        // them.
        GridTag tag = new GridTag();
        tag.utm = new UtmPoint();
        tag.geo = new GeoPoint4();
        CursorPoint cursorPoint = new CursorPoint();
        tag.cursor = cursorPoint;
        return tag;
    }

    /**
     * The generic cast is erased at runtime, so any Throwable, checked or not, can be thrown
     * without a throws clause; the declared RuntimeException return lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
