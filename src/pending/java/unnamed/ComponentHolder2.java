/*
 * Three untyped slots, primary, secondary and state, are shared by many unrelated roles. Each
 * constructor or caller fills the slots with the objects one role needs, and that role's methods
 * cast them back. The roles include a per-thread value store, a dependency orderer, key builders
 * that check size and ID requirement and derive an output prefix, a media sample forwarder, IME
 * and span-deletion helpers for editable text, flag collection and an emoji trie scanner. A method
 * works only when the slots hold the types it casts to, so the holder must be built for that role
 * before the role's methods are called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.LocaleList;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.miberen.mapapp.ScreenTileMapView2;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentHolder2 implements TileSourceListener, LayerAttachment, ResultCallback, TaskSupplier, ResultListener, AdFailListener {
   /**
    * What each slot means depends on the role the holder was built for; a slot holding an object
    * of another type makes the cast in the calling method throw.
    */
   public Object primary;
   public Object secondary;
   public Object state;
   public static ComponentHolder2 sharedInstance;
   public static ComponentHolder2 defaultInstance;

   /**
    * Opens the preferences file named app_set_id_storage with mode 0; storeLastUsedTime writes its
    * timestamp here.
    */
   public static final SharedPreferences getPreferences(Context context) {
      return context.getSharedPreferences("app_set_id_storage", 0);
   }

   public static final void storeLastUsedTime(Context context) throws AppSetIdException {
      SharedPreferences preferences = getPreferences(context);
      long currentTimeMillis = System.currentTimeMillis();
      // commit() writes synchronously and returns whether it succeeded, so a failed write is
      // caught here instead of being lost as it would be with apply().
      if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
         // The package name is added to the log line only when it is non-empty; the thrown
         // exception carries just the generic message.
         String packageName = String.valueOf(context.getPackageName());
         Log.e("AppSet",
                 packageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(packageName)
                 : new String("Failed to store app set ID last used time for App "));
         throw new AppSetIdException("Failed to store the app set ID last used time.");
      }
   }

   @Override
   public final Task2 submitTask() {
      // The task is returned at once, while the DispatchRunnable built from this holder, the
      // source and the byte 22 runs later on the ExecutorService that state must hold.
      TaskSource taskSource = new TaskSource();

      ((ExecutorService) this.state).execute(new DispatchRunnable(this, taskSource, (byte) 22));
      return taskSource.task;
   }

   /**
    * Orders nodes depth first. secondary is the output list in dependency order and state is the
    * set of nodes currently being visited, so meeting a node that is still in that set means a
    * cycle.
    */
   public final void visitDependency(SpanVisitor node) {
      HashSet visitedNodesSet = (HashSet) this.state;
      ArrayList visitedNodes = (ArrayList) this.secondary;
      // A node already in the output list is skipped, so a shared dependency is visited only once.
      if (!visitedNodes.contains(node)) {
         if (!visitedNodesSet.contains(node)) {
            visitedNodesSet.add(node);
            // onLayout receives this holder, so any visitDependency calls made from it run while
            // node is marked in progress, and nodes they add land in the list before node itself.
            node.onLayout(this);
            visitedNodesSet.remove(node);

            if (!visitedNodes.contains(node)) {
               // Nodes whose class is a LeadingDependency go to the front of the list instead of
               // the end, ahead of everything ordered so far.
               if (LeadingDependency.class.isAssignableFrom(node.getClass())) {
                  visitedNodes.add(0, node);
               } else {
                  visitedNodes.add(node);
               }
            }
         } else {
            // The message includes the in-progress set, which holds the chain being walked when
            // the cycle was met.
            CryptoHelper.failWithDetails("Cyclic dependency chain found: ", visitedNodesSet);
         }
      }
   }

   public final void postTask(Runnable runnable) {
      ((TaskRunner) this.primary).execute(runnable);
   }

   /**
    * Per-thread value. The main thread uses the state slot directly; every other thread looks up
    * its own entry in the ThreadValueMap held by the AtomicReference in primary, which the byte
    * constructor sets up for 15. A thread that never set a value gets null.
    */
   public final Object getValue() {
      long threadId = MathClamp.currentThreadId();
      if (threadId == MainThread.MAIN_THREAD_ID) {
         return state;
      } else {
         // Reads take no lock and see whichever map the reference holds at that moment.
         ThreadValueMap map = (ThreadValueMap) ((AtomicReference) this.primary).get();
         int index = map.indexOf(threadId);
         return index >= 0 ? map.values[index] : null;
      }
   }

   /**
    * In these two methods the state slot is read and written only on the main thread, which is why
    * that path needs no lock.
    */
   public final void setValue(Object value) {
      long threadId = MathClamp.currentThreadId();
      if (threadId == MainThread.MAIN_THREAD_ID) {
         this.state = value;
         return;
      }
      // Writers off the main thread are serialised on the lock object in secondary, so two threads
      // adding entries cannot each swap in a map and lose the other's entry.
      synchronized (secondary) {
         ThreadValueMap map = (ThreadValueMap) ((AtomicReference) this.primary).get();
         // A thread with no entry gets the map returned by map.with, which is stored back into the
         // reference; an existing entry is overwritten in place in the current map.
         int index = map.indexOf(threadId);
         if (index < 0) {
            ((AtomicReference) this.primary).set(map.with(threadId, value));
         } else {
            map.values[index] = value;
         }
      }
   }

   /**
    * Runs when loading a new engine fails. Under the lock of the AppContext in state, it sets
    * engineState to 1 and releases the EngineHandle in primary. When EngineFlags.reportFailures is
    * on and a reporter exists, it also reports the EventBuilder in secondary, marked unsuccessful.
    */
   @Override
   public final void onEngineLoadFailed() {
      ClassIdMapper.log("loadNewJavascriptEngine (failure): Trying to acquire lock");
      synchronized (((AppContext) this.state).lock) {
         ClassIdMapper.log("loadNewJavascriptEngine (failure): Lock acquired");
         ((AppContext) this.state).engineState = 1;
         ClassIdMapper.log("Failed loading new engine. Marking new engine destroyable.");
         ((EngineHandle) this.primary).release();
         if ((Boolean) EngineFlags.reportFailures.get()) {
            EventReporter reporter = (EventReporter) ((AppContext) this.state).reporter;
            if (reporter != null) {
               EventBuilder event = (EventBuilder) this.secondary;
               event.setMessage("Failed loading new engine");
               event.setSuccess(false);
               reporter.report(event.build());
            }
         }
      }

      ClassIdMapper.log("loadNewJavascriptEngine (failure): Lock released");
   }

   /**
    * Runs once the owned purchases have loaded: state holds the BillingManager, secondary the
    * MapViewModel and primary the Context.
    */
   @Override
   public final void initializeSession(LoadResult loadState) {
      BillingManager billingManager = (BillingManager) this.state;
      MapViewModel mapViewModel = (MapViewModel) this.secondary;
      // Any status other than ERROR counts as success, not only one specific success value.
      mapViewModel.successful = (LoadStatus) loadState.status != LoadStatus.ERROR;

      Context context = (Context) this.primary;
      mapViewModel.state = billingManager.checkState(context);

      // Register the view model as an observer
      billingManager.observers.add(mapViewModel);
   }

   /**
    * Forwards one sample. secondary must hold the zc9 stored by onResult and state the ms7 track
    * it created, so onResult has to run first.
    */
   @Override
   public final void onError(ParsableBytes data) {
      GlobalState.checkNotNull((zc9) this.secondary);
      int version = BuildInfo.version;

      zc9 adjuster = (zc9) this.secondary;
      long timestamp;
      synchronized (adjuster) {
         long base = adjuster.c;
         // When c holds the sentinel -9223372036854775807, the timestamp comes from adjuster.d();
         // otherwise it is c plus b, read under the adjuster's lock so c and b are taken together.
         timestamp = base != -9223372036854775807L ? base + adjuster.b : adjuster.d();
      }

      zc9 current = (zc9) this.secondary;
      long offset;
      synchronized (current) {
         offset = current.b;
      }

      // Nothing is written while either value still holds the sentinel, so the data is dropped in
      // that case.
      if (timestamp != -9223372036854775807L && offset != -9223372036854775807L) {
         Format2 format = (Format2) this.primary;
         // The format is rebuilt only when the offset changed, and primary keeps the last format
         // sent through c. For example, offset 500 against a stored 0 sends a new format with
         // timeOffset 500 before the sample.
         if (offset != format.timeOffset) {
            FormatBuilder builder = new FormatBuilder(format);
            builder.timeOffset = offset;
            Format2 updated = new Format2(builder);
            this.primary = updated;
            ((ms7) this.state).c(updated);
         }

         // The remaining byte count is taken before f is called and reused for a, so both calls
         // use the same size.
         int size = data.bytesLeft();
         ((ms7) this.state).f(size, data);
         ((ms7) this.state).a(timestamp, 1, size, 0, null);
      }
   }

   /**
    * Prepares the holder for onError: it stores the input as secondary, prepares and validates the
    * header, creates a track from the header's trackId and 5, keeps that track in state and sends
    * it the Format2 held in primary.
    */
   @Override
   public final void onResult(zc9 input, MediaFormat2 formatInfo, MediaHandler alacHeader) {
      this.secondary = input;
      alacHeader.prepare();
      alacHeader.validate();
      ms7 output = formatInfo.createTrack(alacHeader.trackId, 5);

      this.state = output;
      output.c((Format2) this.primary);
   }

   /**
    * postInvalidate may be called from any thread and schedules a redraw of the map view in
    * primary; the activity in secondary then receives the MapControl held in state.
    */
   @Override
   public final void onUpdate(TileSource4 source, String value) {
      ((ScreenTileMapView2) this.primary).postInvalidate();
      ((PageCounterMapActivity) this.secondary).mapController = (MapControl) this.state;
   }

   /**
    * Only the message is used; it is pushed into the activity's errorMessage holder.
    */
   @Override
   public final void onValueChanged(TileSource4 source, TileState tileState, String message) {
      ((PageCounterMapActivity) this.secondary).errorMessage.setValue(message);
   }

   /**
    * Caches an st3 built from the default LocaleList. It is rebuilt when there is no cache or when
    * the default list is a different object than the one kept in primary; the check compares
    * references, so an equal but newly returned list also causes a rebuild.
    */
   public final st3 getLocales() {
      LocaleList localeList = LocaleList.getDefault();
      st3 locales;
      // The ByteConstant in state serves as the lock, so concurrent callers never see primary and
      // secondary from different rebuilds.
      synchronized ((ByteConstant) this.state) {
         locales = (st3) this.secondary;
         if (locales == null || localeList != (LocaleList) this.primary) {
            int size = localeList.size();
            ArrayList entries = new ArrayList<>(size);

            for (int i = 0; i < size; i++) {
               entries.add(new LocaleEntry(localeList.get(i)));
            }

            locales = new st3(entries);
            this.primary = localeList;
            this.secondary = locales;
         }
      }
      return locales;
   }

   /**
    * General constructor: the role the holder plays depends entirely on what the caller passes in.
    */
   public ComponentHolder2(Object first, Object second, Object third) {
      this.primary = first;
      this.secondary = second;
      this.state = third;
   }

   /**
    * Fills the slots for a role chosen by index. 15 sets up the per-thread store with an empty map
    * and a lock object, 24 makes three empty lists and 13 puts a LongStore in primary. Every other
    * value puts a ByteConstant in state, which getLocales locks on.
    */
   public ComponentHolder2(byte index) {
      switch (index) {
         case 13:
            {
               long[] values = LongArrayConstants.VALUES;
               this.primary = new LongStore();
            }
            break;
         case 15:
            this.primary = new AtomicReference<>(MapUiUtils.emptyThreadMap);
            this.secondary = new Object();
            break;
         case 24:
            this.primary = new ArrayList<>();
            this.secondary = new ArrayList<>();
            this.state = new ArrayList<>();
            break;
         default:
            this.state = new ByteConstant((byte) 8);
      }
      return;
   }

   public ComponentHolder2() {}

   /**
    * Stores a range, an array of lists and a reflective Method in primary, secondary and state.
    */
   public ComponentHolder2(IndexRange range, List[] sequence, Method member) {
      primary = range;
      secondary = sequence;
      state = member;
   }

   /**
    * Starts the media role: primary gets a Format2 carrying the given string as its MIME type,
    * which onResult later sends to the track.
    */
   public ComponentHolder2(String message) {
      FormatBuilder fmt = new FormatBuilder();
      fmt.setMimeType(message);

      this.primary = new Format2(fmt);
   }

   /**
    * Builds an AES-GCM key from the parameters in primary, the key material in secondary and the
    * optional Integer ID requirement in state. Each failed check reports an error and returns
    * null.
    */
   public final GcmKey buildAesGcmKey() {
      GcmParams params = (GcmParams) this.primary;
      if (params != null) {
         TypedHolder key = (TypedHolder) this.secondary;
         if (key != null) {
            // The material must be exactly keySizeBytes long; for example, parameters for 16 bytes
            // reject 32 bytes of material.
            if (params.keySizeBytes == ((ByteWrapper) key.value).data.length) {
               Mode3 variant = params.variant;

               ByteWrapper outputPrefix;
               Mode3 noIdVariant = Mode3.NO_PREFIX;
               // The ID requirement must be present exactly when the variant is not NO_PREFIX, so
               // the parameters and the key agree on whether output is prefixed.
               if (variant != noIdVariant && state == null) {
                  CryptoHelper.fail("Cannot create key without ID requirement with parameters with ID requirement");
                  return null;
               } else if (variant == noIdVariant && state != null) {
                  CryptoHelper.fail("Cannot create key with ID requirement with parameters without ID requirement");
                  return null;
               } else {
                  // NO_PREFIX gives an empty prefix. The other variants give five bytes: a marker
                  // byte 0 or 1 followed by the ID in big-endian order, so ID 258 with PREFIX_ONE
                  // yields 01 00 00 01 02.
                  if (variant == noIdVariant) {
                     outputPrefix = ByteWrapper.of(new byte[0]);
                  } else if (variant == Mode3.PREFIX_ZERO) {
                     outputPrefix = ByteWrapper.of(
                             ByteBuffer.allocate(5).put((byte) 0).putInt((int) state).array());
                  } else if (variant == Mode3.PREFIX_ONE) {
                     outputPrefix = ByteWrapper.of(
                             ByteBuffer.allocate(5).put((byte) 1).putInt((int) state).array());
                  } else {
                     BindingLog.failUnknown("Unknown AesGcmParameters.Variant: ", ((GcmParams) this.primary).variant);
                     return null;
                  }

                  return new GcmKey((GcmParams) this.primary, key, outputPrefix, (Integer) state);
               }
            } else {
               CryptoHelper.fail("Key size mismatch");
               return null;
            }
         }
      }

      CryptoHelper.fail("Cannot build without parameters and/or key material");
      return null;
   }

   /**
    * Collects the names of missing required properties into one message, while the bytes in
    * secondary are optional and may be null. With both backend name and priority unset, the
    * message reads "Missing required properties: backendName priority".
    */
   public final BackendConfig buildConfig() {
      String missingProps = "";
      if ((String) this.primary == null) {
         missingProps = missingProps + " backendName";
      }

      if ((PriorityLevel) this.state == null) {
         missingProps = missingProps + " priority";
      }

      if (!missingProps.isEmpty()) {
         StateErrors.fail("Missing required properties:" + missingProps);
         return null;
      } else {
         return new BackendConfig((String) this.primary, (byte[]) this.secondary, (PriorityLevel) this.state);
      }
   }

   /**
    * Uses the same checks and prefix rules as buildAesGcmKey for HMAC parameters; here both
    * PREFIX_ZERO and PREFIX_ZERO_ALT take marker byte 0.
    */
   public final HmacSecretKey buildHmacKey() {
      HmacParams params = (HmacParams) this.primary;
      if (params != null) {
         TypedHolder key = (TypedHolder) this.secondary;
         if (key != null) {
            if (params.keySizeBytes == ((ByteWrapper) key.value).data.length) {
               ByteWrapper outputPrefix;
               HmacVariant variant = params.variant;
               HmacVariant noIdVariant = HmacVariant.NO_PREFIX;
               if (variant != noIdVariant && state == null) {
                  CryptoHelper.fail("Cannot create key without ID requirement with parameters with ID requirement");
                  return null;
               } else if (variant == noIdVariant && state != null) {
                  CryptoHelper.fail("Cannot create key with ID requirement with parameters without ID requirement");
                  return null;
               } else {
                  if (variant == noIdVariant) {
                     outputPrefix = ByteWrapper.of(new byte[0]);
                  } else if (variant != HmacVariant.PREFIX_ZERO_ALT && variant != HmacVariant.PREFIX_ZERO) {
                     if (variant == HmacVariant.PREFIX_ONE) {
                        outputPrefix =
                                ByteWrapper.of(
                                        ByteBuffer
                                                .allocate(5)
                                                .put((byte) 1)
                                                .putInt((int) state)
                                                .array());
                     } else {
                        BindingLog.failUnknown(
                                "Unknown HmacParameters.Variant: ", ((HmacParams) this.primary).variant);
                        return null;
                     }
                  } else {
                     outputPrefix =
                            ByteWrapper.of(ByteBuffer.allocate(5).put((byte) 0).putInt((int) state).array());
                  }

                  return new HmacSecretKey((HmacParams) this.primary, key, outputPrefix, (Integer) state);
               }
            } else {
               CryptoHelper.fail("Key size mismatch");
               return null;
            }
         }
      }

      CryptoHelper.fail("Cannot build without parameters and/or key material");
      return null;
   }

   /**
    * Uses the same checks and prefix rules as buildHmacKey, applied to AES-CMAC parameters and
    * producing a CmacKey.
    */
   public final CmacKey buildAesCmacKey() {
      CmacParams params = (CmacParams) this.primary;
      if (params != null) {
         TypedHolder key = (TypedHolder) this.secondary;
         if (key != null) {
            if (params.keySizeBytes == ((ByteWrapper) key.value).data.length) {
               CmacVariant variant = params.variant;
               ByteWrapper outputPrefix;
               CmacVariant noIdVariant = CmacVariant.NO_PREFIX;
               if (variant != noIdVariant && state == null) {
                  CryptoHelper.fail("Cannot create key without ID requirement with parameters with ID requirement");
                  return null;
               } else if (variant == noIdVariant && state != null) {
                  CryptoHelper.fail("Cannot create key with ID requirement with parameters without ID requirement");
                  return null;
               } else {
                  if (variant == noIdVariant) {
                     outputPrefix = ByteWrapper.of(new byte[0]);
                  } else if (variant != CmacVariant.PREFIX_ZERO_ALT && variant != CmacVariant.PREFIX_ZERO) {
                     if (variant == CmacVariant.PREFIX_ONE) {
                        outputPrefix =
                                ByteWrapper.of(
                                        ByteBuffer
                                                .allocate(5)
                                                .put((byte) 1)
                                                .putInt((int) state)
                                                .array());
                     } else {
                        BindingLog.failUnknown(
                                "Unknown AesCmacParametersParameters.Variant: ",
                                ((CmacParams) this.primary).variant);
                        return null;
                     }
                  } else {
                     outputPrefix =
                            ByteWrapper.of(ByteBuffer.allocate(5).put((byte) 0).putInt((int) state).array());
                  }

                  return new CmacKey((CmacParams) this.primary, key, outputPrefix, (Integer) state);
               }
            } else {
               CryptoHelper.fail("Key size mismatch");
               return null;
            }
         }
      }

      CryptoHelper.fail("Cannot build without parameters and/or key material");
      return null;
   }

   /**
    * When secondary is unset, this raises an uninitialized-property error, and the throw after it
    * keeps the method from returning even if that call returned.
    */
   public final KeyboardActionSet getKeyboardActions() {
      KeyboardActionSet keyboardActions = (KeyboardActionSet) this.secondary;
      if (keyboardActions != null) {
         return keyboardActions;
      }
      Objects2.throwUninitialized("keyboardActions");
      throw null;
   }

   /**
    * Accepts action codes 0 to 7. Codes 2 to 7 first require keyboardActions to be set, codes 0
    * and 1 need nothing, and any other code reports invalid ImeAction and returns false.
    */
   public final boolean handleImeAction(int imeAction) {
      if (imeAction == 7) {
         this.getKeyboardActions();
      } else if (imeAction == 2) {
         this.getKeyboardActions();
      } else if (imeAction == 6) {
         this.getKeyboardActions();
      } else if (imeAction == 5) {
         this.getKeyboardActions();
      } else if (imeAction == 3) {
         this.getKeyboardActions();
      } else if (imeAction == 4) {
         this.getKeyboardActions();
      } else if (imeAction != 1 && imeAction != 0) {
         StateErrors.fail("invalid ImeAction");
         return false;
      }

      // Code 6 moves focus with argument 1 and code 5 with argument 2, through the focus manager
      // in state, which must be set; both return true.
      if (imeAction == 6) {
         FocusNavigator focusManager = (FocusNavigator) this.state;
         if (focusManager == null) {
            Objects2.throwUninitialized("focusManager");
            throw null;
         }
         ((FocusNavigatorImpl) focusManager).moveFocus(1, true);
         return true;
      }
      if (imeAction == 5) {
         FocusNavigator focusManager = (FocusNavigator) this.state;
         if (focusManager == null) {
            Objects2.throwUninitialized("focusManager");
            throw null;
         }
         ((FocusNavigatorImpl) focusManager).moveFocus(2, true);
         return true;
      }
      // Code 7 hides the keyboard only if a controller is in primary; without one, and for every
      // other accepted code, the result is false.
      if (imeAction == 7) {
         SoftKeyboard softwareKeyboardController = (SoftKeyboard) this.primary;
         if (softwareKeyboardController != null) {
            ((PlatformSoftKeyboard) softwareKeyboardController).hide();
            return true;
         }
      }
      return false;
   }

   /**
    * Deletes around a collapsed cursor, counting beforeCursor and afterCursor in chars or, with
    * inCodePoints, in whole code points. It returns false without changes for a null editable,
    * negative counts, a selection or a broken surrogate pair.
    */
   public static boolean deleteSurroundingCodePoints(EditInputConnection inputConnection, Editable editable, int beforeCursor, int afterCursor, boolean inCodePoints) {
      if (editable != null && beforeCursor >= 0 && afterCursor >= 0) {
         int start = Selection.getSelectionStart(editable);
         int end = Selection.getSelectionEnd(editable);
         if (start != -1 && end != -1 && start == end) {
            int newStart;
            int newEnd;
            int n;
            // Backward walk example: the text is 'a' plus a surrogate pair, the cursor is at 3 and
            // beforeCursor is 1. The low surrogate at 2 sets foundSurrogate, and the high
            // surrogate at 1 completes the pair and drops the count to 0, so newStart is 1 and the
            // whole pair is covered.
            if (inCodePoints) {
               int cpStart = Math.max(beforeCursor, 0);
               int cp = start;
               n = editable.length();

               // walk backwards over whole code points; -1 marks a broken surrogate pair
               if (cp >= 0 && n >= cp && cpStart >= 0) {
                  cp = start;
                  boolean foundSurrogate = false;

                  while (true) {

                     if (cpStart == 0) {
                        newStart = cp;
                        break;
                     }

                     cp--;

                     // Running off the start clips the count instead of failing, unless half a
                     // pair is pending, so deleting 5 code points before cursor 2 yields newStart
                     // 0.
                     if (cp < 0) {
                        if (!foundSurrogate) {
                           newStart = 0;
                        } else {
                           newStart = -1;
                        }
                        break;
                     }

                     char c = editable.charAt(cp);
                     if (foundSurrogate) {
                        if (!Character.isHighSurrogate(c)) {
                           newStart = -1;
                           break;
                        }
                        --cpStart;
                        foundSurrogate = false;
                     } else {
                        if (!Character.isSurrogate(c)) {
                           --cpStart;
                        } else {
                           // In this direction a high surrogate met first has no low half after
                           // it, so the pair is broken.
                           if (Character.isHighSurrogate(c)) {
                              newStart = -1;
                              break;
                           }
                           foundSurrogate = true;
                        }
                     }
                  }
               } else {
                  newStart = -1;
               }

               // same as above, walking forwards
               cpStart = Math.max(afterCursor, 0);
               // The forward walk mirrors the backward one: a high surrogate must be followed by a
               // low one, a lone low surrogate fails, and reaching the end fails only while half a
               // pair has been read.
               cp = end;
               n = editable.length();

               if (cp >= 0 && n >= cp && cpStart >= 0) {
                  cp = end;
                  boolean foundSurrogate = false;

                  while (true) {
                     if (cpStart == 0) {
                        newEnd = cp;
                        break;
                     }
                     if (cp >= n) {
                        if (foundSurrogate) {
                           newEnd = -1;
                        } else {
                           newEnd = cp;
                        }
                        break;
                     }
                     char c = editable.charAt(cp);
                     if (foundSurrogate) {
                        if (!Character.isLowSurrogate(c)) {
                           newEnd = -1;
                           break;
                        }
                        --cpStart;
                        ++cp;
                        foundSurrogate = false;
                     } else {
                        if (!Character.isSurrogate(c)) {
                           --cpStart;
                           ++cp;
                        } else {
                           if (Character.isLowSurrogate(c)) {
                              newEnd = -1;
                              break;
                           } else {
                              ++cp;
                              foundSurrogate = true;
                           }
                        }
                     }
                  }
               } else {
                  newEnd = -1;
               }

               if (newStart == -1 || newEnd == -1) {
                  return false;
               }
            } else {
               // Char mode just clamps; for example, cursor 2 with beforeCursor 5 gives newStart
               // 0.
               newStart = Math.max(start - beforeCursor, 0);
               newEnd = Math.min(end + afterCursor, editable.length());
            }

            // removeSpansForDeletion
            RasterSpan[] dirtySpans = editable.getSpans(newStart, newEnd, RasterSpan.class);

            // The range is widened to cover every RasterSpan it touches, so such spans are removed
            // whole. The delete happens only when at least one such span exists; otherwise the
            // method returns false and the text is left unchanged.
            if (dirtySpans != null && dirtySpans.length > 0) {
               for (RasterSpan span : dirtySpans) {
                  int spanStart = editable.getSpanStart(span);
                  int spanEnd = editable.getSpanEnd(span);
                  newStart = Math.min(spanStart, newStart);
                  newEnd = Math.max(spanEnd, newEnd);
               }

               int deleteStart = Math.max(newStart, 0);
               int deleteEnd = Math.min(newEnd, editable.length());
               // Wrapping the delete in a batch edit makes the input connection treat the removal
               // as one change.
               inputConnection.beginBatchEdit();
               editable.delete(deleteStart, deleteEnd);
               inputConnection.endBatchEdit();
               return true;
            }
         } else {
            return false;
         }
      }

      return false;
   }

   /**
    * Handles a key with no modifiers at a collapsed cursor. It deletes the first RasterSpan that
    * strictly contains the cursor, or whose start (with deleteAtStart) or end equals it, and
    * returns true; otherwise nothing changes.
    */
   public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean deleteAtStart) {
      if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
         int start = Selection.getSelectionStart(editable);
         int end = Selection.getSelectionEnd(editable);
         if (start != -1 && end != -1 && start == end) {
            RasterSpan[] dirtySpans;
            int spanEnd;
            int count;
            if (!((dirtySpans = (RasterSpan[]) editable.getSpans(start, end, RasterSpan.class)) == null) && dirtySpans.length > 0) {
               count = dirtySpans.length;
               int i = 0;

               while (i < count) {
                  RasterSpan curSpan = dirtySpans[i];
                  int startSpan = editable.getSpanStart(curSpan);
                  spanEnd = editable.getSpanEnd(curSpan);
                  // Example: a span from 4 to 9 with the cursor at 9 and deleteAtStart false
                  // matches on its end, so chars 4 to 9 are deleted; with the cursor at 6 it
                  // matches because the cursor lies inside.
                  if (!(deleteAtStart ? startSpan == start : spanEnd == start) && (start <= startSpan || start >= spanEnd)) {
                     ++i;
                  } else {
                     editable.delete(startSpan, spanEnd);
                     return true;
                  }
               }
            }
         }
      }

      return false;
   }

   /**
    * A null name is reported through failNull and leaves primary unchanged, so buildConfig will
    * still see the backend name as missing.
    */
   public final void setBackendName(String name) {
      if (name == null) {
         BindingLog.failNull("Null backendName");
         return;
      }
      primary = name;
   }

   /**
    * Gathers the non-empty values of the flags listed in secondary, read through
    * ConfigStore.instance, skipping null or empty ones. It then appends whatever r73.R puts into a
    * fresh list from a fixed sequence of sources.
    */
   public final ArrayList collectFlags() {
      ArrayList flags = new ArrayList<>();
      for (ExperimentFlag flag : (ArrayList<ExperimentFlag>) this.secondary) {
         String value = (String) ConfigStore.instance.reader.read(flag);
         if (!TextUtils.isEmpty(value)) {
            flags.add(value);
         }
      }

      ArrayList experimentIds = new ArrayList<>();
      r73.R(experimentIds, new FlagFactory(4, "", "gad:dynamite_module:experiment_id"));
      r73.R(experimentIds, Lists2.A);
      r73.R(experimentIds, Lists2.B);
      r73.R(experimentIds, Lists2.C);
      r73.R(experimentIds, Lists2.D);
      r73.R(experimentIds, Lists2.E);
      r73.R(experimentIds, Lists2.U);
      r73.R(experimentIds, Lists2.F);
      r73.R(experimentIds, Lists2.M);
      r73.R(experimentIds, Lists2.N);
      r73.R(experimentIds, Lists2.O);
      r73.R(experimentIds, Lists2.P);
      r73.R(experimentIds, Lists2.Q);
      r73.R(experimentIds, Lists2.R);
      r73.R(experimentIds, Lists2.S);
      r73.R(experimentIds, Lists2.T);
      r73.R(experimentIds, Lists2.G);
      r73.R(experimentIds, Lists2.H);
      r73.R(experimentIds, Lists2.I);
      r73.R(experimentIds, Lists2.J);
      r73.R(experimentIds, Lists2.K);
      r73.R(experimentIds, Lists2.L);
      flags.addAll(experimentIds);
      return flags;
   }

   /**
    * Extends collectFlags with the non-empty values of the flags in state, then with what r73.R
    * puts into a list from Lists3.n, in that order.
    */
   public final ArrayList collectAllFlags() {
      ArrayList all = this.collectFlags();

      for (ExperimentFlag nextFlag : (ArrayList<ExperimentFlag>) this.state) {
         String runningFlagVal = (String) ConfigStore.instance.reader.read(nextFlag);
         if (!TextUtils.isEmpty(runningFlagVal)) {
            all.add(runningFlagVal);
         }
      }

      ArrayList developerTestingFlags = new ArrayList<>();
      r73.R(developerTestingFlags, Lists3.n);
      all.addAll(developerTestingFlags);
      return all;
   }

   /**
    * Caches the glyph check in node.flags. The two low bits are 0 when unchecked, 1 when there is
    * no glyph and 2 when the paint has one, and the 4 bit is kept. For example, flags 4 with a
    * glyph become 6 and the method returns true, and later calls skip the check.
    */
   public final boolean hasGlyphFor(CharSequence sequence, int start, int end, EmojiEntry node) {
      if ((node.flags & 3) == 0) {
         GlyphChecker checker = (GlyphChecker) this.state;
         AbstractHashIterator metadata = node.metadata();
         int offset = metadata.getShortAt(8);
         if (offset != 0) {
            ((ByteBuffer) metadata.map).getShort(offset + metadata.index);
         }

         // One StringBuilder per thread is reused for the text between start and end, so no
         // builder is allocated per call and threads never share one.
         ThreadLocal builderCache = GlyphChecker.builderCache;
         if (builderCache.get() == null) {
            builderCache.set(new StringBuilder());
         }

         StringBuilder builder = (StringBuilder) builderCache.get();
         builder.setLength(0);

         for (; start < end; start++) {
            builder.append(sequence.charAt(start));
         }

         boolean hasGlyph = checker.paint.hasGlyph(builder.toString());
         int keptFlags = node.flags & 4;
         node.flags = hasGlyph ? keptFlags | 2 : keptFlags | 1;
      }

      return (node.flags & 3) == 2;
   }

   /**
    * Scans sequence from start to end against the emoji trie reached through secondary's tertiary.
    * Each match goes to matcher until maxEmojiCount matches are reported or matcher.matches
    * returns false, and the method returns matcher.getResult().
    */
   public final Object processEmojiSequence(CharSequence sequence, int start, int end, int maxEmojiCount, boolean replaceAll, TextMatcher matcher) {
      EmojiTrieWalker emojiTrieParser = new EmojiTrieWalker((EmojiTrieNode) ((GeoAppController) this.secondary).tertiary);
      int codePoint = Character.codePointAt(sequence, start);
      int matchCount = 0;
      boolean continueMatching = true;
      outer:
      while (true) {
         int sequenceStart = start;
         while (start < end && matchCount < maxEmojiCount && continueMatching) {
            EmojiTrieNode next = (EmojiTrieNode) emojiTrieParser.current.children.get(codePoint);
            // 1: no match, restart after the first code point; 2: keep walking; 3: emoji found
            int action;
            // A fresh walk starts only on a code point that is a child of the root; after a miss,
            // the scan restarts one code point after where the walk began.
            if (emojiTrieParser.state != 2) {
               if (next != null) {
                  emojiTrieParser.state = 2;
                  emojiTrieParser.current = next;
                  emojiTrieParser.depth = 1;
                  action = 2;
               } else {
                  emojiTrieParser.reset();
                  action = 1;
               }
            } else if (next != null) {
               emojiTrieParser.current = next;
               emojiTrieParser.depth++;
               action = 2;
            } else if (codePoint == 65038) {
               emojiTrieParser.reset();
               action = 1;
            } else if (codePoint == 65039) {
               action = 2;
            } else {
               // A miss after a successful walk ends the candidate. It matches if the node reached
               // has an entry, and a candidate of depth 1 also needs canMatchSingle.
               EmojiTrieNode current = emojiTrieParser.current;
               if (current.entry != null) {
                  if (emojiTrieParser.depth == 1) {
                     if (!emojiTrieParser.canMatchSingle()) {
                        emojiTrieParser.reset();
                        action = 1;
                     } else {
                        emojiTrieParser.matched = emojiTrieParser.current;
                        emojiTrieParser.reset();
                        action = 3;
                     }
                  } else {
                     emojiTrieParser.matched = current;
                     emojiTrieParser.reset();
                     action = 3;
                  }
               } else {
                  emojiTrieParser.reset();
                  action = 1;
               }
            }
            emojiTrieParser.lastCodePoint = codePoint;
            if (action != 1) {
               if (action != 2) {
                  if (action == 3) {
                     // When replaceAll is false and the text already has a glyph for the emoji, it
                     // is skipped without calling matcher. start is not advanced, so the code
                     // point that ended the match starts the next walk.
                     if (!replaceAll && hasGlyphFor(sequence, sequenceStart, start, emojiTrieParser.matched.entry)) {
                        continue outer;
                     }
                     // The matcher decides whether scanning goes on, and every reported match
                     // counts toward maxEmojiCount.
                     continueMatching = matcher.matches(sequence, sequenceStart, start, emojiTrieParser.matched.entry);
                     matchCount++;
                     continue outer;
                  }
                  continue;
               }
               start = Character.charCount(codePoint) + start;
               if (start < end) {
                  codePoint = Character.codePointAt(sequence, start);
               }
               continue;
            }
            start = Character.charCount(Character.codePointAt(sequence, sequenceStart)) + sequenceStart;
            if (start < end) {
               codePoint = Character.codePointAt(sequence, start);
            }
            continue outer;
         }

         // For text that ends in the middle of a walk, the candidate is reported under the same
         // rules as in the loop; the return value of matches is not needed because scanning ends
         // here.
         if (emojiTrieParser.state == 2 && emojiTrieParser.current.entry != null
                 && (emojiTrieParser.depth > 1 || emojiTrieParser.canMatchSingle()) && matchCount < maxEmojiCount && continueMatching
                 && (replaceAll || !hasGlyphFor(sequence, sequenceStart, start, emojiTrieParser.current.entry))) {
            matcher.matches(sequence, sequenceStart, start, emojiTrieParser.current.entry);
         }

         return matcher.getResult();
      }
   }
}
