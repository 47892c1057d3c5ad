/*
 * Bundles many small, unrelated adapters into one final class that keeps just two untyped slots,
 * primary and secondary, plus a kind byte fixed at construction. Each constructor fills the slots
 * with a particular pair, and each method casts them back to the types it expects, so a method
 * works only on an instance built by the matching constructor. Several methods call one another:
 * resolveAnnotation, createArgumentValue and hasExpectedType turn serialized annotation data into
 * typed constant values, and migrate, createMasterTable and deleteDatabaseFile run the work
 * database's schema upkeep. Other methods are callbacks that act on the slots, such as text change
 * lists, bottom-sheet insets, autofill and clipboard services, track tables, tile loading and
 * geodesic subdivision.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.impl.WorkDatabase_Impl;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.wizard.ImportGeoDataActivity;
import com.miberen.northamerica.free.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * No method checks kind before casting, so calling a method on an instance built for another
 * purpose fails with a ClassCastException or acts on the wrong object.
 */
public final class TaggedHolder2 implements PointConverter, InsetsHandler, TrackFolderStore, OnEventListener, StreamPair, ResultCallback, LoadObserver, ItemProvider, LayerAttachment, TileLoadListener, TaggedInstance {
   /**
    * Both defaults are built in the static initializer, which runs before any constructor, so
    * DEFAULT_SIMPLE_ENTRY is already non-null when the byte-only constructor registers it.
    */
   public static final KeyedEntry DEFAULT_KEYED_ENTRY;
   public static final SimpleEntry DEFAULT_SIMPLE_ENTRY;
   /**
    * Within this class only toString reads kind: 6 prints the change list, 16 returns the stored
    * text, and every other value falls back to Object.toString.
    */
   public final byte kind;
   public Object primary;
   public Object secondary;

   /**
    * Chooses the slot contents by kind: 9 builds a coordinate buffer, 13 the geodesic helpers used
    * by computeIntermediatePoints, and any other value an empty entry registry and index.
    */
   public TaggedHolder2(byte kind) {
      this.kind = kind;
      switch (kind) {
         case 9: {
            TransformSettings settings = Provider2.DEFAULT_SETTINGS;
            this.primary = DateParser.getInstance();
            // transformPoint reads index 0 as longitude and index 1 as latitude from this buffer,
            // so it needs exactly two slots.
            this.secondary = new double[2];
            return;
         }
         case 13:
            this.primary = new GeodesicCalculator();
            this.secondary = new GeoDistance();
            return;
         default:
            this.primary = new EntryRegistry();
            this.secondary = new EntryIndex();
            // registerEntry reads both slots, so it can run only after primary and secondary have
            // been assigned above.
            this.registerEntry(DEFAULT_SIMPLE_ENTRY);
            return;
      }
   }

   /**
    * Only the context is stored; getAutofillManager and getClipboard fill secondary lazily on
    * first use.
    */
   public TaggedHolder2(Context context, byte kind) {
      this.kind = kind;
      this.primary = context;
   }

   public TaggedHolder2(Object first, Object second, byte kind) {
      this.kind = kind;
      this.primary = first;
      this.secondary = second;
   }

