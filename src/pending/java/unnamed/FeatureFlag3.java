/*
 * Static instances, told apart only by their kind byte, act as an equality policy (kinds 0 to 2)
 * or as a supplier of one flag value each (kinds 8 to 29), while any instance can also compute
 * window or display bounds and draw a drawable. Static helpers fill TextViews from plain or HTML
 * text and format resource templates with escaped arguments. encryptAes and decryptAes share one
 * lazily created AES/CBC cipher: getCipher guards its creation with cipherInstanceLock, and each
 * init and doFinal run together under cipherLock. decryptAes reads exactly the IV-plus-ciphertext
 * Base64 layout that encryptAes writes. computeDisplayBounds unwraps the context and hands
 * activities to computeWindowBounds.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One class shared by several roles; kind picks the behavior in supply() and toString(), and
 * equality uses ComposeSupport.areEqual except for the referential and never-equal policies.
 */
public final class FeatureFlag3 implements EqualityPolicy, WindowBoundsCalculator, NameResolver, ValueSupplier {
    /**
     * Set once by the constructor and never changed; equivalent(), supply() and toString() branch
     * on it, and the constructor accepts any byte without checking it.
     */
    public final byte kind;
      public static final FeatureFlag3 structuralEqualityPolicy = new FeatureFlag3((byte) 0);
      public static final FeatureFlag3 referentialEqualityPolicy = new FeatureFlag3((byte) 1);
      public static final FeatureFlag3 neverEqualPolicy = new FeatureFlag3((byte) 2);
      /**
       * Unlike its neighbours this is a separate CustomEqualityPolicy object, not a FeatureFlag3,
       * so it has no kind.
       */
      public static final CustomEqualityPolicy policy = new CustomEqualityPolicy();
      /**
       * supply() has no case of its own for kinds 4 to 6, so calling supply() on these instances
       * takes its default branch.
       */
      public static final FeatureFlag3 flagF = new FeatureFlag3((byte) 4);
      public static final FeatureFlag3 flagG = new FeatureFlag3((byte) 5);
      public static final FeatureFlag3 flagH = new FeatureFlag3((byte) 6);

        /**
         * One lazily created AES/CBC cipher is shared by every caller, so its init and doFinal
         * must happen under cipherLock.
         */
        public static Cipher cipher;
        public static final Object cipherLock = new Object();
        public static final Object cipherInstanceLock = new Object();

        /**
         * Kinds 8 to 29 each map to one branch of supply(); kind 29 is the one reached through the
         * default branch.
         */
        public static final FeatureFlag3 flagQ = new FeatureFlag3((byte) 8);
        public static final FeatureFlag3 flagR = new FeatureFlag3((byte) 9);
        public static final FeatureFlag3 flagT = new FeatureFlag3((byte) 10);
        public static final FeatureFlag3 flagU = new FeatureFlag3((byte) 11);
        public static final FeatureFlag3 flagW = new FeatureFlag3((byte) 12);
        public static final FeatureFlag3 flagX = new FeatureFlag3((byte) 13);
        public static final FeatureFlag3 flagY = new FeatureFlag3((byte) 14);
        public static final FeatureFlag3 flagA = new FeatureFlag3((byte) 15);
        public static final FeatureFlag3 flagB = new FeatureFlag3((byte) 16);
        public static final FeatureFlag3 flagC = new FeatureFlag3((byte) 17);
        public static final FeatureFlag3 flagD = new FeatureFlag3((byte) 18);
        public static final FeatureFlag3 flagFirst = new FeatureFlag3((byte) 19);
        public static final FeatureFlag3 flagG2 = new FeatureFlag3((byte) 20);
        public static final FeatureFlag3 flagK = new FeatureFlag3((byte) 21);
        public static final FeatureFlag3 flagM = new FeatureFlag3((byte) 22);
        public static final FeatureFlag3 flagT2 = new FeatureFlag3((byte) 23);
        public static final FeatureFlag3 flagX2 = new FeatureFlag3((byte) 24);
        public static final FeatureFlag3 flagY2 = new FeatureFlag3((byte) 25);
        public static final FeatureFlag3 flagZ = new FeatureFlag3((byte) 26);
        public static final FeatureFlag3 flagF0 = new FeatureFlag3((byte) 27);
        public static final FeatureFlag3 flagG0 = new FeatureFlag3((byte) 28);
        public static final FeatureFlag3 flagH0 = new FeatureFlag3((byte) 29);

