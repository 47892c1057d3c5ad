/*
 * Rebuilds objects of 29 numbered types, plus a fallback, from Android Parcel data through one
 * Parcelable.Creator whose behaviour is fixed by a byte given at construction. createFromParcel
 * switches on that byte. Some cases hand the whole Parcel to a class constructor, some read fields
 * directly in a fixed order, and cases 12 to 21 walk a length-delimited block of tagged fields
 * with ResourceUtils helpers and nested CREATORs. newArray switches on the same byte to build a
 * typed array. The only state is the final type byte, so one instance always yields one class and
 * keeps nothing between calls.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * One Parcelable.Creator shared by many types, chosen by the type byte given at construction.
 * createFromParcel and newArray must map each byte to the same class, and any byte above 28 falls
 * to ParcelledValue in both.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * The type byte is set once in the constructor and read by both switches on every call, so a
     * given instance never changes which class it decodes.
     */
    public final byte type;

    /**
     * No range check is made here: any byte is accepted, and values outside 0 to 28, negative ones
     * included, reach the default branches and give ParcelledValue.
     */
    public ParcelCreator(byte type) {
        this.type = type;
    }

    /**
     * The Parcel must be positioned at the start of one object. For the cases that read fields
     * directly, the position ends just past the last field read, which matters when the caller
     * goes on reading later values or list elements from the same Parcel.
     */
    @Override
    public final Object createFromParcel(Parcel inputBuffer) {
        // Each case must read fields in exactly the order and widths the matching writer used.
        // Reordering or dropping a read shifts every later field.
        switch (this.type) {
            // A ParcelledLong is a single long, eight bytes with no header.
            case 0: {
                long value = inputBuffer.readLong();
                return new ParcelledLong(value);
            }
            case 1: {
                // The wire order for a track item is long id, string title, double distance, long
                // duration, int firstIndex, int lastIndex, int turn ordinal, int position, double
                // angle, then the flag. The constructor argument is passed as given.
                TrackItem item = new TrackItem(0);
                // Defaults are set before reading so the item holds known values if a read throws
                // partway through.
                item.firstIndex = -1;
                item.lastIndex = -1;
                item.turnType = TurnType.Undefined;
                // These assignments overwrite the defaults set above, in the same order the writer
                // emitted them.
                item.id = inputBuffer.readLong();
                item.title = inputBuffer.readString();
                item.distance = inputBuffer.readDouble();
                item.duration = inputBuffer.readLong();
                item.firstIndex = inputBuffer.readInt();
                item.lastIndex = inputBuffer.readInt();
                TurnType[] emptyTypes = new TurnType[0];
                // The TurnType entries are turned into an array on every track item decoded, and
                // the stored ordinal is then used as an index into it.
                EnumEntryList entries = TurnType.entries;
                // The stored int is the enum's ordinal, used as an array index. A value outside 0
                // to entries.size() - 1 throws ArrayIndexOutOfBoundsException, and reordering the
                // TurnType constants changes what old parcels decode to.
                TurnType turnType = ((TurnType[]) MathUtils.toArray(entries, emptyTypes))[inputBuffer.readInt()];
                item.turnType = turnType;
                // Position and angle come after the turn ordinal, so a bad ordinal throws before
                // either of them is read.
                item.position = inputBuffer.readInt();
                item.angle = inputBuffer.readDouble();
                // The flag's width and encoding are decided by ParcelHelper.readFlag, so the
                // writer must use the matching ParcelHelper call as its last step.
                item.flag = ParcelHelper.readFlag(inputBuffer);
                return item;
            }
            case 2:
                // Delegating cases such as this one leave the whole layout to the class's Parcel
                // constructor. Changing the read order there must match that class's writer, not
                // this switch.
                return new RouteSignViewState(inputBuffer);
            case 3: {
                // The constructor receives the Parcel first, so whatever it consumes comes before
                // centerX. The four fields below are then read in the order centerX, centerY,
                // zoom, scale.
                MapViewState state = new MapViewState(inputBuffer);
                // The scale is given its default first. The final value is chosen a few lines down
                // from the value that was read.
                float defaultScale = 1.0F;
                state.scale = 1.0F;
                state.centerX = inputBuffer.readInt();
                state.centerY = inputBuffer.readInt();
                // Zoom is clamped to at least 1.0, so a stored 0.5 comes back as 1.0.
                state.zoom = Math.max(1.0F, inputBuffer.readFloat());
                // For example, a stored 2.5 keeps 2.5, while a stored -1.0 or 0.0 leaves
                // positiveScale null, and the default of 1.0 is used.
                float readScale = inputBuffer.readFloat();
                Float positiveScale = null;
                // Only a strictly positive scale is kept. Zero, negative and NaN all fall back to
                // 1.0, because NaN > 0 is false.
                if (readScale > 0.0F) {
                    positiveScale = readScale;
                }
                state.scale = positiveScale != null ? positiveScale.floatValue() : defaultScale;
                return state;
            }
            case 4: {
                // The first five reads feed the constructor in the order id, name, latitude,
                // longitude, provider. They are then followed by int, float, int, long, int, five
                // strings and a map.
                String id = inputBuffer.readString();
                String name = inputBuffer.readString();
                double latitude = inputBuffer.readDouble();
                double longitude = inputBuffer.readDouble();
                String provider = inputBuffer.readString();
                PlaceDetails place = new PlaceDetails(id, name, latitude, longitude, provider);
                // This int must still be consumed to keep the stream aligned, even though visible
                // is overwritten with true a few lines later.
                place.visible = inputBuffer.readInt() > 0;
                // The rating float sits between the visibility int and the category int. Moving
                // either read would mis-decode every field after it.
                place.rating = inputBuffer.readFloat();
                place.visible = true;
                place.category = inputBuffer.readInt();
                place.updatedAt = inputBuffer.readLong();
                place.priority = inputBuffer.readInt();
                place.address = inputBuffer.readString();
                place.description = inputBuffer.readString();
                place.website = inputBuffer.readString();
                place.icon = inputBuffer.readString();
                place.source = inputBuffer.readString();
                // The PlaceDetails class loader is handed to readMap so that class-typed values
                // inside the map can be resolved.
                ClassLoader classLoader = PlaceDetails.class.getClassLoader();
                // The map is read into the existing extras instance, so extras must already be
                // non-null after construction.
                inputBuffer.readMap(place.extras, classLoader);
                return place;
            }
            case 5: {
                // Both fields are strings, so swapping these two reads would throw no error and
                // would quietly exchange first and second in the StringPair.
                String first = inputBuffer.readString();
                String second = inputBuffer.readString();
                return new StringPair(first, second);
            }
            case 6: {
                // The layout is position, gap direction, a boolean stored as an int, then a span
                // count followed by that many ints.
                SpanGapItem item = new SpanGapItem();
                item.position = inputBuffer.readInt();
                item.gapDirection = inputBuffer.readInt();
                // Only exactly 1 counts as true here: a stored 2 reads as false, unlike the
                // nonzero byte test in case 9.
                item.hasGapAfter = inputBuffer.readInt() == 1;
                int spanCount = inputBuffer.readInt();
                // A count of zero or less means no array was written, and gapsPerSpan keeps
                // whatever the constructor gave it. readIntArray needs an array of exactly the
                // written length.
                if (spanCount > 0) {
                    item.gapsPerSpan = new int[spanCount];
                    inputBuffer.readIntArray(item.gapsPerSpan);
                }
                return item;
            }
            case 7: {
                // The layout is two anchor ints, a sized offsets array, a sized lookup array,
                // three booleans stored as ints, then a list of full-span items.
                SpanSavedState state = new SpanSavedState();
                state.anchorPosition = inputBuffer.readInt();
                state.visibleAnchorPosition = inputBuffer.readInt();
                // The size is stored even when the array is skipped, so spanOffsetsSize can be 0
                // while spanOffsets stays unset.
                int offsetsSize = inputBuffer.readInt();
                state.spanOffsetsSize = offsetsSize;
                if (offsetsSize > 0) {
                    state.spanOffsets = new int[offsetsSize];
                    inputBuffer.readIntArray(state.spanOffsets);
                }
                // The lookup array uses the same scheme as the offsets array. Its size is kept in
                // spanLookupSize whether or not the array is read.
                int lookupSize = inputBuffer.readInt();
                state.spanLookupSize = lookupSize;
                if (lookupSize > 0) {
                    state.spanLookup = new int[lookupSize];
                    inputBuffer.readIntArray(state.spanLookup);
                }
                // Each of the three booleans is true only when the stored int is exactly 1.
                state.reverseLayout = inputBuffer.readInt() == 1;
                state.anchorLayoutFromEnd = inputBuffer.readInt() == 1;
                state.lastLayoutRtl = inputBuffer.readInt() == 1;
                // The SpanGapItem class loader lets the list's Parcelable elements be resolved. A
                // list written as null reads back as null, not as an empty list.
                state.fullSpanItems = inputBuffer.readArrayList(SpanGapItem.class.getClassLoader());
                return state;
            }
            case 8:
                return new ParcelledState(inputBuffer);
            case 9: {
                // The long is read before the string, although ParcelableIdCreator.create takes
                // the name first, so the read order and the argument order differ on purpose.
                long idValue = inputBuffer.readLong();
                String idName = inputBuffer.readString();
                LayerId layerId = ParcelableIdCreator.create(idName, idValue);
                // This is true for any nonzero byte value, so a stored 1 reads as true.
                boolean flag = inputBuffer.readByte() != 0;
                // Two strings and then a nullable GeoBounds follow the flag byte. readParcelable
                // returns null when a null was written.
                String first = inputBuffer.readString();
                String second = inputBuffer.readString();
                GeoBounds bounds = (GeoBounds) inputBuffer.readParcelable(GeoBounds.class.getClassLoader());
                // The arguments are the id, flag, the two strings and bounds, in the same order
                // they were read.
                return new LayerInfo(layerId, flag, first, second, bounds);
            }
            case 10:
                return new ParcelledMessage(inputBuffer);
            case 11:
                return new Waypoint(inputBuffer);
            case 12: {
                // Cases 12 to 21 use a tagged layout. validateHeader returns the end offset of
                // this object's block, and each field carries a header whose low 16 bits are the
                // field id, which is why the cast to char is used. Unknown ids are skipped, so
                // newer writers with extra fields still decode, and fields that never appear keep
                // their initial values.
                int end = ResourceUtils.validateHeader(inputBuffer);
                // The version stays 0 when field 1 is absent from the block.
                int version = 0;
                ArrayList calls = null;
                // Fields may come in any order. A repeated id overwrites the earlier value, since
                // each branch simply assigns.
                while (inputBuffer.dataPosition() < end) {
                    int header = inputBuffer.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 2: {
                            // Each element of the list is decoded by MethodCallRecord.CREATOR, one
                            // typed element after another.
                            Parcelable.Creator<MethodCallRecord> creator = MethodCallRecord.CREATOR;
                            int size = ResourceUtils.readFieldSize(inputBuffer, header);
                            // The position is taken after the size, so position + size lands just
                            // past the list no matter how much the creator consumed.
                            int position = inputBuffer.dataPosition();
                            // A zero-size field encodes a null list, not an empty one.
                            if (size == 0) {
                                calls = null;
                                continue;
                            }
                            calls = inputBuffer.createTypedArrayList(creator);
                            inputBuffer.setDataPosition(position + size);
                            continue;
                        }
                        default:
                            ResourceUtils.skipField(inputBuffer, header);
                            continue;
                    }
                }
                // ensureAtEnd must come after the loop so a field running past the block end is
                // caught instead of corrupting the next object.
                ResourceUtils.ensureAtEnd(inputBuffer, end);
                // The calls list is null if field 2 is absent or has size zero, so code that reads
                // TelemetryRecord has to allow for a null list.
                return new TelemetryRecord(version, calls);
            }
            case 13: {
                // The block holds two ints and a nullable Intent. An absent int field stays 0, and
                // an absent Intent stays null.
                int end = ResourceUtils.validateHeader(inputBuffer);
                int first = 0;
                int second = 0;
                Intent intent = null;
                while (inputBuffer.dataPosition() < end) {
                    int header = inputBuffer.readInt();
                    switch ((char) header) {
                        case 1:
                            first = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 2:
                            second = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 3:
                            // The Intent is rebuilt through Intent.CREATOR inside the field's own
                            // length bounds.
                            intent = (Intent) ResourceUtils.readParcelable(inputBuffer, header, Intent.CREATOR);
                            continue;
                        default:
                            ResourceUtils.skipField(inputBuffer, header);
                            continue;
                    }
                }
                ResourceUtils.ensureAtEnd(inputBuffer, end);
                return new IntentResult(first, second, intent);
            }
            case 14: {
                // The block holds twelve fields with ids 1 to 12. The constructor call at the end
                // takes them in exactly that id order, although the locals are declared in a
                // different order.
                int end = ResourceUtils.validateHeader(inputBuffer);
                long expirationTime = 0L;
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedId = null;
                ArrayList scopes = null;
                String givenName = null;
                String familyName = null;
                // An absent version field leaves 0, and an absent expiration field leaves 0L, so
                // neither can be told apart from a stored zero.
                int versionCode = 0;
                while (inputBuffer.dataPosition() < end) {
                    int header = inputBuffer.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 2:
                            id = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 3:
                            idToken = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 4:
                            email = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 5:
                            displayName = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 6:
                            photoUrl = (Uri) ResourceUtils.readParcelable(inputBuffer, header, Uri.CREATOR);
                            continue;
                        case 7:
                            serverAuthCode = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 8:
                            expirationTime = ResourceUtils.readLong(inputBuffer, header);
                            continue;
                        case 9:
                            obfuscatedId = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 10: {
                            // The scopes list is read the same way as the calls list in case 12: a
                            // zero size gives null, otherwise Scope.CREATOR decodes each element
                            // and the position is then reset past the field.
                            Parcelable.Creator<Scope> creator = Scope.CREATOR;
                            int size = ResourceUtils.readFieldSize(inputBuffer, header);
                            int position = inputBuffer.dataPosition();
                            if (size == 0) {
                                scopes = null;
                                continue;
                            }
                            scopes = inputBuffer.createTypedArrayList(creator);
                            inputBuffer.setDataPosition(position + size);
                            continue;
                        }
                        case 11:
                            givenName = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 12:
                            familyName = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        default:
                            ResourceUtils.skipField(inputBuffer, header);
                            continue;
                    }
                }
                ResourceUtils.ensureAtEnd(inputBuffer, end);
                // Fields that were missing arrive as null or 0 in the constructor, which must
                // accept them.
                return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedId, scopes, givenName, familyName);
            }
            case 15: {
                int end = ResourceUtils.validateHeader(inputBuffer);
                // Field 1 is the string list and field 2 is the name, the reverse of the
                // constructor's argument order.
                String name = null;
                ArrayList values = null;
                while (inputBuffer.dataPosition() < end) {
                    int header = inputBuffer.readInt();
                    switch ((char) header) {
                        case 1:
                            // The string list is read in a single call that takes the field
                            // header.
                            values = ResourceUtils.readStringList(inputBuffer, header);
                            continue;
                        case 2:
                            name = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        default:
                            ResourceUtils.skipField(inputBuffer, header);
                            continue;
                    }
                }
                ResourceUtils.ensureAtEnd(inputBuffer, end);
                return new NamedStringList(name, values);
            }
            case 16: {
                int end = ResourceUtils.validateHeader(inputBuffer);
                // The block holds a version and two nested Parcelables, each rebuilt by its own
                // CREATOR. Either one stays null when its field is absent.
                int versionCode = 0;
                ConnectionStatus status = null;
                SignInResult result = null;
                while (inputBuffer.dataPosition() < end) {
                    int header = inputBuffer.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 2:
                            status = (ConnectionStatus) ResourceUtils.readParcelable(inputBuffer, header, ConnectionStatus.CREATOR);
                            continue;
                        case 3:
                            result = (SignInResult) ResourceUtils.readParcelable(inputBuffer, header, SignInResult.CREATOR);
                            continue;
                        default:
                            ResourceUtils.skipField(inputBuffer, header);
                            continue;
                    }
                }
                ResourceUtils.ensureAtEnd(inputBuffer, end);
                return new SignInResponse(versionCode, status, result);
            }
            case 17: {
                // The block holds nine fields with ids 1 to 9, four ints and two longs among them.
                // The constructor takes them in exactly id order, so for example id 8 becomes
                // serviceId and id 9 becomes latency.
                int end = ResourceUtils.validateHeader(inputBuffer);
                // Latency defaults to -1, not 0, so an absent field can be told apart from a real
                // zero.
                int latency = -1;
                // The start and end times default to 0 when they are absent. Only the latency has
                // a separate missing value.
                long startTime = 0L;
                long endTime = 0L;
                String moduleId = null;
                String entryPoint = null;
                int methodKey = 0;
                int resultCode = 0;
                int connectionResultCode = 0;
                int serviceId = 0;
                while (inputBuffer.dataPosition() < end) {
                    int header = inputBuffer.readInt();
                    switch ((char) header) {
                        case 1:
                            methodKey = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 2:
                            resultCode = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 3:
                            connectionResultCode = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 4:
                            startTime = ResourceUtils.readLong(inputBuffer, header);
                            continue;
                        case 5:
                            endTime = ResourceUtils.readLong(inputBuffer, header);
                            continue;
                        case 6:
                            moduleId = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 7:
                            entryPoint = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 8:
                            serviceId = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 9:
                            latency = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        default:
                            ResourceUtils.skipField(inputBuffer, header);
                            continue;
                    }
                }
                ResourceUtils.ensureAtEnd(inputBuffer, end);
                return new MethodCallRecord(methodKey, resultCode, connectionResultCode, startTime, endTime, moduleId, entryPoint, serviceId, latency);
            }
            case 18: {
                // The block holds a version, an Account, a session int and a nested
                // GoogleSignInAccount, which is decoded through GoogleSignInAccount.CREATOR.
                int end = ResourceUtils.validateHeader(inputBuffer);
                int versionCode = 0;
                Account account = null;
                int sessionId = 0;
                GoogleSignInAccount signInAccount = null;
                while (inputBuffer.dataPosition() < end) {
                    int header = inputBuffer.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 2:
                            account = (Account) ResourceUtils.readParcelable(inputBuffer, header, Account.CREATOR);
                            continue;
                        case 3:
                            sessionId = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 4:
                            signInAccount = (GoogleSignInAccount) ResourceUtils.readParcelable(inputBuffer, header, GoogleSignInAccount.CREATOR);
                            continue;
                        default:
                            ResourceUtils.skipField(inputBuffer, header);
                            continue;
                    }
                }
                ResourceUtils.ensureAtEnd(inputBuffer, end);
                // The arguments follow field ids 1 to 4 in order.
                return new AccountRequest(versionCode, account, sessionId, signInAccount);
            }
            case 19: {
                int end = ResourceUtils.validateHeader(inputBuffer);
                // The block holds five fields. The binder is read with its own helper, because a
                // binder is carried as an object reference rather than plain bytes.
                IBinder binder = null;
                ConnectionStatus status = null;
                int versionCode = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (inputBuffer.dataPosition() < end) {
                    int header = inputBuffer.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 2:
                            binder = ResourceUtils.readBinder(inputBuffer, header);
                            continue;
                        case 3:
                            status = (ConnectionStatus) ResourceUtils.readParcelable(inputBuffer, header, ConnectionStatus.CREATOR);
                            continue;
                        case 4:
                            // Both flags default to false when absent, so a stored false and a
                            // missing field look the same.
                            firstFlag = ResourceUtils.readBoolean(inputBuffer, header);
                            continue;
                        case 5:
                            secondFlag = ResourceUtils.readBoolean(inputBuffer, header);
                            continue;
                        default:
                            ResourceUtils.skipField(inputBuffer, header);
                            continue;
                    }
                }
                ResourceUtils.ensureAtEnd(inputBuffer, end);
                // The arguments follow field ids 1 to 5 in order: version, binder, status and the
                // two flags.
                return new SignInResult(versionCode, binder, status, firstFlag, secondFlag);
            }
            case 20: {
                int end = ResourceUtils.validateHeader(inputBuffer);
                PendingIntent resolution = null;
                String message = null;
                // The Integer stays null when field 5 is absent, unlike the int fields, which stay
                // 0. That lets callers tell a missing code from a stored zero.
                Integer extraCode = null;
                int versionCode = 0;
                int statusCode = 0;
                while (inputBuffer.dataPosition() < end) {
                    int header = inputBuffer.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 2:
                            statusCode = ResourceUtils.readInt(inputBuffer, header);
                            continue;
                        case 3:
                            resolution = (PendingIntent) ResourceUtils.readParcelable(inputBuffer, header, PendingIntent.CREATOR);
                            continue;
                        case 4:
                            message = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        // The Integer is nullable. A zero size means null, otherwise the payload
                        // must be exactly 4 bytes before the int is read.
                        case 5: {
                            int size = ResourceUtils.readFieldSize(inputBuffer, header);
                            if (size == 0) {
                                extraCode = null;
                                continue;
                            }
                            ResourceUtils.checkSize(inputBuffer, size, 4);
                            extraCode = inputBuffer.readInt();
                            continue;
                        }
                        default:
                            ResourceUtils.skipField(inputBuffer, header);
                            continue;
                    }
                }
                ResourceUtils.ensureAtEnd(inputBuffer, end);
                // The arguments follow field ids 1 to 5 in order. The message and resolution may
                // be null.
                return new ConnectionStatus(versionCode, statusCode, resolution, message, extraCode);
            }
            case 21: {
                int end = ResourceUtils.validateHeader(inputBuffer);
                // The block uses ids 2 to 12, and the constructor takes them in that order. The
                // three EventRecord fields share one CREATOR and are told apart only by their ids
                // 8, 10 and 12.
                long creationTime = 0L;
                long triggerTimeout = 0L;
                long timeToLive = 0L;
                String appId = null;
                String origin = null;
                UserAttribute attribute = null;
                String triggerEventName = null;
                EventRecord timedOutEvent = null;
                EventRecord triggeredEvent = null;
                EventRecord expiredEvent = null;
                // The active flag defaults to false, and the three long timings default to 0L when
                // their fields are absent.
                boolean active = false;
                while (inputBuffer.dataPosition() < end) {
                    int header = inputBuffer.readInt();
                    switch ((char) header) {
                        // There is no field 1 here, so any id-1 field is skipped like an unknown
                        // one.
                        case 2:
                            appId = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 3:
                            origin = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 4:
                            attribute = (UserAttribute) ResourceUtils.readParcelable(inputBuffer, header, UserAttribute.CREATOR);
                            continue;
                        case 5:
                            creationTime = ResourceUtils.readLong(inputBuffer, header);
                            continue;
                        case 6:
                            active = ResourceUtils.readBoolean(inputBuffer, header);
                            continue;
                        case 7:
                            triggerEventName = ResourceUtils.readString(inputBuffer, header);
                            continue;
                        case 8:
                            timedOutEvent = (EventRecord) ResourceUtils.readParcelable(inputBuffer, header, EventRecord.CREATOR);
                            continue;
                        case 9:
                            triggerTimeout = ResourceUtils.readLong(inputBuffer, header);
                            continue;
                        case 10:
                            triggeredEvent = (EventRecord) ResourceUtils.readParcelable(inputBuffer, header, EventRecord.CREATOR);
                            continue;
                        case 11:
                            timeToLive = ResourceUtils.readLong(inputBuffer, header);
                            continue;
                        case 12:
                            expiredEvent = (EventRecord) ResourceUtils.readParcelable(inputBuffer, header, EventRecord.CREATOR);
                            continue;
                        default:
                            ResourceUtils.skipField(inputBuffer, header);
                            continue;
                    }
                }
                ResourceUtils.ensureAtEnd(inputBuffer, end);
                // For example, a block holding only ids 2 and 5 gives an appId and a creationTime,
                // with every other argument null, false or 0.
                return new ConditionalProperty(appId, origin, attribute, creationTime, active, triggerEventName, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
            }
            case 22:
                // Cases 22 to 28 each delegate the whole layout to their class's Parcel
                // constructor.
                return new ParcelledEntry(inputBuffer);
            case 23:
                return new ParcelledEvent(inputBuffer);
            case 24:
                return new ParcelledItem(inputBuffer);
            case 25:
                return new ParcelledNode(inputBuffer);
            case 26:
                return new ParcelledOption(inputBuffer);
            case 27:
                return new ParcelledRecord(inputBuffer);
            case 28:
                return new ParcelledSetting(inputBuffer);
            default:
                // Any type byte not matched above, including negative bytes, lands here.
                return new ParcelledValue(inputBuffer);
        }
    }

    /**
     * The array size is passed straight to the array creation. Zero gives an empty array, and a
     * negative size throws NegativeArraySizeException. For example, type 14 with size 3 returns a
     * GoogleSignInAccount array holding three nulls.
     */
    @Override
    public final Object[] newArray(int size) {
        // This must return arrays of the same class createFromParcel builds for the same type
        // byte.
        switch (this.type) {
            case 0:
                return new ParcelledLong[size];
            case 1:
                return new TrackItem[size];
            case 2:
                return new RouteSignViewState[size];
            case 3:
                return new MapViewState[size];
            case 4:
                return new PlaceDetails[size];
            case 5:
                return new StringPair[size];
            case 6:
                return new SpanGapItem[size];
            case 7:
                return new SpanSavedState[size];
            case 8:
                return new ParcelledState[size];
            case 9:
                return new LayerInfo[size];
            case 10:
                return new ParcelledMessage[size];
            case 11:
                return new Waypoint[size];
            case 12:
                return new TelemetryRecord[size];
            case 13:
                return new IntentResult[size];
            case 14:
                return new GoogleSignInAccount[size];
            case 15:
                return new NamedStringList[size];
            case 16:
                return new SignInResponse[size];
            case 17:
                return new MethodCallRecord[size];
            case 18:
                return new AccountRequest[size];
            case 19:
                return new SignInResult[size];
            case 20:
                return new ConnectionStatus[size];
            case 21:
                return new ConditionalProperty[size];
            case 22:
                return new ParcelledEntry[size];
            case 23:
                return new ParcelledEvent[size];
            case 24:
                return new ParcelledItem[size];
            case 25:
                return new ParcelledNode[size];
            case 26:
                return new ParcelledOption[size];
            case 27:
                return new ParcelledRecord[size];
            case 28:
                return new ParcelledSetting[size];
            // This default matches the default in createFromParcel, so every unmatched byte still
            // pairs ParcelledValue objects with a ParcelledValue array.
            default:
                return new ParcelledValue[size];
        }
    }
}