   /**
    * Both slots stay null; the boolean only tells this signature apart from the byte-only one.
    */
   public TaggedHolder2(byte kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * has() is checked first because optLong returns 0 for a missing key, so an absent time stays
    * null instead of becoming zero; {"startTimeMillis":5} gives primary 5L and secondary null.
    */
   public TaggedHolder2(JSONObject json) {
      this.kind = 23;
      Long timeMillis;
      if (json.has("startTimeMillis")) {
         timeMillis = json.optLong("startTimeMillis");
      } else {
         timeMillis = null;
      }

      this.primary = timeMillis;
      if (json.has("endTimeMillis")) {
         timeMillis = json.optLong("endTimeMillis");
      } else {
         timeMillis = null;
      }

      this.secondary = timeMillis;
   }

   /**
    * The insert adapter shares the same database object that getDependentWorkIds later queries
    * through primary.
    */
   public TaggedHolder2(WorkDatabase_Impl database) {
      this.kind = 8;
      this.primary = database;
      this.secondary = new EntityInsertAdapter(database, (byte) 0);
   }

   /**
    * primary holds the committed changes and secondary the pending ones that addChange appends to;
    * only other's committed list is copied, and each entry is rebuilt field by field so the two
    * holders share no TextChange objects that addChange could later change.
    */
   public TaggedHolder2(TaggedHolder2 other) {
      this.kind = 6;
      TextChange[] changes = new TextChange[16];
      int index = 0;
      this.primary = new EventQueue(0, changes);
      TextChange[] pendingChanges = new TextChange[16];
      this.secondary = new EventQueue(0, pendingChanges);
      if (other != null) {
         EventQueue otherChanges = (EventQueue) other.primary;
         if (otherChanges != null) {
            Object[] content = otherChanges.content;
            int size = otherChanges.size;

            while (index < size) {
               TextChange change = (TextChange) content[index];
               ((EventQueue) this.primary).add(new TextChange(change.isFromHardwareSource, change.preStart, change.preEnd, change.originalStart, change.originalEnd));
               ++index;
            }
         }
      }
   }

   /**
    * The flag must be a single bit whose value is 1; any other flag makes construction fail with a
    * message naming the flag.
    */
   public TaggedHolder2(FlagStorage storage, BitFlag flag) {
      this.kind = 5;
      this.primary = storage;
      this.secondary = flag;
      if (flag.bitWidth != 1 || flag.value != 1) {
         ErrorReporter.throwIllegalArgument(Messages.concat("BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but ", flag, " was passed"));
         throw null;
      }
   }

   /**
    * resolveAnnotation, createArgumentValue and hasExpectedType read the module from primary and
    * the missing-class record from secondary.
    */
   public TaggedHolder2(TypeMembers module, MissingClasses missingClasses) {
      this.kind = 3;
      this.primary = module;
      this.secondary = missingClasses;
   }

   /**
    * primary must be assigned before secondary, because the function stored in secondary is built
    * around this holder.
    */
   public TaggedHolder2(Map states) {
      this.kind = 20;
      this.primary = states;
      this.secondary = new LockingStorage("Java nullability annotation states").createMemoizedFunction(new HolderFunction(this, (byte) 22));
   }

   /**
    * Both wrappers come from the same store's stream pair, and primaryStream and secondaryStream
    * return them unchanged.
    */
   public TaggedHolder2(EntryHandle handle) {
      this.kind = 11;
      EntryStore store;
      this.primary = new PrimaryStreamWrapper(handle, (store = (EntryStore) handle.store).streams().primaryStream(), -1L, true);
      this.secondary = new SecondaryStreamWrapper(handle, store.streams().secondaryStream(), -1L, true);
   }

   /**
    * An animation instance holds either an Animation in primary or an AnimatorSet in secondary;
    * the other slot is null.
    */
   public TaggedHolder2(Animation animation) {
      this.kind = 12;
      this.primary = animation;
      this.secondary = null;
   }

   public TaggedHolder2(Animator animator) {
      this.kind = 12;
      this.primary = null;
      AnimatorSet animatorSet = new AnimatorSet();
      this.secondary = animatorSet;
      animatorSet.play(animator);
   }

   /**
    * toString returns this text for kind 16; secondary starts as an empty list.
    */
   public TaggedHolder2(String text) {
      this.kind = 16;
      this.primary = text;
      this.secondary = new ArrayList<>(0);
      Iterator iterator = ExtensionRegistry.all().iterator();

      while (iterator.hasNext()) {
         ((TagExtension) iterator.next()).getClass();
      }
   }

   /**
    * Arguments stay empty when the proto has no arguments, when the class resolves to an error
    * type, when it is not an annotation class, or when it has no single constructor. Otherwise
    * each serialized argument is matched by name against the constructor's value parameters.
    */
   public final ResolvedAnnotation resolveAnnotation(AnnotationProto proto, NameTable nameTable) {
      ClassIdentifier classId = ClassIds.fromIndex(nameTable, proto.classIdIndex);
      AbstractDescriptor descriptor = ClassLookup.find((TypeMembers) this.primary, classId, (MissingClasses) this.secondary);
      Map arguments;
      if (proto.arguments.size() != 0 && !ErrorTypes.isError(descriptor)) {
         int mode = DescriptorChecks.MODE;
         if (DescriptorChecks.hasKind(descriptor, DescriptorKind.ANNOTATION_CLASS)) {
            Collection constructors = descriptor.constructors();
            CallableInfo constructor = (ConstructorInfo) CollectionUtils.singleOrNull((Iterable) constructors);
            if (constructor != null) {
               Iterable parameters = constructor.valueParameters();
               int capacity = MapUtils.mapCapacity(ListUtils.collectionSizeOrDefault(parameters, 10));
               // The map capacity is never below 16, even for a constructor with one or two
               // parameters.
               int initialCapacity = capacity < 16 ? 16 : capacity;
               LinkedHashMap parametersByName = new LinkedHashMap<>(initialCapacity);
               for (Object parameter : parameters) {
                  parametersByName.put(((ParameterInfo) parameter).getName(), parameter);
               }

               Iterable argumentProtos = proto.arguments;
               ArrayList entries = new ArrayList<>();
               for (ArgumentProto argument : (Iterable<ArgumentProto>) argumentProtos) {
                  // A null lookup means the argument names no constructor parameter; such
                  // arguments are skipped instead of reported.
                  VariableInfo parameter = (ParameterInfo) parametersByName.get(Name.of(nameTable.getString(argument.nameIndex)));
                  Object entry = null;
                  if (parameter != null) {
                     Name name = Name.of(nameTable.getString(argument.nameIndex));
                     TypeRef type = parameter.getType();
                     ValueProto value = argument.value;
                     ConstantValue constant = createArgumentValue(type, value, nameTable);
                     // A value whose type does not match the parameter is kept as an ErrorValue
                     // carrying both types, so one bad argument does not drop the annotation.
                     if (hasExpectedType(constant, type, value)) {
                        entry = constant;
                     }

                     if (entry == null) {
                        String message = "Unexpected argument value: actual type " + value.type + " != expected type " + type;
                        entry = new ErrorValue(message);
                     }

                     entry = new NamedValue(name, entry);
                  }

                  if (entry != null) {
                     entries.add(entry);
                  }
               }

               arguments = MapUtils.toMap(entries);
            } else {
               arguments = EmptyMap.INSTANCE;
            }
         } else {
            arguments = EmptyMap.INSTANCE;
         }
      } else {
         arguments = EmptyMap.INSTANCE;
      }

      // The annotation's type and the empty source element are attached whatever became of the
      // arguments.
      SimpleTypeRef type = descriptor.defaultType();
      SourceElement source = SourceElements.NO_SOURCE;
      return new ResolvedAnnotation(type, arguments, source);
   }

   // Applies the system bar insets to the bottom sheet's padding and margins.
   @Override
   public final InsetsResult applyWindowInsets(View view, InsetsResult insets) {
      SheetInsetsConfig config = (SheetInsetsConfig) this.primary;
      InitialPadding padding = (InitialPadding) this.secondary;
      int start = padding.start;
      int end = padding.end;
      int bottom = padding.bottom;
      InsetsResultImpl impl = insets.impl;
      // The first mask supplies the top, left and right values used below; only the bottom of the
      // second is used, for gesture handling.
      InsetsValues systemInsets = impl.getInsets(519);
      InsetsValues gestureInsets = impl.getInsets(32);
      BottomSheetBehavior behavior = (BottomSheetBehavior) config.behavior;
      int top = systemInsets.top;
      int right = systemInsets.right;
      int left = systemInsets.left;
      behavior.x = top;
      boolean isRtl;
      // 1 is View.LAYOUT_DIRECTION_RTL; in RTL the saved start padding goes to the right side and
      // end to the left, so with start 8, end 4 and a left inset of 10, paddingLeft becomes 4 + 10
      // = 14.
      if (view.getLayoutDirection() == 1) {
         isRtl = true;
      } else {
         isRtl = false;
      }

      int paddingBottom = view.getPaddingBottom();
      int paddingLeft = view.getPaddingLeft();
      int paddingRight = view.getPaddingRight();
      boolean padBottom = behavior.p;
      if (padBottom) {
         // The bottom inset is also stored on the behavior, then added to the sheet's initial
         // bottom padding, not to the current padding.
         paddingBottom = (behavior.w = insets.getSystemWindowInsetBottom()) + bottom;
      }

      if (behavior.q) {
         paddingLeft = (isRtl ? end : start) + left;
      }

      if (behavior.r) {
         paddingRight = (isRtl ? start : end) + right;
      }

      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      boolean marginsChanged;
      if (behavior.t && layoutParams.leftMargin != left) {
         layoutParams.leftMargin = left;
         marginsChanged = true;
      } else {
         marginsChanged = false;
      }

      if (behavior.u && layoutParams.rightMargin != right) {
         layoutParams.rightMargin = right;
         marginsChanged = true;
      }

      if (behavior.v && layoutParams.topMargin != systemInsets.top) {
         layoutParams.topMargin = systemInsets.top;
         marginsChanged = true;
      }

      // Layout params are reapplied once, and only when a margin actually changed, so an unchanged
      // inset pass requests no new layout.
      if (marginsChanged) {
         view.setLayoutParams(layoutParams);
      }

      view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
      boolean handleGestureInsets = config.handleGestureInsets;
      if (handleGestureInsets) {
         behavior.n = gestureInsets.bottom;
      }

      // The behavior recomputes only when bottom padding or gesture insets were applied; in both
      // cases the insets are returned unconsumed.
      if (!padBottom && !handleGestureInsets) {
         return insets;
      }

      behavior.Q();
      return insets;
   }

   /**
    * The platform AutofillManager method taking a virtual id exists from API 27; on older versions
    * this does nothing and never touches the manager.
    */
   public final void notifyVisibilityChanged(View view, int virtualId, boolean isVisible) {
      if (Build.VERSION.SDK_INT >= 27) {
         this.getAutofillManager().notifyViewVisibilityChanged(view, virtualId, isVisible);
      }

   }

   @Override
   public final String toString() {
      byte kind = this.kind;
      if (kind != 6) {
         if (kind != 16) {
            return super.toString();
         } else {
            return (String) this.primary;
         }
      } else {
         // Each change is printed as its original range followed by its pre range, with ", "
         // between entries and none after the last one.
         StringBuilder builder = new StringBuilder("ChangeList(changes=[");
         EventQueue changes = (EventQueue) this.primary;
         Object[] content = changes.content;
         int size = changes.size;

         for (int index = 0; index < size; ++index) {
            TextChange change = (TextChange) content[index];
            int originalStart = change.originalStart;
            int originalEnd = change.originalEnd;
            int preStart = change.preStart;
            int preEnd = change.preEnd;
            builder.append(StringConcat.concatBuilder(originalStart, originalEnd, "(", ",", ")->(").append(preStart).append(",").append(preEnd).append(")").toString());
            if (index < ((EventQueue) this.primary).size - 1) {
               builder.append(", ");
            }
         }

         return builder.append("])").toString();
      }
   }

   /**
    * Merges or appends one edit into the pending list. A new change maps start back into original
    * coordinates by subtracting the length shift of the last pending change. When an existing
    * change is passed, it is widened in place to cover the edit and then appended again.
    */
   public final void addChange(TextChange change, int start, int end, int insertedLength, boolean fromHardware) {
      EventQueue pending = (EventQueue) this.secondary;
      int size = pending.size;
      int offset;
      if (size == 0) {
         offset = 0;
      } else {
         if (size == 0) {
            VectorErrors.throwNoSuchElement("MutableVector is empty.");
            return;
         }

         TextChange last = (TextChange) pending.content[size - 1];
         // Offset is how far the last pending change moved later text; if its preEnd is 10 and
         // originalEnd 7, the offset is 3, so an edit at 12..14 inserting 2 gets originalStart 9,
         // originalEnd 11 and preEnd 16.
         offset = last.preEnd - last.originalEnd;
      }

      if (change == null) {
         int originalStart = start - offset;
         change = new TextChange(fromHardware, start, end + insertedLength, originalStart, end - start + originalStart);
      } else {
         change.isFromHardwareSource = change.isFromHardwareSource || fromHardware;
         if (change.preStart > start) {
            change.preStart = start;
            change.originalStart = start;
         }

         int preEnd = change.preEnd;
         // The gap between preEnd and originalEnd is kept when the end grows: pre 5..8 with
         // originalEnd 6 extended to end 10 gets originalEnd 8, and an insertedLength of 1 then
         // sets preEnd to 11.
         if (end > preEnd) {
            int delta = preEnd - change.originalEnd;
            change.preEnd = end;
            change.originalEnd = end - delta;
         } else {
            end = preEnd;
         }

         change.preEnd = end + insertedLength;
      }

      pending.add(change);
   }

   /**
    * Only the committed list is cleared; pending changes in secondary remain.
    */
   public final void clearChanges() {
      ((EventQueue) this.primary).clear();
   }

   @Override
   public final boolean isEnabled() {
      return ((ItemProvider) this.primary).isEnabled();
   }

   @Override
   public final List getItems(Integer selection) {
      // The wrapped provider is always asked with a null selection; the selection argument is used
      // only for the history item.
      List items = ((ItemProvider) this.primary).getItems(null);
      HistoryState state = (HistoryState) this.secondary;
      int currentIndex = state.currentIndex;
      // A negative current index means there is no history entry, so the wrapped items are
      // returned unchanged.
      if (currentIndex < 0) {
         return items;
      }

      return CollectionUtils.plus(HistoryItems.create(state, selection, currentIndex, state.entryAt(state.entries, currentIndex)), items);
   }

   /**
    * Builds a typed constant from a serialized value. Integral kinds are narrowed from the 64-bit
    * intValue by casts, so out-of-range numbers wrap. The unsigned flag affects only byte, short,
    * int and long. A null type maps to -1 and falls through to the exception.
    */
   public final ConstantValue createArgumentValue(TypeRef expectedType, ValueProto value, NameTable nameTable) {
      boolean isUnsigned = RegistryHolder.IS_UNSIGNED.get(value.flags);
      ValueType type = value.type;
      switch (type == null ? -1 : as.$SwitchMap$unnamed$i65[type.ordinal()]) {
      case 1: {
         // Narrowing wraps, for example an intValue of 300 becomes the byte 44.
         byte byteValue = (byte) (int) value.intValue;
         if (isUnsigned) {
            return new UnsignedValue(byteValue);
         }
         return new ByteValue(byteValue);
      }
      case 2: {
         Character character = (char) (int) value.intValue;
         return new CharValue(character);
      }
      case 3: {
         short shortValue = (short) (int) value.intValue;
         if (isUnsigned) {
            return new UnsignedValue(shortValue);
         }
         return new ShortConstant(shortValue);
      }
      case 4: {
         int intValue = (int) value.intValue;
         if (isUnsigned) {
            return new UnsignedValue(intValue);
         }
         return new IntValue(intValue);
      }
      case 5: {
         long longValue = value.intValue;
         if (isUnsigned) {
            return new UnsignedValue(longValue);
         }
         return new LongValue(longValue);
      }
      case 6:
         return new PrimitiveValue(value.floatValue);
      case 7:
         return new PrimitiveValue(value.doubleValue);
      case 8: {
         // Any nonzero value counts as true.
         Boolean booleanValue = value.intValue != 0L;
         return new PrimitiveValue(booleanValue);
      }
      case 9:
         return new StringValue(nameTable.getString(value.stringValue));
      case 10:
         return new KClassConstantValue(ClassIds.fromIndex(nameTable, value.classId), value.arrayDimensionCount);
      case 11:
         return new EnumEntryValue(ClassIds.fromIndex(nameTable, value.classId), Name.of(nameTable.getString(value.enumValueId)));
      case 12: {
         AnnotationProto annotation = value.annotation;
         // A nested annotation is resolved with the same method as top-level ones, so nesting
         // recurses through resolveAnnotation.
         ResolvedAnnotation resolved = this.resolveAnnotation(annotation, nameTable);
         return new FutureWrapper((Object) resolved);
      }
      case 13: {
         Iterable elements = value.arrayElements;
         ArrayList list = new ArrayList<>(ListUtils.collectionSizeOrDefault(elements, 10));
         for (ValueProto element : (Iterable<ValueProto>) elements) {
            // Elements are built against Any, not the array's element type, so their types are
            // checked later by hasExpectedType.
            SimpleTypeRef anyType = ((TypeMembers) this.primary).builtIns().anyType();
            list.add(this.createArgumentValue(anyType, element, nameTable));
         }

         return new TypedArrayValue(list, expectedType);
      }
      default:
         String message = "Unsupported annotation argument type: " + value.type + " (expected " + expectedType + ")";
         throw new IllegalStateException(message);
      }
   }

   /**
    * Nothing is deleted for an in-memory name, matched without regard to case, or for a blank
    * name. SQLiteDatabase.deleteDatabase also removes the journal and WAL side files, and a
    * failure is only logged, never rethrown.
    */
   public static void deleteDatabaseFile(String fileName) {
      if (!fileName.equalsIgnoreCase(":memory:")) {
         if (fileName.trim().length() == 0) {
            return;
         }

         Log.w("SupportSQLite", "deleting the database file: ".concat(fileName));

         try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
         } catch (Exception e) {
            Log.w("SupportSQLite", "delete failed: ", e);
         }
      }

   }