    /**
     * cipherInstanceLock only guards creation; use of the returned cipher still needs cipherLock.
     */
    public static final Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
            synchronized (cipherInstanceLock) {
                // The null check runs inside the lock, so two threads that call this at the same
                // time for the first time still create only one cipher.
                if (cipher == null) {
                    cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                }
                return cipher;
            }
    }

    /**
     * Any byte is stored as given. A kind with no case of its own uses ComposeSupport.areEqual in
     * equivalent(), Object.toString() in toString(), and the default branch in supply().
     */
    public FeatureFlag3(byte index) {
        this.kind = index;
    }

    @Override
    public final boolean equivalent(Object a, Object b) {
        // Kind 1 compares identity and kind 2 reports every pair as different, even a value with
        // itself. Every other kind, including 0 and all the flag kinds, falls through to
        // ComposeSupport.areEqual.
        switch (this.kind) {
            case 1:
                return a == b;
            case 2:
                return false;
            default:
                return ComposeSupport.areEqual(a, b);
        }
    }

    /**
     * Arguments are HTML-escaped before they are put into the HTML form of the resource text, so
     * they show literally and are not parsed as markup.
     */
    public static Spanned formatHtml(final Context context, final int resId, final String... args) {
            // For example, the argument "a<b" becomes "a&lt;b", so fromHtml later shows it as the
            // literal text a<b rather than reading it as the start of a tag.
            final List<String> escapedArgs = new ArrayList<String>();
            for (final String arg : args) {
                escapedArgs.add(TextUtils.htmlEncode(arg));
            }
            // context.getText keeps the resource's styling spans, which toHtml then writes out as
            // tags around the format specifiers.
            final SpannedString template = new SpannedString(context.getText(resId));
            // Flag 63 is used both here and in fromHtml, so the template survives the round trip
            // unchanged.
            final String escapedTemplate = Html.toHtml(template, 63);
            // The template's format specifiers must match args in count and type, or String.format
            // throws.
            final String escapedFormatted = String.format(escapedTemplate, (Object[])escapedArgs.toArray(new String[0]));
            // Parsing turns the escaped entities in the arguments back into plain characters and
            // turns the template's tags back into spans.
            final Spanned formattedSpan = Html.fromHtml(escapedFormatted, 63);
            return formattedSpan;
    }

    /**
     * A null or blank text hides the view (GONE); otherwise the view is shown, with the text
     * parsed as HTML only when isAction is true.
     */
    public static void setHtmlText(final TextView view, final String text, final boolean isAction) {
            if (text != null && !StringUtils.isBlank(text)) {
                if (!isAction) {
                    view.setText(text);
                }
                else {
                    // Only this branch interprets markup; the plain branch shows tags such as <b>
                    // as literal characters.
                    final Spanned parsedText = Html.fromHtml(text, 63);
                    view.setText(parsedText);
                }
                // 0 is View.VISIBLE, which undoes an earlier GONE left by a blank text on the same
                // view.
                view.setVisibility(0);
            }
            else {
                view.setVisibility(8);
            }
    }

    /**
     * A null or blank value falls back to defaultValue.
     */
    public static void setTextOrDefault(final TextView view, final String value, final String defaultValue) {
            if (value != null && !StringUtils.isBlank(value)) {
                view.setText(value);
            }
            else {
                // The cast selects the CharSequence overload of setText; defaultValue itself is
                // passed through without any check.
                view.setText((CharSequence)defaultValue);
            }
    }

    // Output layout: IV followed by the AES/CBC ciphertext, Base64 without line wraps.
    public static String encryptAes(final byte[] key, final byte[] cleartext) throws ConfigException {
            final int keyLength = key.length;
            try {
                // The key must have a valid AES length (16, 24 or 32 bytes). Any other length
                // fails in init with InvalidKeyException, which is wrapped in ConfigException
                // below.
                final SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                final byte[] doFinal;
                final byte[] iv;
                // init, doFinal and getIV run as one locked unit, so another thread cannot reinit
                // the shared cipher between them.
                synchronized (FeatureFlag3.cipherLock) {
                    // Mode 1 is ENCRYPT_MODE; a null SecureRandom lets the provider pick the
                    // random IV that getIV then returns.
                    getCipher().init(1, (Key)secretKeySpec, (SecureRandom)null);
                    // PKCS5 padding rounds the length up to the next multiple of 16, and a full
                    // block is added when it is already aligned: 20 bytes of cleartext give 32,
                    // and 16 bytes also give 32.
                    doFinal = getCipher().doFinal(cleartext);
                    // getIV returns the IV chosen by the init call above, which is why it has to
                    // be read before cipherLock is released.
                    iv = getCipher().getIV();
                }
                // For example, a 16-byte IV and 32 bytes of ciphertext give 48 bytes, which encode
                // to 64 Base64 characters.
                final int length = doFinal.length + iv.length;
                // The IV is written first so that decryptAes can take the first 16 bytes back off
                // as the IV.
                final ByteBuffer buffer = ByteBuffer.allocate(length);
                buffer.put(iv).put(doFinal);
                ((Buffer) buffer).flip();
                final byte[] combined = new byte[length];
                // flip() set the position back to 0 before this read; without it get() would start
                // at the end and fail with BufferUnderflowException.
                buffer.get(combined);
                // Flag 2 is NO_WRAP, which matches the decode flag in decryptAes.
                return Base64.encodeToString(combined, 2);
            }
            catch (NoSuchAlgorithmException ex) {
                // Every checked crypto failure is turned into ConfigException, so callers only
                // need to catch that one type.
                throw new ConfigException(ex);
            }
            catch (InvalidKeyException ex) {
                throw new ConfigException(ex);
            }
            catch (IllegalBlockSizeException ex) {
                throw new ConfigException(ex);
            }
            catch (NoSuchPaddingException ex) {
                throw new ConfigException(ex);
            }
            catch (BadPaddingException ex) {
                throw new ConfigException(ex);
            }
    }

    // Expects the layout written by encryptAes: a 16-byte IV, then the ciphertext.
    public static byte[] decryptAes(final String base64, final byte[] key) throws ConfigException {
            final int keyLength = key.length;
            try {
                // Flag 2 is NO_WRAP, the same flag encryptAes uses. Malformed padding makes
                // Base64.decode throw IllegalArgumentException, which the last catch wraps.
                final byte[] decode = Base64.decode(base64, 2);
                // An empty decode result from non-empty input means the Base64 was malformed; it
                // is rethrown as ConfigException.
                if (decode.length == 0 && base64.length() > 0) {
                    // This is thrown inside the try block, so the IllegalArgumentException catch
                    // below wraps it in ConfigException; callers never see it directly.
                    throw new IllegalArgumentException("Unable to decode ".concat(base64));
                }
                final int length = decode.length;
                // The input needs more than the 16-byte IV; exactly 16 bytes would leave no
                // ciphertext.
                if (length <= 16) {
                    // This ConfigException has no cause, which tells a too-short input apart from
                    // the wrapped crypto failures.
                    throw new ConfigException();
                }
                final ByteBuffer buffer = ByteBuffer.allocate(length);
                buffer.put(decode);
                ((Buffer) buffer).flip();
                // 16 is the AES block size and the IV length used by CBC, so it matches what
                // encryptAes puts at the front.
                final byte[] iv = new byte[16];
                // For example, 48 decoded bytes split into a 16-byte IV and a 32-byte ciphertext.
                final byte[] array = new byte[length - 16];
                buffer.get(iv);
                buffer.get(array);
                final SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                final byte[] doFinal;
                synchronized (FeatureFlag3.cipherLock) {
                    // Mode 2 is DECRYPT_MODE; a wrong key or damaged data usually shows up as
                    // BadPaddingException.
                    getCipher().init(2, secretKeySpec, new IvParameterSpec(iv));
                    // A ciphertext length that is not a multiple of 16 makes this throw
                    // IllegalBlockSizeException, which is caught and wrapped below.
                    doFinal = getCipher().doFinal(array);
                }
                // The returned bytes are the original cleartext, with the padding already removed
                // by doFinal.
                return doFinal;
            }
            catch (NoSuchAlgorithmException ex) {
                throw new ConfigException(ex);
            }
            catch (InvalidKeyException ex) {
                throw new ConfigException(ex);
            }
            catch (IllegalBlockSizeException ex) {
                throw new ConfigException(ex);
            }
            catch (NoSuchPaddingException ex) {
                throw new ConfigException(ex);
            }
            catch (BadPaddingException ex) {
                throw new ConfigException(ex);
            }
            catch (InvalidAlgorithmParameterException ex) {
                throw new ConfigException(ex);
            }
            catch (IllegalArgumentException ex) {
                throw new ConfigException(ex);
            }
    }

    @Override
    public final String resolveName(String s, String s1) {
        // Both arguments are ignored and the result is always null, so callers must handle a null
        // name.
        return null;
    }

    @Override
    public final Object supply() {
        // Each case first reads FlagRegistry.entries and calls the get() of its source or
        // supplier, throws those results away, and then reads one static flag value. The cast on
        // that value decides the boxed type that is returned: Long, Integer, String or Boolean.
        switch (this.kind) {
            case 8: {
                List entries = FlagRegistry.entries;
                LongFlagsSource.INSTANCE.get();
                Long l = (Long) LongFlags.flagQValue.read();
                return l;
            }
            case 9: {
                List entries = FlagRegistry.entries;
                LongFlagsSource.INSTANCE.get();
                Long l = (Long) LongFlags.flagRValue.read();
                return l;
            }
            case 10: {
                List entries = FlagRegistry.entries;
                LongFlagsSource.INSTANCE.get();
                Long l = (Long) LongFlags.flagTValue.read();
                return l;
            }
            case 11: {
                List entries = FlagRegistry.entries;
                LongFlagsSource.INSTANCE.get();
                Long l = (Long) LongFlags.flagUValue.read();
                return l;
            }
            case 12: {
                List entries = FlagRegistry.entries;
                LongFlagsSource.INSTANCE.get();
                Long l = (Long) LongFlags.flagWValue.read();
                return l;
            }
            case 13: {
                List entries = FlagRegistry.entries;
                LongFlagsSource.INSTANCE.get();
                Long l = (Long) LongFlags.flagXValue.read();
                // Cases 13, 15, 16 and 26 return an Integer that keeps only the low 32 bits of the
                // stored Long. For example, 4294967297L becomes 1, so callers must cast the result
                // to Integer and not to Long.
                return (int) l.longValue();
            }
            case 14: {
                List entries = FlagRegistry.entries;
                StringFlagsSource.INSTANCE.get();
                // This is the only kind whose value is a String rather than a number or a Boolean.
                String str = (String) StringFlags.flagYValue.read();
                return str;
            }
            case 15: {
                List entries = FlagRegistry.entries;
                LongFlagsSource.INSTANCE.get();
                Long l = (Long) LongFlags.flagAValue.read();
                return (int) l.longValue();
            }
            case 16: {
                List entries = FlagRegistry.entries;
                LongFlagsSource.INSTANCE.get();
                Long l = (Long) LongFlags.flagBValue.read();
                return (int) l.longValue();
            }
            case 17: {
                List entries = FlagRegistry.entries;
                LongFlagsSource.INSTANCE.get();
                Long l = (Long) LongFlags.flagCValue.read();
                return l;
            }
            case 18: {
                List entries = FlagRegistry.entries;
                // Kinds 18 and 19 both use FlagDSource. The supplier's value is cast to
                // FlagDValues, so a value of any other type throws ClassCastException here,
                // although the flag itself is read through a static field.
                FlagDValues values = (FlagDValues) FlagDSource.INSTANCE.supplier.get();
                Boolean bool = (Boolean) FlagDValues.flagDValue.read();
                return bool;
            }
            case 19: {
                List entries = FlagRegistry.entries;
                FlagDValues values = (FlagDValues) FlagDSource.INSTANCE.supplier.get();
                Boolean bool = (Boolean) FlagDValues.flagFirstValue.read();
                return bool;
            }
            case 20: {
                List entries = FlagRegistry.entries;
                MeasurementFlags2 measurementFlags = (MeasurementFlags2) MeasurementFlagsSource.INSTANCE.supplier.get();
                Boolean bool = (Boolean) MeasurementFlags2.appBackgroundFlag.read();
                return bool;
            }
            case 21: {
                List entries = FlagRegistry.entries;
                FlagKValues values = (FlagKValues) FlagKSource.INSTANCE.supplier.get();
                Boolean bool = (Boolean) FlagKValues.flagKValue.read();
                return bool;
            }
            case 22: {
                List entries = FlagRegistry.entries;
                FlagMValues values = (FlagMValues) FlagMSource.INSTANCE.supplier.get();
                Boolean bool = (Boolean) FlagMValues.flagMValue.read();
                return bool;
            }
            case 23: {
                List entries = FlagRegistry.entries;
                FlagT2Values values = (FlagT2Values) FlagT2Source.INSTANCE.supplier.get();
                Boolean bool = (Boolean) FlagT2Values.flagT2Value.read();
                return bool;
            }
            case 24: {
                List entries = FlagRegistry.entries;
                FlagX2Values values = (FlagX2Values) FlagX2Source.INSTANCE.supplier.get();
                Boolean bool = (Boolean) FlagX2Values.flagX2Value.read();
                return bool;
            }
            case 25: {
                List entries = FlagRegistry.entries;
                FlagY2Values values = (FlagY2Values) FlagY2Source.INSTANCE.supplier.get();
                Boolean bool = (Boolean) FlagY2Values.flagY2Value.read();
                return bool;
            }
            case 26: {
                List entries = FlagRegistry.entries;
                LongFlagsSource.INSTANCE.get();
                Long l = (Long) LongFlags.flagZValue.read();
                return (int) l.longValue();
            }
            case 27: {
                List entries = FlagRegistry.entries;
                FlagF0Source.INSTANCE.get();
                Boolean bool = (Boolean) FlagF0Values.flagF0Value.read();
                return bool;
            }
            case 28: {
                List entries = FlagRegistry.entries;
                // Kind 28 and the default branch both call FlagG0Source.get() but read different
                // fields of FlagG0Values.
                FlagG0Source.INSTANCE.get();
                Boolean bool = (Boolean) FlagG0Values.flagG0Value.read();
                return bool;
            }
            default: {
                List entries = FlagRegistry.entries;
                // Besides kind 29, every kind without a case above lands here, including 0 to 6.
                FlagG0Source.INSTANCE.get();
                Boolean bool = (Boolean) FlagG0Values.flagH0Value.read();
                return bool;
            }
        }
    }

    @Override
    public final WindowInfo computeWindowBounds(final Activity activity, final DensityProvider layoutDimensionsConverter) {
        // Window bounds come from the current bounds calculator, with the density taken from the
        // same activity.
        final Bounds bounds = new Bounds(BoundsCalculators.current().boundsOf(activity));
        // The density comes from the converter, not from the bounds calculator, so the two values
        // can come from different sources.
        final float density = layoutDimensionsConverter.densityOf(activity);
        return new WindowInfo(bounds, density);
    }

    public final void DrawDrawable(final Drawable drawable, final UiComposer composer, int n) {
        composer.beginRestartGroup(257732500);
        // Bit 2 or 4 records whether the drawable instance changed and is ORed with the caller's
        // bits in n. For example, an unchanged drawable with n = 0 gives changed = 2, so (changed
        // & 3) != 2 is false and bit 0 is 0.
        final int changed = (composer.changedInstance(drawable) ? 4 : 2) | n;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            final Modifier3 sized = ModifierFactory.sized(NoopModifier.INSTANCE, Defaults2.DefaultMaxHeight);
            final boolean drawableChanged = composer.changedInstance(drawable);
            // The remembered function is rebuilt only when the drawable instance changed or
            // nothing has been stored yet (the EMPTY sentinel); otherwise the stored
            // ActionDispatcher is reused.
            Object k = composer.rememberedValue();
            if (drawableChanged || k == ComposerEmpty.EMPTY) {
                k = new ActionDispatcher(drawable, (byte)17);
                composer.updateRememberedValue(k);
            }
            Boxes.box(ModifierBuilder.drawWith(sized, (Function)k), composer, 0);
        }
        else {
            // When the group is not executed, this skip keeps the composer's group structure
            // matched before endRestartGroup.
            composer.skipToGroupEnd();
        }
        final ScopeUpdate r = composer.endRestartGroup();
        if (r != null) {
            // The scope's block gets a ValueCollector that holds this instance, the drawable and
            // the original n.
            r.block = new ValueCollector(this, drawable, n, (byte)21);
        }
    }

    @Override
    public final WindowInfo computeDisplayBounds(final Context context, final DensityProvider layoutDimensionsConverter) {
        // The wrapper chain is walked until it reaches the first Activity or InputMethodService.
        Context context2 = context;
        while (true) {
            if (!(context2 instanceof ContextWrapper)) {
                // No UI or application context in the wrapper chain: fall back to the given context.
                context2 = context;
                break;
            }
            if (context2 instanceof Activity || context2 instanceof InputMethodService) {
                break;
            }
            if (((ContextWrapper)context2).getBaseContext() == null) {
                // Unlike the branch above, this keeps the current wrapper and does not go back to
                // the original context.
                break;
            }
            context2 = ((ContextWrapper)context2).getBaseContext();
        }
        // An Activity uses its window bounds; an InputMethodService or Application uses the full
        // real size of the default display.
        if (context2 instanceof Activity) {
            return this.computeWindowBounds((Activity)context2, layoutDimensionsConverter);
        }
        if (!(context2 instanceof InputMethodService) && !(context2 instanceof Application)) {
            // Any other context is reported and gives null, so callers must handle a null result.
            ErrorReporter.report("Must provide a UiContext or Application Context");
            return null;
        }
        // The window service is taken from the original context, not from the unwrapped one.
        final Object systemService = context.getSystemService("window");
        // The default display's real size is used, not the area of any one window.
        final Display defaultDisplay = ((WindowManager)systemService).getDefaultDisplay();
        final Point point = new Point();
        defaultDisplay.getRealSize(point);
        // The rectangle always starts at the origin (0, 0); only the width and height come from
        // the display.
        final Rect rect = new Rect(0, 0, point.x, point.y);
        // The density comes from the original context, matching the window service lookup above.
        return new WindowInfo(rect, layoutDimensionsConverter.densityOf(context));
    }

    @Override
    public final String toString() {
        // Only kind 0 has a custom name; every other kind uses Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 0: {
                return "StructuralEqualityPolicy";
            }
        }
    }
}
