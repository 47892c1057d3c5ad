/*
 * Shared static helpers that the rest of the program calls with all the state they need passed in.
 * One group reads fields from a Parcel in a size-prefixed layout: readObjectHeader checks the
 * object header and returns its end offset, each read* or skipField call takes one field header
 * whose size comes from readHeaderSize, and checkConsumed finally checks that the position landed
 * exactly on that end. Another group switches, nests and restores snapshots held in
 * SnapshotSupport.threadSnapshot. The rest covers network and package checks, a Poly1305 tag, byte
 * escaping, line and list helpers, a Markdown view and lock-based compare-and-set on a
 * FutureState.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class ResourceUtils {
   public static TextStyleCache myTextStyle;
   /** A utility for determining what type of device is in use, e.g., a phone, certain tablets, car, etc. */
   public static UiModeManager uiModeManager;

   /**
    * Returns true when the app-ops service accepts that uid owns packageName; checkPackage signals
    * a mismatch with a SecurityException, which becomes false. A missing service is not treated as
    * a mismatch: the NullPointerException propagates to the caller.
    */
   public static boolean checkPackageUid(int uid, Context context, String packageName) {
      ResourceHolder holder = ContextHolders.from(context);

      try {
         AppOpsManager appOps = (AppOpsManager) holder.context.getSystemService("appops");
         if (appOps == null) {
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
         }
         appOps.checkPackage(uid, packageName);
         return true;
      } catch (SecurityException e) {
         return false;
      }
   }

   /**
    * Called after the fields of an object are read, with the end offset from readObjectHeader; any
    * other position, short or long, throws a ParcelException that carries the parcel.
    */
   public static void checkConsumed(Parcel parcel, int end) {
      int position = parcel.dataPosition();
      if (position != end) {
         // Capacity is the fixed text length plus the digits of end, so the builder does not need
         // to grow.
         StringBuilder builder = new StringBuilder(26 + String.valueOf(end).length());
         builder = builder.append("Overread allowed size end=");
         builder = builder.append(end);
         throw new ParcelException(builder.toString(), parcel);
      }
   }

   /**
    * Rounds up toward positive infinity, e.g. 2.1f gives 3 and -2.5f gives -2; the double round
    * trip keeps ceil exact before Math.round turns it into an int.
    */
   public static final int ceilToInt(float value) {
      return Math.round((float) Math.ceil((double) value));
   }

   /**
    * The unchecked cast to T is erased at run time, so any Throwable, checked or not, is thrown
    * unchanged without being declared or wrapped; the RuntimeException return type only lets
    * callers write throw rethrow(e).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Appends each part's string form in order; a null part makes toString throw a
    * NullPointerException.
    */
   public static String concatObjects(Object... parts) {
      StringBuilder builder = new StringBuilder();

      for(Object part : parts) {
         if (part instanceof String) {
            builder.append((String) part);
         } else {
            builder.append(part.toString());
         }
      }

      return builder.toString();
   }

   /**
    * first becomes the builder's initial content, so a null first throws while a null element of
    * rest is appended as the text null.
    */
   public static String concatStrings(String first, String... rest) {
      StringBuilder builder = new StringBuilder(first);

      for(String part : rest) {
         builder.append(part);
      }

      return builder.toString();
   }

   /**
    * Reads the field size from the header and fails unless it equals the fixed width the caller
    * expects; e.g. expected 4 with size 8 throws "Expected size 4 got 8 (0x8)".
    */
   public static void enforceSize(Parcel parcel, int header, int expected) {
      int size = readHeaderSize(parcel, header);
      if (size != expected) {
         String hex = Integer.toHexString(size);
         StringBuilder builder = new StringBuilder(19 + 1 + String.valueOf(expected).length() + 4 + String.valueOf(size).length() + String.valueOf(hex).length());
         builder = builder.append("Expected size ");
         builder = builder.append(expected);
         builder = builder.append(" got ");
         builder = builder.append(size);
         StringBuilder message = builder.append(" (0x");
         message = message.append(hex);
         message = message.append(")");
         throw new ParcelException(message.toString(), parcel);
      }
   }

   /**
    * Adds every activity matching the intent to browsers and returns the resolver's default choice
    * only when its activity name also appears in that list, otherwise null. Any Throwable is
    * reported with a fixed tag and the result found so far is returned, so the caller never sees
    * an exception from here.
    */
   public static final ResolveInfo findDefaultBrowser(Intent intent, ArrayList browsers, Context context) {
      ResolveInfo result = null;

      try {
         PackageManager packageManager = context.getPackageManager();
         if (packageManager == null) {
            return null;
         }

         List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 65536);
         ResolveInfo defaultInfo = packageManager.resolveActivity(intent, 65536);
         if (activities != null && defaultInfo != null) {
            // Only the activity class name is compared, not the package, so a match is made by
            // name alone.
            for(int index = 0; index < activities.size(); ++index) {
               if (defaultInfo.activityInfo.name.equals(activities.get(index).activityInfo.name)) {
                  result = defaultInfo;
                  break;
               }
            }
         }

         browsers.addAll(activities);
         return result;
      } catch (Throwable e) {
         AdsRuntime.instance.errorReporter.report("OpenSystemBrowserHandler.getDefaultBrowserResolverForIntent", e);
         return result;
      }
   }

   /**
    * Rejects zero and negative levels through throwRequirementFailed with a message that includes
    * the bad value.
    */
   public static final void checkParallelism(int parallelism) {
      if (parallelism < 1) {
         ErrorReporter.throwRequirementFailed(Helpers.withPrefix(parallelism, "Expected positive parallelism level, but got "));
      }
   }

   /**
    * Wraps the reader in a line source and exposes it as an iterable; reading happens as the
    * iterable is walked, not here.
    */
   public static final IterableSource fromReader(BufferedReader reader) {
      ReaderLineSource source = new ReaderLineSource(reader, (byte) 2);
      return new LineIterable(source);
   }

   /**
    * Returns the converted element at index of a repeated extension, or null when index is at or
    * past the stored list's size, an absent list counting as size 0. Calling it on a non-repeated
    * field goes to throwInvalidArgument.
    */
   public static final Object getRepeatedFieldAt(MessageAccessor message, ExtensionField field, int index) {
      message.verifyExtension(field);
      ExtensionSet extensions = message.extensions;
      ExtensionInfo descriptor = field.descriptor;
      FieldMap fields = extensions.fields;
      if (descriptor.repeated) {
         Object values = fields.get(descriptor);
         if (index < (values == null ? 0 : ((List) values).size())) {
            message.verifyExtension(field);
            if (descriptor.repeated) {
               Object current = fields.get(descriptor);
               if (current == null) {
                  throw new IndexOutOfBoundsException();
               }
               // field.convert maps the stored element to the value callers see; the raw list
               // element is never returned.
               return field.convert(((List) current).get(index));
            }
            ErrorReporter.throwInvalidArgument("getRepeatedField() can only be called on repeated fields.");
         }
         return null;
      }
      ErrorReporter.throwInvalidArgument("getRepeatedField() can only be called on repeated fields.");
      return null;
   }

   /**
    * Returns null instead of the extension value when the message lacks the extension, so callers
    * cannot tell an absent field from a stored null this way.
    */
   public static final Object getSingularField(MessageAccessor message, ExtensionField field) {
      if (message.hasExtension(field)) {
         return message.getExtension(field);
      }
      return null;
   }

   /**
    * Scans forward from index for the character code 10, a newline, and returns its position, or
    * the text length when none follows. For "ab\ncd", starting at 0 gives 2 and starting at 3
    * gives 5.
    */
   public static final int indexOfNewlineFrom(int index, CharSequence text) {
      for(int length = text.length(); index < length; ++index) {
         if (text.charAt(index) == 10) {
            return index;
         }
      }

      return text.length();
   }

   /**
    * Only checks that the semantics config holds the key; the value stored under it is not read.
    */
   public static final boolean isAccessibilityFlagSet(AccessibilityNode node) {
      return node.config().entries.containsKey(SemanticsKeys.flag);
   }

   /**
    * Uses the older NetworkInfo API: true only when an active network exists, reports connected,
    * and has the type the comparison expects.
    */
   public static boolean isConnectedToWifi(Context context) {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
      boolean connected = false;
      NetworkInfo info = manager.getActiveNetworkInfo();
      if (info != null && info.isConnected() && info.getType() == 1) {
         connected = true;
      }

      return connected;
   }

   /**
    * Accepts only when uid owns the Play services package and that package's signing is accepted
    * by SignatureVerifier. A package the manager cannot find is logged, when that tag is loggable,
    * and yields false.
    */
   public static boolean isGooglePlayServicesValid(Context context, int uid) {
      if (checkPackageUid(uid, context, "com.google.android.gms")) {
         PackageManager packageManager = context.getPackageManager();

         PackageInfo packageInfo;
         try {
            packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
         } catch (PackageManager.NameNotFoundException e) {
            if (Log.isLoggable("UidVerifier", 3)) {
               Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
            }
            return false;
         }

         SignatureVerifier verifier = SignatureVerifier.getInstance(context);
         if (packageInfo != null) {
            // The first isGoogleSigned call is the normal check; when it fails, the second call
            // decides, and even a pass there counts only if TestKeyChecker allows test keys on
            // this build.
            if (!SignatureVerifier.isGoogleSigned(packageInfo, false)) {
               if (!SignatureVerifier.isGoogleSigned(packageInfo, true)) {
                  return false;
               }

               if (!TestKeyChecker.allowsTestKeys((Context) verifier.context)) {
                  Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                  return false;
               }
            }

            return true;
         }
      }

      return false;
   }

   /**
    * Merges the styles looked up by name into one. With no base style, no names gives null, one
    * name returns the looked-up style itself and several are merged into a fresh TextStyle2. With
    * a base style, each named style is merged into it in place and that same object is returned.
    */
   public static TextStyle2 mergeStyles(TextStyle2 style, String[] names, Map styles) {
      int index = 0;
      if (style == null) {
         if (names == null) {
            return null;
         }
         int length = names.length;
         if (length == 1) {
            // The map's instance is returned as is, not copied, so later merges into the result
            // change the shared entry; a missing name gives null.
            return (TextStyle2) styles.get(names[0]);
         }
         if (length > 1) {
            TextStyle2 merged = new TextStyle2();
            for (; index < length; index++) {
               merged.merge((TextStyle2) styles.get(names[index]));
            }
            return merged;
         }
      } else if (names != null) {
         if (names.length != 1) {
            int length = names.length;
            if (length > 1) {
               for (; index < length; index++) {
                  style.merge((TextStyle2) styles.get(names[index]));
               }
               return style;
            }
         } else {
            style.merge((TextStyle2) styles.get(names[0]));
         }
      }

      return style;
   }

   /**
    * Reads the snapshot currently held by SnapshotSupport.threadSnapshot; the cast assumes it
    * holds a Result3.
    */
   public static Result3 currentSnapshot() {
      return (Result3) SnapshotSupport.threadSnapshot.currentValue();
   }

   /**
    * True when the active network's capabilities report any one of five transport types; with no
    * active network the capabilities are null and the result is false.
    */
   public static boolean hasActiveNetworkTransport(Context context) {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
      NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
      boolean hasTransport;
      if (capabilities != null && (capabilities.hasTransport(1) || capabilities.hasTransport(0) || capabilities.hasTransport(3) || capabilities.hasTransport(4) || capabilities.hasTransport(6))) {
         hasTransport = true;
      } else {
         hasTransport = false;
      }

      return hasTransport;
   }

   /**
    * Walks back from the last element to just past end, removing each element the predicate
    * matches, then removes every element from end - 1 down to start without testing. The element
    * at end itself is neither tested nor removed. E.g. with six elements, start 1 and end 3,
    * indices 5 and 4 are tested and then 2 and 1 are removed.
    */
   public static void removeMatchingRange(List list, ElementPredicate predicate, int start, int end) {
      int size = list.size();

      while(true) {
         int index = size - 1;
         if (index <= end) {
            while(true) {
               // Removing from the highest index downward keeps the lower indices still to be
               // removed where they were.
               --end;
               if (end < start) {
                  return;
               }

               list.remove(end);
            }
         }

         if (predicate.test(list.get(index))) {
            list.remove(index);
         }

         size = index;
      }
   }

   /**
    * Pairs with resetSnapshot. When it handed back the same snapshot, only the saved read observer
    * is put back; when it made a new one, the earlier snapshot is made current again and the new
    * one is disposed.
    */
   public static void restoreSnapshot(Result3 previous, Result3 snapshot, UnaryFunction readObserver) {
      if (previous == snapshot) {
         if (previous instanceof CrossFadeTimeline) {
            ((CrossFadeTimeline) previous).readObserver = readObserver;
         } else {
            if (!(previous instanceof TransparentSnapshot)) {
               // Any snapshot type other than the two transparent kinds here cannot be reused, and
               // reaching this point fails.
               Unreachable.failWith("Non-transparent snapshot was reused: ", previous);
               return;
            }

            ((TransparentSnapshot) previous).readObserver = readObserver;
         }

      } else {
         Result3.restoreCurrent(previous);
         snapshot.dispose();
      }
   }

   /**
    * Plain field write on the node; it takes no lock, so callers must order it with any
    * compare-and-set that publishes the node.
    */
   public void setNext(NodeRef node, NodeRef next) {
      node.next = next;
   }

   public void setThread(NodeRef node, Thread thread) {
      node.thread = thread;
   }

   /**
    * Puts the raw bits of first in the high 32 bits and of second in the low 32; the mask on
    * second stops its sign extension from filling the high half when its bits read as a negative
    * int.
    */
   public static final long packFloats(float first, float second) {
      return ((long)Float.floatToRawIntBits(first) << 32 | (long)Float.floatToRawIntBits(second) & 4294967295L) & -1L;
   }

   /**
    * Reuses a transparent snapshot owned by the current thread, clearing its read observer, and
    * returns it. Otherwise it creates a transparent snapshot over srcSnapshot, makes it current
    * and returns it, which restoreSnapshot later disposes.
    */
   public static Result3 resetSnapshot(Result3 srcSnapshot) {
      if (srcSnapshot instanceof CrossFadeTimeline) {
         final CrossFadeTimeline threadSnapshot = (CrossFadeTimeline)srcSnapshot;
         if (threadSnapshot.threadId == MathClamp.currentThreadId()) {
            ((CrossFadeTimeline)srcSnapshot).readObserver = null;
            return srcSnapshot;
         }
      }

      if (srcSnapshot instanceof TransparentSnapshot) {
         final TransparentSnapshot transparentSnapshot = (TransparentSnapshot)srcSnapshot;
         if (transparentSnapshot.threadId == MathClamp.currentThreadId()) {
            ((TransparentSnapshot)srcSnapshot).readObserver = null;
            return srcSnapshot;
         }
      }

      Result3 snapshot = SnapshotSupport.createTransparentSnapshot(srcSnapshot, (UnaryFunction) null, false);
      snapshot.makeCurrent();
      return snapshot;
   }

   /**
    * Moves the position past the field's payload without reading it; the header must already have
    * been consumed.
    */
   public static void skipField(Parcel parcel, int header) {
      int size = readHeaderSize(parcel, header);
      parcel.setDataPosition(parcel.dataPosition() + size);
   }

   /**
    * Integer.MAX_VALUE stands for an unbounded value and passes through unchanged; otherwise the
    * result stops at zero, e.g. 5 minus 8 gives 0 and 10 minus 3 gives 7.
    */
   public static final int subtractClamped(int value, int amount) {
      if (value == Integer.MAX_VALUE) {
         return value;
      } else {
         value -= amount;
         return value < 0?0:value;
      }
   }

   public static final InsetsCompat toInsetsCompat(InsetsValues values) {
      return new InsetsCompat(values.left, values.top, values.right, values.bottom);
   }

   /**
    * Runs block with readObserver added to the current snapshot's reads and returns the block's
    * result. A transparent snapshot owned by this thread is reused by swapping its observers in
    * and restoring them in finally; otherwise a nested or new snapshot is made current for the
    * call.
    */
   public static Object withSnapshot(DerivedFunction readObserver, Callback block) {
      Result3 current = (Result3) SnapshotSupport.threadSnapshot.currentValue();
      if (current instanceof CrossFadeTimeline) {
         CrossFadeTimeline transparent = (CrossFadeTimeline) current;
         if (transparent.threadId == MathClamp.currentThreadId()) {
            UnaryFunction previousRead = transparent.readObserver;
            UnaryFunction previousWrite = transparent.writeObserver;

            try {
               ((CrossFadeTimeline) current).readObserver = SnapshotSupport.mergeObservers(readObserver, previousRead, true);
               ((CrossFadeTimeline) current).writeObserver = previousWrite;
               return block.invoke();
            } finally {
               transparent.readObserver = previousRead;
               transparent.writeObserver = previousWrite;
            }
         }
      }

      Result3 snapshot;
      // A TileTimeline or no current snapshot gets a fresh CrossFadeTimeline built over it, while
      // any other snapshot is asked for a nested one.
      if (current != null && !(current instanceof TileTimeline)) {
         snapshot = current.takeNestedSnapshot(readObserver);
      } else {
         snapshot = new CrossFadeTimeline(current instanceof TileTimeline?(TileTimeline)current:null, readObserver, null, true, false);
      }

      Object result;
      try {
         Result3 previous = snapshot.makeCurrent();
         try {
            result = block.invoke();
         } finally {
            // The earlier snapshot is restored before dispose so the thread never keeps a disposed
            // snapshot as current.
            Result3.restoreCurrent(previous);
         }
      } finally {
         snapshot.dispose();
      }

      return result;
   }

   /**
    * Produces C-style escapes: named escapes for the control characters, quotes and backslash
    * handled below, printable ASCII 32 to 126 as itself, and every other byte as a backslash plus
    * three octal digits.
    */
   public static String escapeBytes(byte[] bytes) {
      StringBuilder builder = new StringBuilder(bytes.length);

      for(int index = 0; index < bytes.length; ++index) {
         byte value = bytes[index];
         switch(value) {
         case 7:
            builder.append("\\a");
            break;
         case 8:
            builder.append("\\b");
            break;
         case 9:
            builder.append("\\t");
            break;
         case 10:
            builder.append("\\n");
            break;
         case 11:
            builder.append("\\v");
            break;
         case 12:
            builder.append("\\f");
            break;
         case 13:
            builder.append("\\r");
            break;
         case 34:
            builder.append("\\\"");
            break;
         case 39:
            builder.append("\\'");
            break;
         case 92:
            builder.append("\\\\");
            break;
         default:
            if (value >= 32 && value <= 126) {
               builder.append((char)value);
            } else {
               builder.append('\\');
               // Bytes are signed, but each shift and mask uses only the low eight bits of the
               // sign-extended int; e.g. -1 yields digits 3, 7 and 7, giving \377, and 0 yields
               // \000.
               builder.append((char)(48 + (value >>> 6 & 3)));
               builder.append((char)(48 + (value >>> 3 & 7)));
               builder.append((char)(48 + (value & 7)));
            }
         }
      }

      return builder.toString();
   }

   /**
    * Computes the 16-byte Poly1305 tag of data under a 32-byte key. Key bytes 0 to 15 are clamped
    * into r as five 26-bit limbs, bytes 16 to 31 are added at the end, and the key must hold at
    * least 32 bytes.
    */
   public static byte[] computePoly1305(byte[] key, byte[] data) {
      long r0 = readLe32(0, key) & 0x3ffffffL;
      long r1 = readLe32(3, key) >> 2 & 0x3ffff03L;
      long r2 = readLe32(6, key) >> 4 & 0x3ffc0ffL;
      long r3 = readLe32(9, key) >> 6 & 0x3f03fffL;
      long r4 = readLe32(12, key) >> 8 & 0xfffffL;
      // One byte larger than a block so the marker byte can follow a full 16-byte block.
      byte[] block = new byte[17];
      long h2 = 0L;
      long h1 = 0L;
      long h3 = 0L;
      long h4 = 0L;
      long h0 = 0L;

      // With empty data no block is processed, h stays zero and the tag is just key bytes 16 to
      // 31.
      for(int offset = 0; offset < data.length; offset += 16) {
         int size = Math.min(16, data.length - offset);
         System.arraycopy(data, offset, block, 0, size);
         // A 1 byte follows each block's data, and a short last block has the rest zeroed so
         // earlier block contents do not leak in.
         block[size] = (byte) 1;
         if (size != 16) {
            Arrays.fill(block, size + 1, 17, (byte) 0);
         }

         // Because 2^130 is congruent to 5 modulo 2^130 - 5, products that overflow the top limb
         // fold back multiplied by 5.
         long s4 = r4 * 5L;
         long s3 = r3 * 5L;
         long s2 = r2 * 5L;
         long m0 = h0 + (readLe32(0, block) & 0x3ffffffL);
         long m1 = h1 + (readLe32(3, block) >> 2 & 0x3ffffffL);
         long m2 = h2 + (readLe32(6, block) >> 4 & 0x3ffffffL);
         long m3 = h3 + (readLe32(9, block) >> 6 & 0x3ffffffL);
         // For a full block block[16] is the marker 1, which lands at bit 24 of the top limb, i.e.
         // 2^128; a short block's marker sits in the lower bytes instead.
         long m4 = h4 + (readLe32(12, block) >> 8 & 0x3ffffffL | block[16] << 24);
         long d0 = r1 * 5L * m4 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)));
         long d1 = s2 * m4 + (m3 * s3 + (m2 * s4 + (m0 * r1 + m1 * r0))) + (d0 >> 26);
         long d2 = s3 * m4 + (m3 * s4 + (m0 * r2 + m1 * r1 + m2 * r0)) + (d1 >> 26);
         h2 = d2 & 0x3ffffffL;
         long d3 = m4 * s4 + (m0 * r3 + m1 * r2 + m2 * r1 + m3 * r0) + (d2 >> 26);
         h3 = d3 & 0x3ffffffL;
         long d4 = m0 * r4 + m1 * r3 + m2 * r2 + m3 * r1 + m4 * r0 + (d3 >> 26);
         h4 = d4 & 0x3ffffffL;
         // The carry out of the top limb is worth 2^130, so it re-enters the lowest limb times 5.
         long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
         h0 = carry & 0x3ffffffL;
         h1 = (d1 & 0x3ffffffL) + (carry >> 26);
      }

      // Final carry pass so each limb fits in 26 bits before the reduction.
      long t2 = h2 + (h1 >> 26);
      long f2 = t2 & 0x3ffffffL;
      long t3 = h3 + (t2 >> 26);
      long f3 = t3 & 0x3ffffffL;
      long t4 = h4 + (t3 >> 26);
      long f4 = t4 & 0x3ffffffL;
      long t0 = (t4 >> 26) * 5L + h0;
      long f0 = t0 & 0x3ffffffL;
      // g is h + 5 - 2^130, computed limb by limb; the last step subtracts 2^26 from the top limb.
      long g0 = f0 + 5L;
      long f1 = (h1 & 0x3ffffffL) + (t0 >> 26);
      long g1 = f1 + (g0 >> 26);
      long g2 = f2 + (g1 >> 26);
      long g3 = f3 + (g2 >> 26);
      long g4 = f4 + (g3 >> 26) + -67108864L;
      // all ones when h < p, so the unreduced limbs are kept
      long select = g4 >> 63;
      long keep = ~select;
      long out1 = f1 & select | g1 & 0x3ffffffL & keep;
      long out2 = f2 & select | g2 & 0x3ffffffL & keep;
      long out3 = f3 & select | g3 & 0x3ffffffL & keep;
      // The 26-bit limbs are repacked into four 32-bit words, each with the matching word of key
      // bytes 16 to 31 added.
      long word0 = readLe32(16, key) + ((f0 & select | g0 & 0x3ffffffL & keep | out1 << 26) & 0xffffffffL);
      long word1 = readLe32(20, key) + ((out1 >> 6 | out2 << 20) & 0xffffffffL);
      long word2 = readLe32(24, key) + ((out2 >> 12 | out3 << 14) & 0xffffffffL);
      long word3 = readLe32(28, key) + ((out3 >> 18 | (f4 & select | g4 & keep) << 8) & 0xffffffffL);
      byte[] tag = new byte[16];
      writeLe32(tag, word0 & 0xffffffffL, 0);
      // Each word's carry moves into the next, and the last carry past 128 bits is dropped.
      long sum1 = word1 + (word0 >> 32);
      writeLe32(tag, sum1 & 0xffffffffL, 4);
      long sum2 = word2 + (sum1 >> 32);
      writeLe32(tag, sum2 & 0xffffffffL, 8);
      writeLe32(tag, word3 + (sum2 >> 32) & 0xffffffffL, 12);
      return tag;
   }

   /**
    * A zero size means null and nothing is read; otherwise the position is reset to the field's
    * end, so the next field starts right even if the binder read used fewer bytes.
    */
   public static IBinder readBinder(Parcel parcel, int header) {
      int size = readHeaderSize(parcel, header);
      int position = parcel.dataPosition();
      if (size == 0) {
         return null;
      }

      IBinder binder = parcel.readStrongBinder();
      parcel.setDataPosition(position + size);
      return binder;
   }

   /**
    * Fails unless the field is exactly 4 bytes; any nonzero int reads as true.
    */
   public static boolean readBoolean(Parcel parcel, int header) {
      boolean value = true;
      enforceSize(parcel, header, 4);
      if (parcel.readInt() == 0) {
         value = false;
      }

      return value;
   }

   /**
    * Same pattern as the other readers: size 0 is null, otherwise read and then jump to position +
    * size.
    */
   public static Bundle readBundle(Parcel parcel, int header) {
      int size = readHeaderSize(parcel, header);
      int position = parcel.dataPosition();
      Bundle bundle;
      if (size != 0) {
         bundle = parcel.readBundle();
         parcel.setDataPosition(position + size);
      } else {
         bundle = null;
      }

      return bundle;
   }

   public static byte[] readByteArray(Parcel parcel, int header) {
      int size = readHeaderSize(parcel, header);
      int position = parcel.dataPosition();
      byte[] bytes;
      if (size != 0) {
         bytes = parcel.createByteArray();
         parcel.setDataPosition(position + size);
      } else {
         bytes = null;
      }

      return bytes;
   }

   // The size sits in the upper 16 bits of the header unless they are all set; then a full int follows.
   public static int readHeaderSize(Parcel parcel, int header) {
      // The comparison checks that the top 16 bits are all set; e.g. a header whose top half is
      // 0x0010 gives a size of 16 and reads nothing more.
      if ((header & ~0xffff) != -65536) {
         // The cast to char takes the top 16 bits as unsigned, so sizes range from 0 to 65535.
         return (char) (header >> 16);
      }
      return parcel.readInt();
   }

   public static int readInt(Parcel parcel, int header) {
      enforceSize(parcel, header, 4);
      return parcel.readInt();
   }

   /**
    * Little-endian unsigned read of four bytes at offset, e.g. bytes 01 02 03 04 give 0x04030201;
    * the final mask keeps a set top bit from making the long negative.
    */
   public static long readLe32(int offset, byte[] bytes) {
      return 4294967295L & (long)((bytes[offset] & 255) | (255 & bytes[offset + 1]) << 8 | (255 & bytes[offset + 2]) << 16 | (255 & bytes[offset + 3]) << 24);
   }

   /**
    * Fails unless the field is exactly 8 bytes wide.
    */
   public static long readLong(Parcel parcel, int header) {
      enforceSize(parcel, header, 8);
      return parcel.readLong();
   }

   /**
    * creator builds the object from the parcel; any bytes it leaves unread inside the field are
    * skipped by the position reset.
    */
   public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
      int size = readHeaderSize(parcel, header);
      int position = parcel.dataPosition();
      Parcelable parcelable;
      if (size != 0) {
         parcelable = (Parcelable)creator.createFromParcel(parcel);
         parcel.setDataPosition(position + size);
      } else {
         parcelable = null;
      }

      return parcelable;
   }

   public static String readString(Parcel parcel, int header) {
      int size = readHeaderSize(parcel, header);
      int position = parcel.dataPosition();
      String value;
      if (size != 0) {
         value = parcel.readString();
         parcel.setDataPosition(position + size);
      } else {
         value = null;
      }

      return value;
   }

   public static String[] readStringArray(Parcel parcel, int header) {
      int size = readHeaderSize(parcel, header);
      int position = parcel.dataPosition();
      String[] values;
      if (size != 0) {
         values = parcel.createStringArray();
         parcel.setDataPosition(position + size);
      } else {
         values = null;
      }

      return values;
   }

   public static ArrayList readStringArrayList(Parcel parcel, int header) {
      int size = readHeaderSize(parcel, header);
      int position = parcel.dataPosition();
      ArrayList values;
      if (size != 0) {
         values = parcel.createStringArrayList();
         parcel.setDataPosition(position + size);
      } else {
         values = null;
      }

      return values;
   }

   public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
      int size = readHeaderSize(parcel, header);
      int position = parcel.dataPosition();
      Object[] values;
      if (size != 0) {
         values = parcel.createTypedArray(creator);
         parcel.setDataPosition(position + size);
      } else {
         values = null;
      }

      return values;
   }

   /**
    * Copies the reader in chunks of up to 8192 chars until read returns -1, and does not close it.
    */
   public static final String readAll(BufferedReader reader) throws IOException {
      StringWriter writer = new StringWriter();
      char[] buffer = new char[8192];
      int read = reader.read(buffer);

      while(read >= 0) {
         writer.write(buffer, 0, read);
         read = reader.read(buffer);
      }

      String text = writer.toString();
      return text;
   }

   /**
    * The range is iterated from first to last and only its first element is taken; an empty range
    * returns defaultValue.
    */
   public static Object firstOrDefault(IterableRange range, String defaultValue) {
      RangeIterator iterator = new RangeIterator(range.first, range.last);
      Object value;
      if (iterator.hasNext()) {
         value = iterator.next();
      } else {
         value = defaultValue;
      }

      return value;
   }

   /**
    * Reads the object's header int and its size, and returns the end offset that checkConsumed
    * later compares against. Fails when the low 16 bits of the header are not 20293, or when end
    * precedes start or runs past the parcel's data size.
    */
   public static int readObjectHeader(Parcel parcel) {
      int header = parcel.readInt();
      int size = readHeaderSize(parcel, header);
      int start = parcel.dataPosition();
      if ((char)header != 20293) {
         String hex = Integer.toHexString(header);
         StringBuilder builder = new StringBuilder(String.valueOf(hex).length() + 34);
         builder = builder.append("Expected object header. Got 0x");
         builder = builder.append(hex);
         throw new ParcelException(builder.toString(), parcel);
      } else {
         int end = start + size;
         // end < start can only come from int overflow of start + size, so both bounds are
         // checked.
         if (end >= start && end <= parcel.dataSize()) {
            return end;
         } else {
            StringBuilder builder = new StringBuilder(32 + String.valueOf(start).length() + String.valueOf(end).length());
            builder = builder.append("Size read is invalid start=");
            builder = builder.append(start);
            builder = builder.append(" end=");
            builder = builder.append(end);
            throw new ParcelException(builder.toString(), parcel);
         }
      }
   }

   /**
    * Returns the resource string with every suffix appended in order. A null context gives an
    * empty string with no suffixes, and a missing application context puts a fixed error text in
    * place of the resource.
    */
   public static String getStringWithSuffixes(Context context, int i, String... suffixes) {
      String s1 = "";
      if (context != null) {
         if (context.getApplicationContext() == null) {
            s1 = "err: frs!";
         } else {
            s1 = context.getApplicationContext().getResources().getString(i);
         }

         StringBuilder builder = new StringBuilder(s1);

         int count = suffixes.length;
         for (int index = 0; index < count; ++index) {
            String s = suffixes[index];
            builder.append(s);
         }

         s1 = builder.toString();
      }

      return s1;
   }

   /**
    * Composable that shows Markdown text in a hosted view. The Markdown engine and its plugins are
    * built once and remembered, the style factory is remembered again whenever settings or the
    * content color change, and a restart scope replays the call with the same arguments.
    */
   public static final void MarkdownText(String text, Modifier3 modifier, long color, int maxLines, Settings2 settings, int headingStyle, boolean enableCodeBlocks, long topSpacing, long bottomSpacing, long linkColor, boolean selectable, ComposerHandle composer, int changed) {
      composer.startRestartGroup(-1184734894);
      int dirty = changed | (composer.changed(text) ? 4 : 2) | 0x6db6db0 | (composer.changed(settings) ? 536870912 : 268435456);
      Modifier3 modifier1;
      // The whole body is skipped only when the masked change bits show no argument changed and
      // the composer is skipping.
      if ((0x5b6db6db & dirty) == 306783378 && composer.getSkipping()) {
         composer.skipToGroupEnd();
         modifier1 = modifier;
      } else {
         composer.startDefaults();
         // Unless bit 1 of changed is set with valid defaults, every defaulted parameter listed
         // below is given a fixed value here.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            modifier1 = modifier;
         } else {
            color = Color3.Unspecified;
            topSpacing = Color3.Gray;
            linkColor = Color3.Transparent;
            modifier1 = NoopModifier.INSTANCE;
            maxLines = Integer.MAX_VALUE;
            selectable = true;
            headingStyle = 7;
            enableCodeBlocks = true;
            bottomSpacing = color;
         }

         composer.endDefaults();
         long contentColor = ((Color3) composer.consume(LocalContentColor.local)).value;
         Context context = (Context) composer.consume(LocalResources.localContext);
         composer.startGroup(-140492788, 0, null, null);
         Object remembered = composer.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         // Built only on the first composition of this group; later compositions take the
         // remembered instance, so new headingStyle, enableCodeBlocks, spacing or link color
         // values take effect only when the slot is forgotten.
         if (remembered == empty) {
            GeoAppController controller = new GeoAppController(context);
            ArrayList first = new ArrayList<>();
            ArrayList second = new ArrayList<>();
            ArrayList third = new ArrayList<>();
            ArrayList fourth = new ArrayList<>();
            ArrayList components = new ArrayList<>();
            // API level 28 and above use ElementTransform; older levels use
            // LegacyElementTransform.
            if (Build.VERSION.SDK_INT >= 28) {
               ElementTransform transform = new ElementTransform();
               components.add(new ComponentEntry(transform, (byte) 0));
            } else {
               LegacyElementTransform transform = new LegacyElementTransform();
               components.add(new ComponentEntry(transform, (byte) 0));
            }

            List firstCopy = FileExporter2.immutableCopy(first);
            List secondCopy = FileExporter2.immutableCopy(second);
            List thirdCopy = FileExporter2.immutableCopy(third);
            List fourthCopy = FileExporter2.immutableCopy(fourth);
            List componentsCopy = FileExporter2.immutableCopy(components);
            controller.tertiary = new ComponentRegistry(firstCopy, secondCopy, thirdCopy, fourthCopy, componentsCopy);
            SuspendHost host = controller.buildHost();
            ArrayList plugins = new ArrayList<>(3);
            TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
            int topColor = ModifierBuilder.toArgb(topSpacing);
            int bottomColor = ModifierBuilder.toArgb(bottomSpacing);
            plugins.add(new ParagraphStylePlugin(topColor, bottomColor, selectable));
            plugins.add(new HtmlSupportPlugin());
            ResourceHolder resourceHolder = new ResourceHolder(context, false);
            plugins.add(new MarkdownImageScheduler(new TextRenderer(Objects.requireNonNull(context.getResources()), resourceHolder, host)));
            plugins.add(new MarkdownPlugin((byte) 1));
            float density = context.getResources().getDisplayMetrics().density;
            Spacing spacing = new Spacing();
            spacing.strokeWidth = -1;
            // Converts dp to pixels with rounding, e.g. at density 2.75 four dp gives (int) 11.5 =
            // 11.
            spacing.size = (int) (4 * density + 0.5F);
            spacing.strokeWidth = (int) (1 * density + 0.5F);
            Spacing spacingCopy = new Spacing();
            spacingCopy.size = spacing.size;
            spacingCopy.strokeWidth = spacing.strokeWidth;
            plugins.add(new PluginWrapper(spacingCopy));
            plugins.add(new HeadingPlugin(headingStyle));
            TypedValue linkValue = new TypedValue();
            int[] linkAttrs = {android.R.attr.textColorLink};
            // Theme colors are read from the styled attributes with 0 as fallback, and each
            // TypedArray is recycled in finally even when getColor throws.
            TypedArray linkArray = context.obtainStyledAttributes(linkValue.data, linkAttrs);
            int linkTextColor;
            try {
               linkTextColor = linkArray.getColor(0, 0);
            } finally {
               linkArray.recycle();
            }

            TypedValue backgroundValue = new TypedValue();
            int[] backgroundAttrs = {android.R.attr.colorBackground};
            TypedArray backgroundArray = context.obtainStyledAttributes(backgroundValue.data, backgroundAttrs);
            int backgroundColor;
            try {
               backgroundColor = backgroundArray.getColor(0, 0);
            } finally {
               backgroundArray.recycle();
            }

            LinkColors linkColors = new LinkColors(linkTextColor, linkTextColor, backgroundColor);
            plugins.add(new PluginWrapper(linkColors));
            if (enableCodeBlocks) {
               plugins.add(new MarkdownPlugin((byte) 0));
            }

            plugins.add(new MarkdownPlugin((byte) 2));
            plugins.add(new TextProvider(linkColor, settings));
            if (plugins.isEmpty()) {
               ErrorReporter.throwInvalidState("No plugins were added to this builder. Use #usePlugin method to add them");
               return;
            }

            // register visits each plugin in turn and fills registry.ordered; visited holds those
            // already handled, so registering the same plugin twice adds it only once.
            PluginRegistry registry = new PluginRegistry();
            registry.plugins = plugins;
            int size = plugins.size();
            registry.ordered = new ArrayList<>(size);
            registry.visited = new HashSet<>(3);
            for (SpanVisitor plugin : (ArrayList<SpanVisitor>) plugins) {
               registry.register(plugin);
            }

            ArrayList orderedPlugins = (ArrayList) registry.ordered;
            GeoAppController attachController = new GeoAppController((byte) 25);
            float density1 = context.getResources().getDisplayMetrics().density;
            RenderStyle style = new RenderStyle();
            style.enabled = true;
            style.breakHeight = -1;
            style.itemPadding = -1;
            style.padding = (int) (8 * density1 + 0.5F);
            style.blockMargin = (int) (24 * density1 + 0.5F);
            style.blockWidth = (int) (4 * density1 + 0.5F);
            style.lineWidth = (int) (1 * density1 + 0.5F);
            style.breakHeight = (int) (1 * density1 + 0.5F);
            style.itemPadding = (int) (4 * density1 + 0.5F);
            ConfigHolder config = new ConfigHolder();
            DelegatingHandler handler = new DelegatingHandler((byte) 15);
            ParamMap params = new ParamMap((byte) 1);
            // Each plugin, in registry order, gets all five hooks before the next plugin starts,
            // so later plugins see changes earlier ones made to the shared style, config, handler
            // and params.
            for (SpanVisitor visitor : (ArrayList<SpanVisitor>) orderedPlugins) {
               visitor.onAttach(attachController);
               visitor.onStyle(style);
               visitor.onMeasure(config);
               visitor.onFinish(handler);
               visitor.onEvent(params);
            }

            // The style is copied field by field so the engine keeps values fixed at this point.
            RenderStyle styleCopy = new RenderStyle();
            styleCopy.enabled = style.enabled;
            styleCopy.blockMargin = style.blockMargin;
            styleCopy.blockWidth = style.blockWidth;
            styleCopy.lineWidth = style.lineWidth;
            styleCopy.bulletWidth = style.bulletWidth;
            styleCopy.textSize = style.textSize;
            styleCopy.codeSize = style.codeSize;
            styleCopy.padding = style.padding;
            styleCopy.breakHeight = style.breakHeight;
            styleCopy.headingHeight = style.headingHeight;
            styleCopy.itemPadding = style.itemPadding;
            Map map = Collections.unmodifiableMap(params.values);
            ImeSessionHolder session = new ImeSessionHolder(map, (byte) 16);
            config.style = styleCopy;
            config.sessionHolder = session;
            // Defaults fill only the slots that no plugin set during the hooks above.
            if (config.nodeFactory == null) {
               config.nodeFactory = new DefaultNodeFactory();
            }

            if (config.flags == null) {
               config.flags = new Flags((byte) 8);
            }

            if (config.fontKeyProvider == null) {
               config.fontKeyProvider = new FontKeyProvider((byte) 14);
            }

            if (config.geoUtils == null) {
               config.geoUtils = new GeoUtils((byte) 9);
            }

            if (config.fallbackFontKeyProvider == null) {
               config.fallbackFontKeyProvider = new FontKeyProvider((byte) 10);
            }

            ConfigHolder configCopy = new ConfigHolder();
            configCopy.style = config.style;
            configCopy.nodeFactory = config.nodeFactory;
            configCopy.flags = config.flags;
            configCopy.fontKeyProvider = config.fontKeyProvider;
            configCopy.geoUtils = config.geoUtils;
            configCopy.fallbackFontKeyProvider = config.fallbackFontKeyProvider;
            configCopy.sessionHolder = config.sessionHolder;
            TaggedHolder2 holder = new TaggedHolder2(handler, configCopy, (byte) 18);
            GeoAppController controllerCopy = new GeoAppController(attachController);
            List pluginList = Collections.unmodifiableList(orderedPlugins);
            remembered = new AsyncImageScheduler(controllerCopy, holder, pluginList);
            composer.updateRememberedValue(remembered);
         }

         AsyncImageScheduler markdown = (AsyncImageScheduler) remembered;
         composer.endGroup(false);
         composer.startGroup(-140492283, 0, null, null);
         composer.endGroup(false);
         composer.startGroup(-140492067, 0, null, null);
         // The factory is invalid when settings changed, by the change bits or by comparison, or
         // when the content color changed; the single | makes both sides run every time.
         boolean invalid = ((dirty & 0x70000000 ^ 0x30000000) > 536870912 && composer.changed(settings) || (dirty & 0x30000000) == 536870912)
               | composer.changedValue(contentColor);
         Object factory = composer.rememberedValue();
         if (invalid || factory == empty) {
            factory = new TextStyleFactory(color, settings, contentColor, maxLines);
            composer.updateRememberedValue(factory);
         }

         UnaryFunction viewFactory = (UnaryFunction) factory;
         composer.endGroup(false);
         ViewInterop.hostView(viewFactory, modifier1, new MarkdownUpdater(markdown, text, maxLines, settings, contentColor), composer, 0, 0);
      }

      // The scope is null when nothing in this call was read that could trigger recomposition.
      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new ShapeOverlayAction(text, modifier1, color, maxLines, settings, headingStyle, enableCodeBlocks, topSpacing, bottomSpacing, linkColor, selectable, changed);
      }
   }

   /**
    * Writes the low 32 bits of value at offset, lowest byte first; e.g. 0x04030201 gives bytes 01
    * 02 03 04.
    */
   public static void writeLe32(byte[] bytes, long value, int offset) {
      for(int index = 0; index < 4; ++index) {
         bytes[offset + index] = (byte)((byte)((int)value) & 255);
         value >>= 8;
      }

   }

   /**
    * A null initializer is reported through throwInvalidArgument; otherwise a LazySoftValue wraps
    * both arguments.
    */
   public static LazySoftValue lazySoft(InitialValue initialValue, Callback initializer) {
      if (initializer != null) {
         return new LazySoftValue(initialValue, initializer);
      }
      ErrorReporter.throwInvalidArgument("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null");
      return null;
   }

   /**
    * Copies the intent and pins the copy to the resolved activity's package and class, leaving the
    * original unchanged.
    */
   public static final Intent explicitIntentFor(Intent intent, ResolveInfo info) {
      Intent explicit = new Intent(intent);
      ActivityInfo activityInfo = info.activityInfo;
      explicit.setClassName(activityInfo.packageName, activityInfo.name);
      return explicit;
   }

   /**
    * Same check and message as enforceSize, for a size the caller has already read.
    */
   public static void verifySize(Parcel parcel, int size, int expected) {
      if (size == expected) {
         return;
      }
      String hex = Integer.toHexString(size);
      StringBuilder builder = new StringBuilder(19 + 1 + String.valueOf(expected).length() + 4 + String.valueOf(size).length() + String.valueOf(hex).length());
      builder = builder.append("Expected size ");
      builder = builder.append(expected);
      builder = builder.append(" got ");
      builder = builder.append(size);
      StringBuilder message = builder.append(" (0x");
      message = message.append(hex);
      message = message.append(")");
      throw new ParcelException(message.toString(), parcel);
   }

   /**
    * Creates modelClass through its declared no-argument constructor, which must be public.
    * Missing constructors and instantiation or access failures go to Failures.wrap, and checked
    * exceptions the constructor throws reach the outer catch and leave through rethrow unwrapped.
    */
   public static ModelInstance createInstance(Class modelClass) {
      try {
         Constructor constructor;
         try {
            constructor = modelClass.getDeclaredConstructor();
         } catch (NoSuchMethodException e) {
            Failures.wrap("Cannot create an instance of ", modelClass, e);
            return null;
         }
         if (!Modifier.isPublic(constructor.getModifiers())) {
            throw new RuntimeException("Cannot create an instance of " + modelClass);
         }
         try {
            Object instance = constructor.newInstance();
            return (ModelInstance) instance;
         } catch (InstantiationException e) {
            Failures.wrap("Cannot create an instance of ", modelClass, e);
            return null;
         } catch (IllegalAccessException e) {
            Failures.wrap("Cannot create an instance of ", modelClass, e);
            return null;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Returns the index just after the nearest newline before index, i.e. the start of that line;
    * for "ab\ncd", index 4 and index 3 both give 3, and no earlier newline gives 0.
    */
   public static final int lineStartBefore(int index, CharSequence text) {
      for (; index > 0; index--) {
         if (text.charAt(index - 1) == '\n') {
            return index;
         }
      }
      return 0;
   }

   /**
    * Returns the layout id only when the node's parent data is a LayoutIdHolder; any other parent
    * data, including null, gives null.
    */
   public static final Object layoutIdOf(MeasurableNode node) {
      Object parentData = node.parentData();
      LayoutIdHolder holder;
      if (parentData instanceof LayoutIdHolder) {
         holder = (LayoutIdHolder) parentData;
      } else {
         holder = null;
      }
      if (holder != null) {
         return holder.layoutId;
      }
      return null;
   }

   public static final boolean containsElement(ElementSet set, SetElement element) {
      return set.contains(element);
   }

   /**
    * Lock-based compare-and-set: swaps listeners only when the current reference is exactly
    * expect. Identity is compared, not equals, and all three cas methods lock the same future, so
    * they exclude one another.
    */
   public boolean casListeners(FutureState future, ListenerNode expect, ListenerNode update) {
      synchronized (future) {
         if (future.listeners != expect) {
            return false;
         }
         future.listeners = update;
      }
      return true;
   }

   /**
    * Identity comparison means two equal but distinct values do not match, so a caller must pass
    * the reference it read earlier.
    */
   public boolean casValue(FutureState future, Object expect, Object update) {
      synchronized (future) {
         if (future.value != expect) {
            return false;
         }
         future.value = update;
      }
      return true;
   }

   public boolean casWaiters(FutureState future, NodeRef expect, NodeRef update) {
      synchronized (future) {
         if (future.waiters != expect) {
            return false;
         }
         future.waiters = update;
      }
      return true;
   }
}