   /**
    * Returns the work_spec_id of every dependency row whose prerequisite_id equals the argument. A
    * null argument is bound as SQL NULL. The cursor and the pooled query are released in finally,
    * so they are freed even when reading fails.
    */
   public final ArrayList getDependentWorkIds(String prerequisiteId) {
      RoomDatabaseBase database = (WorkDatabase_Impl) this.primary;
      RoomQuery query = RoomQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
      if (prerequisiteId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, prerequisiteId);
      }

      database.assertNotSuspendingTransaction();
      Cursor cursor = database.query(query, null);

      ArrayList workIds;
      try {
         workIds = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            workIds.add(cursor.getString(0));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return workIds;
   }

   @Override
   public final long insertTrack(long parentId, String name, String description) {
      // The parent id moves from first to last position when forwarded, and the context comes from
      // secondary.
      return ((TrackDatabase) this.primary).insertTrack((Context) this.secondary, name, description, parentId);
   }

   @Override
   public final PrimaryStream primaryStream() {
      return (PrimaryStreamWrapper) this.primary;
   }

   @Override
   public final SecondaryStream secondaryStream() {
      return (SecondaryStreamWrapper) this.secondary;
   }

   /**
    * Hides the progress view and shows the error text in its place; 8 and 0 are View.GONE and
    * View.VISIBLE.
    */
   @Override
   public final void onLoadFailed(TileSource4 source, LoadStage stage, String message) {
      SpecifyBboxDialogFragment fragment = (SpecifyBboxDialogFragment) this.primary;
      View progressContainer = fragment.progressContainer;
      if (progressContainer == null) {
         Objects2.throwUninitialized("progressContainer");
         throw null;
      }

      progressContainer.setVisibility(8);
      TextView textView = fragment.tvText;
      if (textView == null) {
         Objects2.throwUninitialized("tvText");
         throw null;
      }

      textView.setText(message);
      View textContainer = fragment.tvText;
      if (textContainer == null) {
         Objects2.throwUninitialized("tvText");
         throw null;
      }

      textContainer.setVisibility(0);
   }

