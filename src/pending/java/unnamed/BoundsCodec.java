/*
 * Gathers unrelated helpers behind one class: static functions that build or parse a
 * north-east-south-west bounding box, hand out bit masks, read protobuf unknown fields, and check
 * an APK's signer against two stored SHA-256 digests. Instances carry only a kind byte, and the
 * interface methods use it to choose a flag to read in get and a name in toString. The remaining
 * interface methods either delegate to ArrangementHelpers with space-between placement or do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

public class BoundsCodec implements Arrangeable, MeasureHandler, ErrorCallback2, SpacingStrategy, LayoutCallbacks, PlacementGuard, ArrangementStrategy, OffsetProvider, LongCombiner, PlacementHandler {

    /**
     * Shared instances for kinds 0 to 6. In get, kinds 0 to 5 each read a Boolean flag, and kind 6
     * falls to the default case, which reads a long flag.
     */
    public static final BoundsCodec KIND_0 = new BoundsCodec((byte) 0);
    public static final BoundsCodec KIND_1 = new BoundsCodec((byte) 1);
    public static final BoundsCodec KIND_2 = new BoundsCodec((byte) 2);
    public static final BoundsCodec KIND_3 = new BoundsCodec((byte) 3);
    public static final BoundsCodec KIND_4 = new BoundsCodec((byte) 4);
    public static final BoundsCodec KIND_5 = new BoundsCodec((byte) 5);
    public static final BoundsCodec KIND_6 = new BoundsCodec((byte) 6);
    /**
     * SHA-256 digests of 32 bytes each, compared with the signer certificate in verifySignature;
     * KNOWN_HASH_2 counts only on builds whose type is not "user".
     */
    public static final byte[] KNOWN_HASH_1 = new byte[] {61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106, -73, -64, -119, 107, -5, 79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74};
    public static final byte[] KNOWN_HASH_2 = new byte[] {-110, -13, -34, 70, -83, 43, 97, 21, -44, 16, -54, -125, -28, -57, -125, -127, -7, 17, 102, -69, 116, -121, -79, 43, -13, 120, 58, 55, -29, -108, 95, 83};

    /**
     * Stored unchecked; only toString and get read it.
     */
    public final byte kind;

    public BoundsCodec(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns a provider only for the exact name "ALocationProviderALM" and null for any other
     * name; name must be non-null because equals is called on it.
     */
    public static LocationProvider providerFor(Context context, String name) {
        return name.equals("ALocationProviderALM") ? new LocationProvider(context) : null;
    }

    /**
     * Makes one pass over the list, keeping running latitude and longitude extremes. Until a
     * dateline crossing is found, it checks each adjacent pair for one: the longitude changes
     * sign, and going round through ±180 is shorter than the direct gap. Example: 170 then -170
     * changes sign, and |-170 + 360 - 170| = 20 is less than 340, so it counts as a crossing and
     * the box wraps.
     */
    public static BoundingBox boundsOf(List<? extends MapPoint> list) {
        // The sentinels lie outside any real coordinate, so the first point replaces them; an
        // empty list yields a box built from these values, with north below south.
        double latMin = 2.147483647E9D, lonMin = 2.147483647E9D;
        double latMax = -2.147483648E9D, lonMax = -2.147483648E9D;
        boolean crossesDateline = false;
        MapPoint prev = null;

        for (MapPoint point : list) {
            // Once a crossing is seen, the test stops and the flag stays set for the rest of the
            // list.
            if (!crossesDateline && prev != null) {
                double prevLon = prev.getLongitude();
                double currLon = point.getLongitude();
                // Zero counts as the positive side. Example: 10 then -10 changes sign, but 340 is
                // not below 20, so this pair is no crossing.
                crossesDateline = ((prevLon < 0.0D && currLon >= 0.0D) || (currLon < 0.0D && prevLon >= 0.0D))
                        && Math.abs(Math.min(prevLon, currLon) + 360.0D - Math.max(prevLon, currLon)) < Math.abs(prevLon - currLon);
            }

            double lat = point.getLatitude();
            double lon = point.getLongitude();
            latMin = Math.min(latMin, lat);
            lonMin = Math.min(lonMin, lon);
            latMax = Math.max(latMax, lat);
            lonMax = Math.max(lonMax, lon);
            prev = point;
        }

        // On a crossing, the smallest longitude becomes the east edge and the largest becomes the
        // west edge; otherwise they keep their usual roles.
        double east = crossesDateline ? lonMin : lonMax;
        double west = crossesDateline ? lonMax : lonMin;

        // Arguments go in north, east, south, west order, the same order parseBounds reads.
        return new BoundingBox(latMax, east, latMin, west);
    }

    /**
     * Splits on ";" and reads the first four parts as north, east, south and west, ignoring any
     * extra parts. A null input, or fewer than four parts, is reported through Diagnostics and
     * gives null. A part that is not a number makes parseDouble throw NumberFormatException.
     */
    public static BoundingBox parseBounds(String bbox) {
        BoundingBox result = BoundingBox.WORLD;
        if (bbox == null) {
            Diagnostics.report();
            return null;
        } else {
            List<String> parts = StringUtils.split(bbox, new String[]{";"});
            if (parts.size() >= 4) {
                double maxLat = Double.parseDouble(parts.get(0));
                double maxLon = Double.parseDouble(parts.get(1));
                double minLat = Double.parseDouble(parts.get(2));
                double minLon = Double.parseDouble(parts.get(3));
                result = new BoundingBox(maxLat, maxLon, minLat, minLon);
            } else {
                Diagnostics.report();
                return null;
            }
        }

        return result;
    }

    /**
     * Returns the shared counter and doubles it, so a counter holding 1 yields 1, 2, 4 on
     * successive calls; after 1 << 31 the shift leaves zero.
     */
    public static int nextBit() {
        int bit = BitCounter.current;
        BitCounter.current = bit << 1;
        return bit;
    }

    /**
     * The argument must be a ProtoLiteMessage, or the cast throws. The shared EMPTY instance is
     * swapped for a fresh mutable set stored on the message, so callers add fields without
     * touching the shared empty value.
     */
    public static UnknownFields getUnknownFields(Object obj) {
        UnknownFields unknownFields = ((ProtoLiteMessage) obj).unknownFields;
        if (unknownFields == UnknownFields.EMPTY) {
            unknownFields = UnknownFields.newMutableInstance();
            ((ProtoLiteMessage) obj).unknownFields = unknownFields;
        }

        return unknownFields;
    }

    /**
     * Any failure while reading the certificate chains becomes a GeneralSecurityException, with a
     * separate message for an unsigned package.
     */
    public static boolean verifySignature(File file) throws GeneralSecurityException {
        String path = file.getAbsolutePath();
        X509Certificate[][] vcerts;
        try {
            vcerts = Factory.readCertificates(path);
        } catch (UnsignedPackageException notSigned) {
            throw new GeneralSecurityException("Package is not signed", notSigned);
        } catch (IOException | RuntimeException e) {
            throw new GeneralSecurityException("Failed to verify signatures", e);
        }

        // Exactly one signer is accepted. The first certificate of its chain is hashed with
        // SHA-256 and must match KNOWN_HASH_1, or KNOWN_HASH_2 on non-"user" builds such as eng or
        // userdebug.
        if (vcerts.length == 1) {
            Certificate cert = vcerts[0][0];
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(cert.getEncoded());
            return Arrays.equals(KNOWN_HASH_1, hash) ||
                    (!"user".equals(Build.TYPE) && Arrays.equals(KNOWN_HASH_2, hash));
        } else {
            LogUtils.log("APK has more than one signature.");
            return false;
        }
    }

    /**
     * Stores one protobuf field in the unknown-field set under its tag, rebuilt from the field
     * number and wire type. It returns true to keep reading and false on an end-group tag, an
     * invalid wire type, a mismatched group end, or too deep nesting. Example: tag 26 gives field
     * 3 with wire type 2, stored under 3 << 3 | 2 = 26.
     */
    public static boolean readUnknownField(int depth, FieldReader reader, Object unknownFieldSet) {
        int tag = reader.tag;
        CodedReader codedReader = (CodedReader) reader.input;
        // The low three bits hold the wire type and the rest hold the field number.
        int fieldNumber = tag >>> 3;
        byte wireType = (byte) (tag & 7);
        long intValue;

        switch (wireType) {
            case 0:
                // Wire type 0 is a varint, read as a 64-bit value.
                reader.requireWireType(0);
                intValue = codedReader.readInt64();
                ((UnknownFields) unknownFieldSet).addField(fieldNumber << 3, intValue);
                return true;
            case 1:
                // Wire type 1 is a fixed 64-bit value.
                reader.requireWireType(1);
                intValue = codedReader.readFixed64();
                ((UnknownFields) unknownFieldSet).addField(fieldNumber << 3 | 1, intValue);
                return true;
            case 2:
                // Wire type 2 is length-delimited and kept as raw bytes.
                reader.requireWireType(2);
                ByteSequence value = codedReader.readBytes();
                ((UnknownFields) unknownFieldSet).addField(fieldNumber << 3 | 2, value);
                return true;
            // Start-group: the nested fields go into a fresh set until the matching end-group tag.
            case 3:
                UnknownFields subFields = UnknownFields.newMutableInstance();
                int endGroupTag = fieldNumber << 3;
                int newDepth = depth + 1;
                // The nesting limit fails the parse at the 100th level instead of recursing
                // further.
                if (newDepth < 100) {
                    // Reads fields until nextField returns Integer.MAX_VALUE or a recursive call
                    // returns false, which an end-group tag does.
                    while (reader.nextField() != Integer.MAX_VALUE && readUnknownField(newDepth, reader, subFields)) {
                    }
                    // The tag that stopped the loop must be the end-group for this same field: for
                    // field 5 that is 5 << 3 | 4 = 44.
                    if ((endGroupTag | 4) != reader.tag) {
                        ParseLog.fail("Protocol message end-group tag did not match expected tag.");
                        return false;
                    } else {
                        // The nested set is frozen before the parent stores it.
                        if (subFields.mutable) {
                            subFields.mutable = false;
                        }

                        ((UnknownFields) unknownFieldSet).addField(endGroupTag | 3, subFields);
                        return true;
                    }
                } else {
                    ParseLog.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    return false;
                }
            case 4:
                // End-group returns false so that the enclosing group's loop stops on this tag and
                // checks it.
                return false;
            case 5:
                // Wire type 5 is a fixed 32-bit value.
                reader.requireWireType(5);
                int intVal = codedReader.readFixed32();
                ((UnknownFields) unknownFieldSet).addField(fieldNumber << 3 | 5, intVal);
                return true;
            default:
                ParseLog.invalidWireType();
                return false;
        }
    }

    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES, so the returned PackageInfo fills its
        // signatures array.
        return pm.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public final void arrangeVertically(Density2 density, int totalSize, int[] sizes, int[] outPositions) {
        // Vertical placement always passes false as the last argument.
        ArrangementHelpers.placeSpaceBetween(totalSize, sizes, outPositions, false);
    }

    @Override
    public final void arrangeHorizontally(Density2 density, int totalSize, int[] sizes, LayoutDir direction, int[] outPositions) {
        // Only LayoutDir.Ltr passes false; every other direction passes true.
        if (direction == LayoutDir.Ltr) {
            ArrangementHelpers.placeSpaceBetween(totalSize, sizes, outPositions, false);
        } else {
            ArrangementHelpers.placeSpaceBetween(totalSize, sizes, outPositions, true);
        }
    }

    @Override
    public final byte[] slice(byte[] bytes, int offset, int length) {
        // Copies bytes from offset up to offset + length; Arrays.copyOfRange pads with zeros past
        // the array's end and throws on a negative offset.
        return Arrays.copyOfRange(bytes, offset, length + offset);
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final String toString() {
        // Only kinds 14 and 22 have names, so the shared instances with kinds 0 to 6 use Object's
        // toString.
        switch (this.kind) {
            case 22:
                return "CompositionErrorContext";
            default:
                return super.toString();
            case 14:
                return "Arrangement#SpaceBetween";
        }
    }

    @Override
    public final void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {
    }

    @Override
    public final boolean onSubMenuOpened(MenuModel menu) {
        return false;
    }

    @Override
    public final TypeDescriptor getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public final float spacing() {
        return 0.0F;
    }

    /**
     * Each case reads FeatureFlags2.FLAGS and fetches a provider before reading its flag; the
     * values of those calls are not used.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                List flags = FeatureFlags2.FLAGS;
                FlagRegistry.INSTANCE.supplier.get();
                return (Boolean) FlagHolder.FLAG.value();
            }
            case 1: {
                List flags = FeatureFlags2.FLAGS;
                FlagProviderProvider.INSTANCE.get();
                return (Boolean) BooleanFlags.KIND_1_ENABLED.value();
            }
            case 2: {
                List flags = FeatureFlags2.FLAGS;
                FlagProviderProvider.INSTANCE.get();
                return (Boolean) BooleanFlags.KIND_2_ENABLED.value();
            }
            case 3: {
                List flags = FeatureFlags2.FLAGS;
                FlagProviderProvider.INSTANCE.get();
                return (Boolean) BooleanFlags.KIND_3_ENABLED.value();
            }
            case 4: {
                List flags = FeatureFlags2.FLAGS;
                FlagProviderFactory.INSTANCE.supplier.get();
                return (Boolean) ValueFlag.FLAG.value();
            }
            case 5: {
                List flags = FeatureFlags2.FLAGS;
                FlagProviderProvider.INSTANCE.get();
                return (Boolean) BooleanFlags.KIND_5_ENABLED.value();
            }
            default: {
                List flags = FeatureFlags2.FLAGS;
                LongFlagProviderProvider.INSTANCE.get();
                // Narrowing to int keeps only the low 32 bits of the long flag.
                return (int) ((Long) LongFlags.VALUE.value()).longValue();
            }
        }
    }

    @Override
    public final long combine(long first, long second) {
        float value = UiFunctions.toFloat(first, second);
        int high = Float.floatToRawIntBits(value);
        int low = Float.floatToRawIntBits(value);
        return (((long) high) << 32) | (((long) low) & 4294967295L);
    }
}