   // Value types 10 (class reference) and 13 (array) need a structural check instead of type equality.
   public final boolean hasExpectedType(ConstantValue constant, TypeRef expectedType, ValueProto value) {
      // Types other than class references and arrays pass only when the constant's type equals the
      // expected type.
      TypeMembers module = (TypeMembers) this.primary;
      ValueType type = value.type;
      int mapped;
      if (type == null) {
         mapped = -1;
      } else {
         mapped = as.$SwitchMap$unnamed$i65[type.ordinal()];
      }

      if (mapped != 10) {
         if (mapped != 13) {
            return Objects2.areEqual(constant.getType(module), expectedType);
         }

         if (constant instanceof ArrayValue) {
            Object elements = ((ArrayValue) constant).value;
            // The deserialized array must have as many elements as the serialized one, because
            // elements are paired with their protos by index.
            if (((List) elements).size() == value.arrayElements.size()) {
               TypeRef elementType = module.builtIns().arrayElementType(expectedType);
               if (elementType != null) {
                  Collection collection = (Collection) elements;
                  IntSpan indices = new SteppedIntSpan(0, collection.size() - 1, 1);
                  // An empty array passes, through either this check or the first hasNextValue
                  // test.
                  if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                     return true;
                  }

                  Iterator iterator = indices.iterator();
                  ConstantValue element;
                  ValueProto elementProto;
                  do {
                     IntSpanIterator spanIterator = (IntSpanIterator) iterator;
                     if (!spanIterator.hasNextValue) {
                        return true;
                     }

                     int index = spanIterator.nextInt();
                     element = (ConstantValue) ((List) elements).get(index);
                     elementProto = (ValueProto) value.arrayElements.get(index);
                  } while (this.hasExpectedType(element, elementType, elementProto));
               }

               return false;
            }
         }

         BindingLog.failWithValue("Deserialized ArrayValue should have the same number of elements as the original array value: ", constant);
         return false;
      }

      ClassifierInfo classifier = expectedType.constructor().declaration();
      AbstractDescriptor descriptor;
      if (classifier instanceof AbstractDescriptor) {
         descriptor = (AbstractDescriptor) classifier;
      } else {
         descriptor = null;
      }

      // A class reference passes when the expected type's classifier is not a class descriptor, or
      // when it is the built-in KClass.
      if (descriptor == null) {
         return true;
      }

      Name checkedName = BuiltinChecks.DEFAULT_NAME;
      if (BuiltinChecks.isBuiltinClass(descriptor, BuiltinNames.KCLASS)) {
         return true;
      }

      return false;
   }

   /**
    * Tries to find a chain of registered migrations. If one exists, it drops FTS sync triggers,
    * runs the chain, validates the schema and records the identity. Without a chain it either
    * rebuilds the work tables from scratch or throws. A null config skips the search and goes
    * straight to the fallback check.
    */
   public final void migrate(SupportDatabase database, int fromVersion, int toVersion) {
      ByteTag openHelper = (ByteTag) this.secondary;
      DatabaseConfig config = (DatabaseConfig) this.primary;
      int callbackIndex = 0;
      if (config != null) {
         MigrationContainer container = config.migrationContainer;
         List migrations;
         // Walks the registered migrations from fromVersion towards toVersion; null when no path exists.
         findPath: {
            if (fromVersion != toVersion) {
               boolean upgrade = toVersion > fromVersion;
               ArrayList path = new ArrayList<>();
               int current = fromVersion;
               while (upgrade ? current < toVersion : current > toVersion) {
                  TreeMap targets = (TreeMap) ((HashMap) container.migrations).get(current);
                  if (targets != null) {
                     // Upgrades try targets from highest down and downgrades from lowest up, so
                     // each step jumps as far as possible without passing toVersion; with 1→2, 1→3
                     // and 3→4 registered, going from 1 to 4 uses 1→3 then 3→4.
                     Iterator iterator = (upgrade ? targets.descendingKeySet() : targets.keySet()).iterator();
                     boolean found;
                     while (true) {
                        if (!iterator.hasNext()) {
                           found = false;
                           break;
                        }

                        Integer target = (Integer) iterator.next();
                        int targetVersion = target;
                        if (upgrade ? targetVersion <= toVersion && targetVersion > current : targetVersion >= toVersion && targetVersion < current) {
                           path.add(targets.get(target));
                           found = true;
                           current = targetVersion;
                           break;
                        }
                     }

                     if (found) {
                        continue;
                     }
                  }

                  // Reached when some intermediate version has no usable target; a null list sends
                  // control to the destructive fallback below.
                  migrations = null;
                  break findPath;
               }

               migrations = path;
            } else {
               migrations = Collections.EMPTY_LIST;
            }
         }

         if (migrations != null) {
            ArrayList triggerNames = new ArrayList<>();
            Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");

            try {
               // All trigger names are read and the cursor closed before any DROP runs.
               while (cursor.moveToNext()) {
                  triggerNames.add(cursor.getString(0));
               }
            } finally {
               cursor.close();
            }

            for (String triggerName : (ArrayList<String>) triggerNames) {
               if (triggerName.startsWith("room_fts_content_sync_")) {
                  database.execSQL("DROP TRIGGER IF EXISTS ".concat(triggerName));
               }
            }

            // Migrations run in path order, each building on the schema left by the one before.
            for (SchemaMigration migration : (List<SchemaMigration>) migrations) {
               migration.migrate(database);
            }

            ValidationResult result = ByteTag.validate(database);
            if (result.isValid) {
               this.createMasterTable(database);
               return;
            }

            BindingLog.failWithDetail("Migration didn't properly handle: ", result.message);
            return;
         }
      }

      DatabaseConfig currentConfig = (DatabaseConfig) this.primary;
      // Tables are dropped and recreated only when a config exists and either the version goes
      // down with flag k set, or flag j is off.
      if (currentConfig != null && (fromVersion > toVersion && currentConfig.k || !currentConfig.j)) {
         database.execSQL("DROP TABLE IF EXISTS `Dependency`");
         database.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
         database.execSQL("DROP TABLE IF EXISTS `WorkTag`");
         database.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
         database.execSQL("DROP TABLE IF EXISTS `WorkName`");
         database.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
         database.execSQL("DROP TABLE IF EXISTS `Preference`");
         WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) openHelper.database;
         if (workDatabase.mCallbacks != null) {
            int size = workDatabase.mCallbacks.size();

            for (; callbackIndex < size; ++callbackIndex) {
               ((AbstractAdapter) workDatabase.mCallbacks.get(callbackIndex)).getClass();
            }
         }

         ByteTag.createTables(database);
         return;
      }

      ErrorReporter.throwIllegalState(StringConcat.concat(fromVersion, toVersion, "A migration from ", " to ", " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."));
   }

   /**
    * A result's file becomes the dialog's photo, gets its thumbnail loaded and enables saving;
    * without a result a non-null error is shown as a long toast. If both are null, nothing
    * happens.
    */
   @Override
   public final void onResult(NamedValue result, String error) {
      Context context = (Context) this.secondary;
      WaypointEditDialog dialog = (WaypointEditDialog) this.primary;
      Objects.toString(result);
      if (result != null) {
         dialog.loadThumbnail(context, dialog.photoFile = (File) result.value);
         View saveButton = dialog.saveButton;
         if (saveButton != null) {
            saveButton.setEnabled(true);
         }
      } else if (error != null) {
         Toast.makeText(context, error, 1).show();
      }

   }

   @Override
   public final void openImportedData(LoadResult result) {
      ImportGeoDataActivity activity = (ImportGeoDataActivity) this.primary;
      // An error status, or an activity that is finishing or destroyed, shows the error message
      // instead of starting the import for the Uri in secondary.
      if ((LoadStatus) result.status == LoadStatus.ERROR || activity.isFinishing() || activity.isDestroyed()) {
         String message = activity.getString(R.string.error_occurred);
         activity.showError(message);
      } else {
         (new ImportTask(activity, (Uri) this.secondary)).execute(new Void[0]);
      }

   }

   @Override
   public final void renameTrack(long trackId, long parentId, String name) {
      // Renaming and moving are one update; the number of affected rows is ignored, so an unknown
      // id changes nothing without notice.
      SQLiteDatabase db = ((TrackDatabase) this.primary).db;
      ContentValues values = new ContentValues();
      values.put("name", name);
      values.put("parentId", Long.valueOf(parentId));
      db.update("tracks", values, "_id=?", new String[]{String.valueOf(trackId)});
   }

   @Override
   public final void transformPoint(double x, double y, GeoPoint4 target) {
      Provider2 transformer = (Provider2) this.primary;
      // The result buffer is shared by every call on this instance, so calls must not overlap.
      double[] result = (double[]) this.secondary;
      transformer.transform(2193, x, y, result, true, true);
      double latitude = result[1];
      double longitude = result[0];
      target.latitude = latitude;
      target.longitude = longitude;
   }

   /**
    * The manager is looked up once and cached in secondary; if the context has no AutofillManager
    * service, an IllegalStateException is raised.
    */
   public final AutofillManager getAutofillManager() {
      AutofillManager autofillManager = (AutofillManager) this.secondary;
      if (autofillManager == null) {
         AutofillManager systemService = ((Context) this.primary).getSystemService(AutofillManager.class);
         if (systemService != null) {
            this.secondary = systemService;
            return systemService;
         }

         ErrorReporter.throwIllegalState("Could not locate AutofillManager from context");
         return null;
      }

      return autofillManager;
   }

   public final AutofillId getAutofillId2(long virtualId) {
      // ContentCaptureSession.newAutofillId exists from API 29; below that the method returns
      // null.
      if (Build.VERSION.SDK_INT >= 29) {
         return ContentCaptureCompat.newAutofillId((ContentCaptureSession) this.primary, ((View) this.secondary).getAutofillId(), virtualId);
      }

      return null;
   }

   @Override
   public final void onLoadFinished(TileSource4 source, String message) {
      SpecifyBboxDialogFragment fragment = (SpecifyBboxDialogFragment) this.primary;
      Activity activity = fragment.getActivity();
      // Tiles are loaded only while the activity is alive, but the progress view is hidden in
      // every case.
      if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
         ScreenTileMapView2 mapView = fragment.mapView;
         if (mapView == null) {
            Objects2.throwUninitialized("mapView");
            throw null;
         }

         mapView.loadTileSource(activity, (File) this.secondary, source, fragment.mapListener, 1.0, 1.0, 2);
      }

      View progressContainer = fragment.progressContainer;
      if (progressContainer == null) {
         Objects2.throwUninitialized("progressContainer");
         throw null;
      }

      progressContainer.setVisibility(8);
   }

   @Override
   public final Long findTrackId(String name, long parentId) {
      // Only rows with itemType 1 are matched, and the query is limited to one row, so when names
      // repeat the first row SQLite returns wins.
      Cursor cursor = ((TrackDatabase) this.primary).db.query("tracks", new String[]{"_id"}, "name=? AND parentId=? AND itemType=?", new String[]{name, String.valueOf(parentId), "1"}, null, null, null, "1");
      Long trackId;
      try {
         trackId = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            MapUiUtils.closeQuietly(cursor, e);
         }
      }

      cursor.close();
      return trackId;
   }

   @Override
   public final Long findIdByName(String name) {
      return ((TrackDatabase) this.primary).findIdByName(name);
   }

   /**
    * The cached manager is reused; if the system returns null, nothing is cached and the next call
    * tries again.
    */
   public final ClipboardManager getClipboard() {
      ClipboardManager clipboard = (ClipboardManager) this.secondary;
      if (clipboard == null) {
         Object systemService = ((Context) this.primary).getSystemService("clipboard");
         clipboard = (ClipboardManager) systemService;
         this.secondary = clipboard;
      }

      return clipboard;
   }

   // Recursively halves the geodesic between both points until no segment is longer than maxDistance.
   public final ArrayList computeIntermediatePoints(GeoPointBase from, GeoPointBase to, double maxDistance) {
      GeoDistance geoDistance = (GeoDistance) this.secondary;
      double distance = geoDistance.distance(from, to);
      ArrayList points = new ArrayList<>();
      // Points come out in order from the start to the end, never including either endpoint. For a
      // 250-unit line with a maximum of 100, the first midpoint lies at 125, each 125-unit half is
      // split once more, and the result has three points 62.5 apart.
      if (distance > maxDistance) {
         double bearing = GeoDistance.bearing(from, to);
         double segmentDistance = geoDistance.distance(from, to);
         GeoPoint4 midpoint = new GeoPoint4();
         ((GeodesicCalculator) this.primary).destination(from, segmentDistance / 2.0, bearing, midpoint);
         points.add(midpoint);
         ArrayList before = this.computeIntermediatePoints(from, midpoint, maxDistance);
         if (!before.isEmpty()) {
            points.addAll(0, before);
         }

         ArrayList after = this.computeIntermediatePoints(midpoint, to, maxDistance);
         if (!after.isEmpty()) {
            points.addAll(after);
         }
      }

      return points;
   }

   /**
    * Every entry goes into the registry; a KeyedEntry is also indexed by key, otherwise a
    * WrappedEntry by its wrapped value. Other entries are only registered, and the KeyedEntry test
    * comes first.
    */
   public final void registerEntry(Entry entry) {
      EntryIndex index = (EntryIndex) this.secondary;
      ((EntryRegistry) this.primary).add(entry);
      if (entry instanceof KeyedEntry) {
         index.addKeyed((KeyedEntry) entry);
         return;
      }

      if (entry instanceof WrappedEntry) {
         index.addValue(((WrappedEntry) entry).value);
      }
   }

   public final void createMasterTable(SupportDatabase database) {
      // The fixed id 42 with INSERT OR REPLACE keeps a single row, so repeated calls overwrite the
      // same identity hash.
      database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
   }

   static {
      KeyedEntry keyedEntry = new KeyedEntry((byte) 6);
      DEFAULT_KEYED_ENTRY = keyedEntry;
      SimpleEntry simpleEntry = new SimpleEntry((byte) 6);
      DEFAULT_SIMPLE_ENTRY = simpleEntry;
   }
}
