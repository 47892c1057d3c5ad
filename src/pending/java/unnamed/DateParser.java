/*
 * Gathers unrelated static helpers behind one abstract class, whose instances carry only a kind
 * byte that toString switches on. The groups are: map tile math built on shiftByZoom; status-line
 * and date parsing; packing two ints or two floats into one long, which coerceRange and
 * rangesEqual read back; compare-and-set retries; feature-flagged task scheduling; and Compose
 * functions for a message bar. Among those, coloredMessage resolves its defaults and then calls
 * snackbarBody, and conditionalContent falls back to placeholderContent. Failures in
 * parseStatusLine and sendPendingIntent leave unchecked through sneakyThrow.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.window.BackEvent;

import com.miberen.northamerica.free.R;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Matcher;

public abstract class DateParser {
    /**
     * Chooses how toString behaves: 0 uses describe(), 24 uses getPayload(), and any other value
     * falls back to Object.toString.
     */
    public final byte kind;

    public DateParser(byte kind) {
        this.kind = kind;
    }

    /**
     * Maps a latitude to a tile row with the spherical Mercator formula, in a world that is 256 <<
     * zoom pixels high.
     */
    public static int latToTileY(double latitude, byte zoom) {
        // A negative zoom makes shiftByZoom report an error and return 0, so size is 0 and the row
        // comes out as 0.
        long mapSize = shiftByZoom(zoom, 256);
        double sin = Math.sin(Math.toRadians(latitude));
        // Mercator projection, 12.566370614359172 == 4 * PI
        double relativeY = 0.5 - Math.log((sin + 1.0) / (1.0 - sin)) / 12.566370614359172;
        double size = mapSize;
        // Clamps the pixel y to [0, size], divides by the 256-pixel tile and clamps again to the
        // last row, 2^zoom - 1. Example: latitude 0 gives sin 0 and relativeY 0.5, so at zoom 1
        // the pixel is 256 of 512 and the row is 1. At latitude 90 the division by zero drives the
        // log to infinity and relativeY to minus infinity, which clamps to row 0.
        return (int) Math.min(Math.max(Math.min(Math.max(0.0, relativeY * size), size) / 256.0, 0.0), Math.pow(2.0, zoom) - 1.0);
    }

    public static int lonToTileX(double longitude, byte zoom) {
        // Maps longitude linearly, (lon + 180) / 360 of the world width, and then to a tile column
        // clamped to [0, 2^zoom - 1]. Example at zoom 2: longitude 0 gives 0.5 * 1024 / 256 =
        // column 2, and longitude 180 gives 4, clamped to 3.
        return (int) Math.min(Math.max((longitude + 180.0) / 360.0 * shiftByZoom(zoom, 256) / 256.0, 0.0), Math.pow(2.0, zoom) - 1.0);
    }

    /**
     * Scores each candidate with the dimension and keeps the largest when pickLarger is set,
     * otherwise the smallest. NaN marks "nothing chosen yet", so an empty array, or one whose
     * scores are all NaN, returns fallback.
     */
    public static final float selectFloat(ReductionDimension dimension, boolean pickLarger, Candidate[] candidates, float fallback) {
        float selected = Float.NaN;
        for (Candidate candidate : candidates) {
            float score = dimension.score(candidate);
            // With pickLarger false the test is "not greater", so equal scores replace the current
            // one and the last of several ties wins. A NaN score compares false, so it is skipped
            // when picking larger but taken when picking smaller, and the next score then replaces
            // it.
            if (Float.isNaN(selected) || pickLarger == score > selected) {
                selected = score;
            }
        }
        if (Float.isNaN(selected)) {
            return fallback;
        }
        return selected;
    }

    /**
     * Accepts three shapes: "HTTP/1.x CODE msg", "ICY CODE msg" and "SOURCETABLE CODE msg". Each
     * sets where the three-digit code starts and which protocol applies. Example: "HTTP/1.1 404
     * Not Found" gives code start 9 and end 12, code 404, HTTP_1_1 and the message "Not Found".
     */
    public static StatusLine parseStatusLine(String statusLine) {
        try {
            boolean isHttp = StringParsing.startsWith(statusLine, "HTTP/1.", false);
            Protocol protocol = Protocol.HTTP_1_0;
            Protocol http11 = Protocol.HTTP_1_1;
            int codeStart;
            if (isHttp) {
                int length = statusLine.length();
                codeStart = 9;
                // The prefix check covers only "HTTP/1.", so this ensures the minor-version digit
                // at index 7 and the space at index 8 both exist.
                if (length < 9 || statusLine.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                // The digit '0' keeps HTTP_1_0 and '1' selects HTTP_1_1. Any other character,
                // including non-digits that subtract to other values, rejects the line.
                int minorVersion = statusLine.charAt(7) - 48;
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                    }
                    protocol = http11;
                }
            } else if (StringParsing.startsWith(statusLine, "ICY ", false)) {
                // ICY lines keep the default HTTP_1_0, while SOURCETABLE lines below report
                // HTTP_1_1.
                codeStart = 4;
            } else {
                if (!StringParsing.startsWith(statusLine, "SOURCETABLE ", false)) {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                codeStart = 12;
                protocol = http11;
            }
            int length = statusLine.length();
            int codeEnd = codeStart + 3;
            // The text must contain all three code characters. For example, "ICY 20" is rejected.
            if (length < codeEnd) {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            Integer parsedCode = StringParsing.toIntOrNull(10, statusLine.substring(codeStart, codeEnd));
            if (parsedCode == null) {
                // A code that does not parse as an integer is rejected rather than defaulted.
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            int code = parsedCode;
            String message;
            // A line that ends right after the code is valid and yields an empty message. Anything
            // else must put a space after the code, and the message starts one character past it.
            if (statusLine.length() > codeEnd) {
                if (statusLine.charAt(codeEnd) != ' ') {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                message = statusLine.substring(codeStart + 4);
            } else {
                message = "";
            }
            return new StatusLine(protocol, code, message);
        } catch (Throwable thrown) {
            // Every failure, including the ProtocolExceptions above, escapes unchecked, so callers
            // see a checked exception this method does not declare.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The fraction is stripped only when the dot search finds a dot; otherwise the text goes to
     * dateFormat unchanged. ParseException from the format propagates to the caller.
     */
    public static Date parseDate(String text) throws ParseException {
        if (StringSearch.indexOf(text, '.', 0, 6) != -1) {
            Matcher matcher = GlobalDateFormats.fractionPattern.matcher(text);
            if (matcher.find()) {
                // Removes the matched span but keeps its last character. For example, if the match
                // ends just before a zone marker, only that final character survives into the
                // rejoined text.
                text = text.substring(0, matcher.start()).concat(text.substring(matcher.end() - 1));
            }
        }
        return GlobalDateFormats.dateFormat.parse(text);
    }

    /**
     * On API 34 and above the intent is sent with ActivityOptions. API 36 uses applyStartMode and
     * 34 and 35 use applyLegacyStartMode.
     */
    public static void sendPendingIntent(PendingIntent intent) {
        try {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 34) {
                try {
                    ActivityOptions options = ActivityOptions.makeBasic();
                    if (sdk >= 36) {
                        ActivityStartOptions.applyStartMode(options);
                    } else {
                        ActivityStartOptions.applyLegacyStartMode(options);
                    }
                    intent.send(options.toBundle());
                    return;
                } catch (PendingIntent.CanceledException e) {
                    Log.e("TextClassification", "error sending pendingIntent: " + intent + " error: " + e);
                    return;
                }
            }
            intent.send();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads start and end out of the packed range through SelectionUtils. subSequence throws
     * IndexOutOfBoundsException when they fall outside text or start exceeds end.
     */
    public static final String substringByRange(long range, CharSequence text) {
        final int start = SelectionUtils.startOf(range);
        final int end = SelectionUtils.endOf(range);
        return text.subSequence(start, end).toString();
    }

    public static Label makeLabel(int id, String text) {
        // The label starts with all-zero bounds and carries only its text.
        return new Label(new Bounds(0, 0, 0, 0), text);
    }

    /**
     * Resolves a call by name in this order: a scope variable first, then the built-in
     * hasOwnProperty, then an error. A variable named hasOwnProperty therefore shadows the
     * built-in. Both error paths report and return null rather than throwing.
     */
    public static Value callFunction(ExecutionScope scope, Identifier identifier, Context3 context, ArrayList<Value> args) {
        String name = identifier.name;
        if (scope.hasVariable(name)) {
            Value variable = scope.getVariable(name);
            if (variable instanceof AbstractFunction) {
                return ((AbstractFunction) variable).invoke(context, args);
            } else {
                ErrorReporter.report(PaintFactory.concat(name, " is not a function"));
                return null;
            }
        } else if ("hasOwnProperty".equals(name)) {
            // hasOwnProperty takes exactly one argument. It evaluates that argument, converts the
            // result to a string and answers whether the scope defines a variable with that name.
            ArgUtils.checkArgCount("hasOwnProperty", 1, args);
            Value property = (Value) args.get(0);
            if (scope.hasVariable(((Interpreter) context.interpreter).evaluate(context, property).asString())) {
                return Value.TRUE_VALUE;
            } else {
                return Value.FALSE_VALUE;
            }
        } else {
            ErrorReporter.report(ConcatHelpers.concatStrings("Object has no function ", name));
            return null;
        }
    }

    /**
     * A null tag makes the call a no-op, so the clock is not read at all. The recorded time comes
     * from elapsedRealtime, which counts from boot and includes deep sleep.
     */
    public static void recordTrace(Tracer tracer, TraceTag tag, String... labels) {
        if (tag == null) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        tracer.record(tag, elapsedRealtime, labels);
    }

    /**
     * Repeats compareAndSet while the field still holds expected, and returns false only once it
     * holds some other value. This overload and the next differ only in the target type.
     */
    public static boolean casRef(AtomicReferenceFieldUpdater updater, FailedFuture2 target, Object expected, Object update) {
        do {
            if (updater.compareAndSet(target, expected, update)) {
                return true;
            }
        } while (updater.get(target) == expected || updater.get(target) == expected);
        return false;
    }

    public static boolean casRef(AtomicReferenceFieldUpdater updater, Holder target, Object expected, Object update) {
        do {
            if (updater.compareAndSet(target, expected, update)) {
                return true;
            }
        } while (updater.get(target) == expected || updater.get(target) == expected);
        return false;
    }

    /**
     * Returns without wrapping or scheduling anything while the flag is off. A null flag value
     * would fail when unboxed. When the flag is on, the task is wrapped in a TaskWrapper of kind
     * 17 and registered on the wrapped future with Executors2.DIRECT.
     */
    public static void scheduleIfEnabled(ExecutableFuture future, Task task) {
        if (!(Boolean) FeatureFlags.flags.get()) {
            return;
        }

        ExecutableFuture wrapped = StatePropagator2.wrap(future);
        TaskWrapper wrapper = new TaskWrapper(task, (byte) 17);
        DirectExecutor executor = Executors2.DIRECT;
        wrapped.execute(new ExecutorTask(wrapped, wrapper, (byte) 0), executor);
    }

    /**
     * codeOf minus one equal to 0 or 1, meaning codeOf 1 or 2, maps to 7. Any other value maps to
     * 23. For example, codeOf 3 gives 2, so the result is 23.
     */
    public static int toErrorCode(ErrorCode errorCode) {
        int code = Animation3.codeOf(errorCode) - 1;
        if (code != 0 && code != 1) {
            return 23;
        }
        return 7;
    }

    /**
     * Behaves like scheduleIfEnabled, but packs callback, task and flag into a TaskResult of kind
     * 12 as the work item.
     */
    public static void scheduleWithFlag(ExecutableFuture future, TaskCallback callback, Task task, boolean flag) {
        if (!(Boolean) FeatureFlags.flags.get()) {
            return;
        }

        ExecutableFuture wrapped = StatePropagator2.wrap(future);
        TaskResult result = new TaskResult(callback, task, flag, (byte) 12);
        DirectExecutor executor = Executors2.DIRECT;
        wrapped.execute(new ExecutorTask(wrapped, result, (byte) 0), executor);
    }

    public static final NavigationEvent fromBackEvent(BackEvent event) {
        float touchX = event.getTouchX();
        float touchY = event.getTouchY();
        float progress = event.getProgress();
        int swipeEdge = event.getSwipeEdge();
        long frameTime;
        // The frame time exists on BackEvent only from API 36, so earlier versions report 0.
        if (Build.VERSION.SDK_INT >= 36) {
            frameTime = event.getFrameTimeMillis();
        } else {
            frameTime = 0L;
        }

        // NavigationEvent takes swipeEdge and progress before the touch coordinates, which is not
        // the order in which they were read.
        return new NavigationEvent(swipeEdge, progress, touchX, touchY, frameTime);
    }

    public static final void snackbarLayout(ComposableContent text, ComposableContent action, ComposableContent dismissAction, Settings2 textStyle, long actionColor, long dismissActionColor, Composer composer, int changed) {
        composer.startRestartGroup(-931325388);
        // Each parameter gets three bits after bit 0: the lower value marks "same as last time"
        // and the doubled value marks "changed". Example: all six unchanged gives 2 | 16 | 128 |
        // 1024 | 8192 | 65536 = 74898.
        int dirty = changed | (composer.changedInstance(text) ? 4 : 2) | (composer.changedInstance(action) ? 32 : 16)
                | (composer.changedInstance(dismissAction) ? 256 : 128) | (composer.changed(textStyle) ? 2048 : 1024)
                | (composer.changedLong(actionColor) ? 16384 : 8192) | (composer.changedLong(dismissActionColor) ? 131072 : 65536);
        // The body is skipped only when bit 0 is clear and the masked bits equal 74898, that is,
        // every parameter's "same" bit is set. In that case skipToGroupEnd keeps the earlier
        // output.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // Without a dismiss button the row keeps 8 of end padding. With one, the dismiss slot
            // sits flush against the edge.
            float endPadding = dismissAction == null ? 8.0F : 0.0F;
            DefaultImpls baseModifier = DefaultImpls.INSTANCE;
            Modifier3 rowModifier = Decoder.paddingOf(baseModifier, 16.0F, 0.0F, endPadding, 0.0F, 10);
            Object remembered = composer.rememberedValue();
            // The row's measure policy is built once and then read back from the slot table on
            // later compositions.
            if (remembered == ComposerEmpty.EMPTY) {
                remembered = new LayoutFactory((byte) 10);
                composer.updateRememberedValue(remembered);
            }
            DefaultMeasurePolicy rowPolicy = (DefaultMeasurePolicy) remembered;
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            Bundle2 localMap = composer.currentCompositionLocalMap();
            Modifier3 rowMaterialized = Objects2.materialize(composer, rowModifier);
            composer.endReplaceableGroup();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = Applier.FACTORY;
            // The first composition creates the layout node, and recompositions reuse the existing
            // one. Each slot below repeats this pattern.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ViewAnimations.SET_MEASURE_POLICY;
            ComposeNodeHelper.setNodeValue(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setDensity = ViewAnimations.SET_DENSITY;
            ComposeNodeHelper.setNodeValue(setDensity, composer, localMap);
            NodeSetter setCompositeKeyHash = ViewAnimations.SET_COMPOSITE_KEY_HASH;
            // The composite key hash is written only on insertion or when it differs from the
            // stored one, which avoids needless node updates.
            if (composer.inserting || !Objects2.equalsInt(composer.rememberedValue(), hashCode)) {
                PaintFactory.applyCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash);
            }
            NodeSetter setModifier = ViewAnimations.SET_MODIFIER;
            ComposeNodeHelper.setNodeValue(setModifier, composer, rowMaterialized);

            // text slot
            Modifier3 textModifier = Decoder.paddingSymmetric(StreamUtils.testTag(baseModifier, "text"), 0.0F, 6.0F, 1);
            Alignment center = Alignment2.CENTER;
            DefaultMeasurePolicy textPolicy = Painters.boxOf(center, false);
            int textHashCode = Long.hashCode(composer.compositeKeyHash);
            Bundle2 textLocalMap = composer.currentCompositionLocalMap();
            Modifier3 textMaterialized = Objects2.materialize(composer, textModifier);
            composer.endReplaceableGroup();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeNodeHelper.setNodeValue(setMeasurePolicy, composer, textPolicy);
            ComposeNodeHelper.setNodeValue(setDensity, composer, textLocalMap);
            if (composer.inserting || !Objects2.equalsInt(composer.rememberedValue(), textHashCode)) {
                PaintFactory.applyCompositeKeyHash(textHashCode, composer, textHashCode, setCompositeKeyHash);
            }
            ComposeNodeHelper.setNodeValue(setModifier, composer, textMaterialized);
            // dirty & 0xe passes on only the text parameter's state bits.
            PaintFactory.invokeContent(dirty & 0xe, text, composer, true);

            // Each optional slot uses distinct replaceable-group keys for present and absent. The
            // empty groups keep the slot structure the same shape either way.
            if (action != null) {
                composer.startReplaceableGroup(-1014168049);
                Modifier3 actionModifier = StreamUtils.testTag(baseModifier, "action");
                DefaultMeasurePolicy actionPolicy = Painters.boxOf(center, false);
                int actionHashCode = Long.hashCode(composer.compositeKeyHash);
                Bundle2 actionLocalMap = composer.currentCompositionLocalMap();
                Modifier3 actionMaterialized = Objects2.materialize(composer, actionModifier);
                composer.endReplaceableGroup();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.setNodeValue(setMeasurePolicy, composer, actionPolicy);
                ComposeNodeHelper.setNodeValue(setDensity, composer, actionLocalMap);
                if (composer.inserting || !Objects2.equalsInt(composer.rememberedValue(), actionHashCode)) {
                    PaintFactory.applyCompositeKeyHash(actionHashCode, composer, actionHashCode, setCompositeKeyHash);
                }
                ComposeNodeHelper.setNodeValue(setModifier, composer, actionMaterialized);
                // The action content sees actionColor as the content color and textStyle under
                // Sender.LOCAL_SHAPE. dirty & 0x70 forwards the action's own state bits.
                MathUtils.provideContent(new ProvidedValue[]{ContentColorProvider.LOCAL_CONTENT_COLOR.provides(new Color3(actionColor)), Sender.LOCAL_SHAPE.provides(textStyle)}, action, composer, dirty & 0x70 | 8);
                // Closes the slot's node and then its replaceable group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1013852841);
                composer.endGroup(false);
            }

            if (dismissAction != null) {
                composer.startReplaceableGroup(-1013804481);
                Modifier3 dismissModifier = StreamUtils.testTag(baseModifier, "dismissAction");
                DefaultMeasurePolicy dismissPolicy = Painters.boxOf(center, false);
                int dismissHashCode = Long.hashCode(composer.compositeKeyHash);
                Bundle2 dismissLocalMap = composer.currentCompositionLocalMap();
                Modifier3 dismissMaterialized = Objects2.materialize(composer, dismissModifier);
                composer.endReplaceableGroup();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeNodeHelper.setNodeValue(setMeasurePolicy, composer, dismissPolicy);
                ComposeNodeHelper.setNodeValue(setDensity, composer, dismissLocalMap);
                if (composer.inserting || !Objects2.equalsInt(composer.rememberedValue(), dismissHashCode)) {
                    PaintFactory.applyCompositeKeyHash(dismissHashCode, composer, dismissHashCode, setCompositeKeyHash);
                }
                ComposeNodeHelper.setNodeValue(setModifier, composer, dismissMaterialized);
                // dirty >> 3 & 0x70 moves dismissAction's state bits, 7 to 9, down to 4 to 6, the
                // position the content call expects.
                MathUtils.provideContentSingle(ContentColorProvider.LOCAL_CONTENT_COLOR.provides(new Color3(dismissActionColor)), dismissAction, composer, 8 | dirty >> 3 & 0x70);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1013535401);
                composer.endGroup(false);
            }

            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        // A non-null scope means this call can be recomposed alone. The block captures every
        // argument and the caller's original changed bits so it can replay the call.
        ScopeUpdate update = composer.endRestartGroup();
        if (update != null) {
            update.block = new SnackbarLayoutUpdate(text, action, dismissAction, textStyle, actionColor, dismissActionColor, changed);
        }
    }

    public static final void placeholderContent(Modifier3 modifier, ComposableContent content, Composer composer, int changed) {
        composer.startRestartGroup(790527681);
        int dirty;
        // When the caller already supplied a state for modifier in bits 1 and 2, that state is
        // trusted. Otherwise the composer compares the value itself. The same rule applies to
        // content in bits 4 and 5.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        // The body is skipped when bit 0 is clear and both parameters are marked "same", that is,
        // when the masked bits equal 0x12.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // Two values are remembered in a fixed order: the live value, then the setter built
            // around it. Reordering or conditionally skipping either would shift which stored
            // value each read gets.
            Object remembered = composer.rememberedValue();
            EmptyValue empty = ComposerEmpty.EMPTY;
            if (remembered == empty) {
                TypeSystemContextImpl policy = TypeSystemContextImpl.DEFAULT;
                MutableLiveValue liveValue = new MutableLiveValue(null, policy);
                composer.updateRememberedValue(liveValue);
                remembered = liveValue;
            }

            Brush2 state = (Brush2) remembered;
            Object rememberedSetter = composer.rememberedValue();
            if (rememberedSetter == empty) {
                rememberedSetter = new LambdaStateSetter(state, (byte) 24);
                composer.updateRememberedValue(rememberedSetter);
            }

            ProvidedValue[] values = new ProvidedValue[2];
            Callback callback = (Callback) rememberedSetter;
            ListState listState = Lists3.rememberList(FileExporter2.DEFAULT, composer, 6);
            CallbackRef callbackRef = ColorMatrices.rememberCallback(callback, composer, 2);
            values[0] = ProviderKeys.CALLBACK.provides(callbackRef);
            values[1] = ProviderKeys.ACTION.provides(listState);
            // The content lambda sees the remembered callback under CALLBACK and the remembered
            // list state under ACTION.
            MathUtils.provideContent(values, ComposableLambdas.composableLambda(1070596993, new ContentLambda1(modifier, state, content, listState, callback), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate update = composer.endRestartGroup();
        if (update != null) {
            update.block = new ScopeBlock(modifier, content, changed, (byte) 4);
        }
    }

    public static final void conditionalContent(Modifier3 modifier, ComposableContent content, Composer composer, int changed) {
        composer.startRestartGroup(155925518);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            boolean hasAction;
            // Picks one of four layouts from which of ACTION and CALLBACK the surrounding
            // composition provides. Each branch has its own group key so that switching between
            // them replaces the content.
            if (composer.consume(ProviderKeys.ACTION) != null) {
                hasAction = true;
            } else {
                hasAction = false;
            }

            boolean hasCallback;
            if (composer.consume(ProviderKeys.CALLBACK) != null) {
                hasCallback = true;
            } else {
                hasCallback = false;
            }

            if (hasAction) {
                if (hasCallback) {
                    composer.startReplaceableGroup(-1977187922);
                    DefaultMeasurePolicy measurePolicy = Painters.boxOf(Alignment2.CENTER, true);
                    int hashCode = Long.hashCode(composer.compositeKeyHash);
                    Bundle2 localMap = composer.currentCompositionLocalMap();
                    Modifier3 materialized = Objects2.materialize(composer, modifier);
                    composer.endReplaceableGroup();
                    if (composer.inserting) {
                        composer.createNode(Applier.FACTORY);
                    } else {
                        composer.useNode();
                    }

                    ComposeNodeHelper.setNodeValue(ViewAnimations.SET_MEASURE_POLICY, composer, measurePolicy);
                    ComposeNodeHelper.setNodeValue(ViewAnimations.SET_DENSITY, composer, localMap);
                    Integer boxedHashCode = hashCode;
                    ComposeNodeHelper.setNodeValue(ViewAnimations.SET_COMPOSITE_KEY_HASH, composer, boxedHashCode);
                    ComposeNodeHelper.initNode(composer);
                    ComposeNodeHelper.setNodeValue(ViewAnimations.SET_MODIFIER, composer, materialized);
                    // dirty >> 3 & 0xe moves content's state bits, 4 to 6, down to 1 to 3 for the
                    // single-argument call.
                    content.invoke(composer, dirty >> 3 & 0xe);
                    composer.endGroup(true);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(-1976997706);
                    ColorMatrices.actionRow(modifier, content, composer, dirty & 0x7e);
                    composer.endGroup(false);
                }
            } else if (hasCallback) {
                composer.startReplaceableGroup(-1976846922);
                FlagDefaults.actionOnly(modifier, content, composer, dirty & 0x7e);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1976716505);
                // Neither local is provided here, so placeholderContent is used, which provides
                // both before showing the content.
                placeholderContent(modifier, content, composer, dirty & 0x7e);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate update = composer.endRestartGroup();
        if (update != null) {
            update.block = new ScopeBlock(modifier, content, changed, (byte) 3);
        }
    }

    public static final void snackbarBody(Modifier3 modifier, ComposableContent action, ComposableContent dismissAction, Shape shape, long containerColor, long contentColor, long actionContentColor, long dismissActionContentColor, ComposableContent content, Composer composer, int changed) {
        composer.startRestartGroup(-1218779924);
        int dirty;
        // Each of the ten parameters gets a state group that the composer compares only when the
        // caller left it zero. Bits 10 and 11 belong to a fixed false value compared with
        // changedBoolean.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(action) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(dismissAction) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(false) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(shape) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedLong(containerColor) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedLong(contentColor) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedLong(actionContentColor) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.changedLong(dismissActionContentColor) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composer.changedInstance(content) ? 536870912 : 268435456;
        }
        // The mask selects bit 0 and the "same" bit of each of the nine groups. The body is
        // skipped only when all are "same" and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            composer.startDefaults();
            // With bit 0 of changed set and the composer not skipping, defaults are not recomputed
            // and the passed values stand.
            if ((changed & 1) != 0 && !composer.skipping()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            float elevation = Objects2.CARD_ELEVATION;
            ComposableContent surfaceContent = ComposableLambdas.composableLambda(-1343524879, new ContentLambda2(action, content, dismissAction, actionContentColor, dismissActionContentColor), composer);
            int shifted = dirty >> 9;
            // The flags move each forwarded argument's state to its position in surface's
            // parameter list. dirty >> 9 brings shape from bits 13 to 15 down to 4 to 6,
            // containerColor from 16 to 18 down to 7 to 9, and contentColor from 19 to 21 down to
            // 10 to 12. modifier keeps bits 1 to 3.
            DynamicContentKt.surface(modifier, shape, containerColor, contentColor, 0.0F, elevation, surfaceContent, composer, dirty & 0xe | 0xc30000 | shifted & 0x70 | shifted & 0x380 | shifted & 0x1c00, 80);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate update = composer.endRestartGroup();
        if (update != null) {
            update.block = new SnackbarBodyUpdate(modifier, action, dismissAction, shape, containerColor, contentColor, actionContentColor, dismissActionContentColor, content, changed);
        }
    }

    public static final void coloredMessage(ResourceKey key, Modifier3 modifier, Shape shape, long containerColor, long contentColor, long actionColor, long actionContentColor, long dismissActionContentColor, Composer composer, int changed) {
        composer.startRestartGroup(274621471);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(key) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Only key is compared by the composer. modifier and shape are always marked with 0x1b0,
        // and the colors are marked "same" unless the caller set their bits. So, with bit 0 clear,
        // an unchanged key alone makes the flags equal 38347922 and skips the body.
        int flags = dirty | 0x1b0;
        if ((changed & 0xc00) == 0) {
            flags = dirty | 0x5b0;
        }
        if ((changed & 0x6000) == 0) {
            flags |= 0x2000;
        }
        if ((0x30000 & changed) == 0) {
            flags |= 0x10000;
        }
        if ((0x180000 & changed) == 0) {
            flags |= 0x80000;
        }
        if ((0xc00000 & changed) == 0) {
            flags |= 0x400000;
        }
        if ((0x6000000 & changed) == 0) {
            flags |= 0x2000000;
        }
        Shape usedShape;
        Modifier3 usedModifier;
        long usedActionColor;
        if (composer.shouldExecute(flags & 1, (0x2492493 & flags) != 38347922)) {
            composer.startDefaults();
            int bodyFlags;
            if ((changed & 1) != 0 && !composer.skipping()) {
                composer.skipToGroupEnd();
                usedModifier = modifier;
                // flags & 0xf00003ff keeps bit 0 and the first three parameter groups, bits 1 to
                // 9, plus bits 28 to 31.
                bodyFlags = flags & 0xf00003ff;
                usedShape = shape;
            } else {
                // In this branch the shape, every color and the modifier are replaced, whatever
                // values the caller passed. actionColor and actionContentColor both come from the
                // same ACTION_COLOR entry.
                usedShape = ShapeDefaults.defaultShape(Objects2.SNACKBAR_SHAPE, composer);
                containerColor = ColorSchemeKey.colorOf(Objects2.CONTAINER_COLOR, composer);
                contentColor = ColorSchemeKey.colorOf(Objects2.CONTENT_COLOR, composer);
                ColorKey actionKey = Objects2.ACTION_COLOR;
                actionColor = ColorSchemeKey.colorOf(actionKey, composer);
                actionContentColor = ColorSchemeKey.colorOf(actionKey, composer);
                dismissActionContentColor = ColorSchemeKey.colorOf(Objects2.DISMISS_ACTION_COLOR, composer);
                usedModifier = DefaultImpls.INSTANCE;
                bodyFlags = flags & 0xf00003ff;
            }

            composer.endDefaults();
            String label = key.message.value;
            ComposableContent actionContent;
            // A message with a label gets an action button that shows it. A null label passes no
            // action content, so the layout leaves that slot out.
            if (label != null) {
                composer.startReplaceableGroup(-663815981);
                usedActionColor = actionColor;
                actionContent = ComposableLambdas.composableLambda(-1378313599, new ActionTitleLambda((byte) 1, usedActionColor, key, label), composer);
                composer.endGroup(false);
            } else {
                usedActionColor = actionColor;
                composer.startReplaceableGroup(-663517017);
                composer.endGroup(false);
                actionContent = null;
            }

            composer.startReplaceableGroup(-662974393);
            composer.endGroup(false);
            // The body gets 12 of padding and no dismiss action. Bits 7 to 9 of bodyFlags move to
            // 10 to 12, and 0x30000000 marks content as already resolved, so snackbarBody compares
            // the remaining parameters itself.
            snackbarBody(Decoder.paddingAll(usedModifier, 12.0F), actionContent, null, usedShape, containerColor, contentColor, actionContentColor, dismissActionContentColor, ComposableLambdas.composableLambda(-1266389126, new TitleLambda(key, (byte) 4), composer), composer,
                    bodyFlags << 3 & 0x1c00 | 0x30000000);
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
            usedShape = shape;
            usedActionColor = actionColor;
        }

        ScopeUpdate update = composer.endRestartGroup();
        if (update != null) {
            // After the defaults step the captured values are the resolved ones. A restart
            // therefore replays the resolved shape, modifier and colors with the original changed
            // bits.
            update.block = new ColoredMessageUpdate(key, usedModifier, usedShape, containerColor, contentColor, usedActionColor, actionContentColor, dismissActionContentColor, changed);
        }
    }

    /**
     * Puts start in the high 32 bits and end in the low 32. The mask stops a negative end from
     * sign-extending over start. Example: packRange(2, 5) is 2 << 32 | 5 = 8589934597.
     */
    public static final long packRange(int start, int end) {
        if (start < 0 || end < 0) {
            RangeChecks.fail("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        return (long) start << 32 | end & 0xffffffffL;
    }

    /**
     * Packs raw IEEE bits with first in the high half. Raw bits keep NaN payloads distinct instead
     * of collapsing them.
     */
    public static final long packFloats(float first, float second) {
        return (long) Float.floatToRawIntBits(first) << 32 | Float.floatToRawIntBits(second) & 0xffffffffL;
    }

    public static final int calculateAlignment(MeasureNode node, AlignmentLine line) {
        // The value is named child but comes from getParent(), and its alignment line and measured
        // size are what get added below.
        MeasureNode child = node.getParent();
        if (child == null) {
            Trace2.fail("Child of " + node + " cannot be null when calculating alignment line");
        }

        // A line already stored on the node is returned directly. A key stored with a null value
        // falls through to Integer.MIN_VALUE, which means "no such line".
        if (node.getAlignmentLinesHolder().getLines().containsKey(line)) {
            Integer position = (Integer) node.getAlignmentLinesHolder().getLines().get(line);
            if (position != null) {
                return position;
            }
        } else {
            int childPosition = child.getAlignmentLine(line);
            if (childPosition != Integer.MIN_VALUE) {
                // The pass flags are forced on only around remeasure() and then restored to their
                // earlier values, so a nested call does not clear a pass that was already running.
                boolean measuring = child.measuringPass;
                boolean placing = node.placingPass;
                child.measuringPass = true;
                node.placingPass = true;
                node.remeasure();
                child.measuringPass = measuring;
                node.placingPass = placing;
                // The child's position is read before remeasure. A HorizontalAlignmentLine adds
                // the low 32 bits of the packed measured size and any other line adds the high 32.
                // Example: position 10 with low half 40 gives 50.
                return childPosition + (int) (line instanceof HorizontalAlignmentLine ? child.getMeasuredSize() & 0xffffffffL : child.getMeasuredSize() >> 32);
            }
        }

        return Integer.MIN_VALUE;
    }

    /**
     * Matching uses equals, so subclasses of these overlays get -1 like any unknown class. The ids
     * are not contiguous, and both TrackOverlay and LiveTrackIconOverlay map to 5.
     */
    public static int classToTypeId(Class<?> clazz) {
        int typeId;
        if (clazz.equals(CrosshairOverlay.class)) {
            typeId = 1;
        } else if (clazz.equals(WaypointLayer.class)) {
            typeId = 2;
        } else if (clazz.equals(SelectionOverlay.class)) {
            typeId = 3;
        } else if (!clazz.equals(TrackOverlay.class) && !clazz.equals(LiveTrackIconOverlay.class)) {
            if (clazz.equals(LocationOverlay.class)) {
                typeId = 6;
            } else if (clazz.equals(GotoOverlay.class)) {
                typeId = 7;
            } else if (clazz.equals(RouteOverlay.class)) {
                typeId = 9;
            } else if (clazz.equals(RouteOverlay2.class)) {
                typeId = 10;
            } else if (clazz.equals(OverlayItemAdapter.class)) {
                typeId = 29;
            } else if (clazz.equals(RouteOverlay3.class)) {
                typeId = 30;
            } else if (clazz.equals(ScaleBarOverlay.class)) {
                typeId = 11;
            } else if (clazz.equals(GridOverlay.class)) {
                typeId = 12;
            } else if (clazz.equals(FrameListener.class)) {
                typeId = 101;
            } else if (clazz.equals(MapInfoOverlay.class)) {
                typeId = 102;
            } else if (clazz.equals(CenterCoordsOverlay.class)) {
                typeId = 103;
            } else if (clazz.equals(ShapeMarkerOverlay.class)) {
                typeId = 24;
            } else if (clazz.equals(MarkedLocationOverlay.class)) {
                typeId = 25;
            } else if (clazz.equals(CropOverlay.class)) {
                typeId = 15;
            } else if (clazz.equals(BoundsOverlay.class)) {
                typeId = 14;
            } else if (clazz.equals(ReferenceOverlay.class)) {
                typeId = 27;
            } else if (clazz.equals(SearchResultsOverlay.class)) {
                typeId = 28;
            } else if (clazz.equals(CoordinatesOverlay.class)) {
                typeId = 104;
            } else if (clazz.equals(TrackedDevicesOverlay.class)) {
                typeId = 105;
            } else {
                typeId = -1;
            }
        } else {
            typeId = 5;
        }

        return typeId;
    }

    /**
     * Clamps both halves of a packed range into [0, max] and returns the original long when
     * nothing moved. Example: start -3, end 20 with max 10 gives packRange(0, 10).
     */
    public static final long coerceRange(long range, int max) {
        int start = (int) (range >> 32);
        int coercedEnd = 0;
        int coercedStart;
        if (start < 0) {
            coercedStart = 0;
        } else {
            coercedStart = start;
        }

        if (coercedStart > max) {
            coercedStart = max;
        }

        int end = (int) (0xffffffffL & range);
        if (end >= 0) {
            coercedEnd = end;
        }

        // From here on, max holds the coerced end.
        if (coercedEnd <= max) {
            max = coercedEnd;
        }

        // Since both coerced values are non-negative, the packRange call below never reaches its
        // negative check. The method does not reorder a start that exceeds end.
        if (coercedStart == start && max == end) {
            return range;
        }
        return packRange(coercedStart, max);
    }

    public static ViewStateHolder rememberViewState(Composer composer) {
        View view = (View) composer.consume(LocalResources.LOCAL_VIEW);
        WeakHashMap viewStates = ViewStateHolder.viewStates;
        ViewStateHolder holder;
        // One holder per View is shared by every caller on that view. The map is not synchronized
        // itself, so lookup and insert are guarded together, and two threads cannot create two
        // holders for one view.
        synchronized (viewStates) {
            Object existing = viewStates.get(view);
            if (existing == null) {
                existing = new ViewStateHolder(view);
                viewStates.put(view, existing);
            }

            holder = (ViewStateHolder) existing;
        }

        // The non-short-circuit | makes both changedInstance calls run every time, which keeps the
        // number of composer slots read stable between compositions.
        boolean changed = composer.changedInstance(holder) | composer.changedInstance(view);
        Object remembered = composer.rememberedValue();
        // The effect lambda is rebuilt when the holder or the view instance changes, or on first
        // composition.
        if (changed || remembered == ComposerEmpty.EMPTY) {
            remembered = new ViewLambda(holder, view, (byte) 18);
            composer.updateRememberedValue(remembered);
        }

        Decoder.effect(holder, (EffectBlock) remembered, composer);
        return holder;
    }

    public static final Offset measureOffset(ModifierNode2 node, boolean direct, boolean localFlag) {
        // A node whose coordinator is not attached has no position yet, so Offset.UNSPECIFIED is
        // returned.
        if (!node.coordinator.attached) {
            return Offset.UNSPECIFIED;
        }

        // direct selects the position in the root. Otherwise the position comes from
        // localPositionOf, relative to whatever GlobalState.of returns for these coordinates.
        if (!direct) {
            NodeCoords coords = FileExporter2.requireLayoutNode(node, 8);
            return GlobalState.of(coords).localPositionOf(coords, localFlag);
        }

        return FileExporter2.requireLayoutNode(node, 8).positionInRoot();
    }

    /**
     * Two packed ranges are equal exactly when both their start and end are equal, so one long
     * comparison is enough.
     */
    public static final boolean rangesEqual(long first, long second) {
        return first == second;
    }

    public static String formatDate(long millis) {
        // millis is read as milliseconds since the Unix epoch by Date.
        return GlobalDateFormats.dateFormat.format(new Date(millis));
    }

    public static Provider2 getInstance() {
        return (Provider2) Provider2.lazy.getValue();
    }

    /**
     * Returns null when the property has no holder. Otherwise it returns the holder's lazily
     * resolved field.
     */
    public static final Field getBackingField(PropertyMeta property) {
        PropertyHolder holder = PropertyUtils.holderOf(property);
        if (holder != null) {
            return (Field) holder.lazyField.getValue();
        }

        return null;
    }

    /**
     * Returns null when there is no callable, no caller, or a member that is not a Method, such as
     * a constructor or a field.
     */
    public static final Method getMethodOf(CallableHolder holder) {
        KCallableImpl callable = PropertyUtils.callableOf(holder);
        InvokableMember caller;
        Member member;
        if (callable != null && (caller = callable.getCaller()) != null) {
            member = caller.getMember();
        } else {
            member = null;
        }

        if (member instanceof Method) {
            return (Method) member;
        }

        return null;
    }

    /**
     * Returns the scope already stored in the lifecycle's registry, or creates one and publishes
     * it with compareAndSet.
     */
    public static final LifecycleScope lifecycleScope(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        TaggedHolder registry = lifecycle.registry;
        while (true) {
            LifecycleScope existing = (LifecycleScope) ((AtomicReference) registry.value).get();
            if (existing != null) {
                return existing;
            }

            CoroutineScopeContext job = ArgUtils.createJob();
            MapCacheRecord scope = ColorMatrices.createScope(job, DispatcherHolder.DEFAULT.dispatcher);
            LifecycleScope created = new LifecycleScope(lifecycle, scope);
            AtomicReference reference = (AtomicReference) registry.value;
            // publish the new scope only if no other thread did it first
            do {
                // Only the thread whose compareAndSet succeeds launches its registration
                // coroutine. If another thread wins, the do-while exits and the outer loop returns
                // the winner's scope, and the scope built here is dropped without ever being
                // launched.
                if (reference.compareAndSet(null, created)) {
                    CoroutineLauncher.launch(created, DispatcherHolder.DEFAULT.dispatcher, null, new DispatchSuspendLambda(created, null, (byte) 1), 2);
                    return created;
                }
            } while (reference.get() == null);
        }
    }

    /**
     * Returns tileSize << zoom, the world size in pixels. Example: zoom 3 with 256 gives 2048.
     * With 256, zoom 55 already reaches 2^63, which is negative. A negative zoom is reported and
     * yields 0.
     */
    public static long shiftByZoom(byte zoom, int tileSize) {
        if (zoom >= 0) {
            return (long) tileSize << zoom;
        }

        ErrorReporter.report(Helpers.concatInt(zoom, "zoom level must not be negative: "));
        return 0L;
    }

    public static int getTrackColor(Context context, int index) {
        // Cycles blue, green, red, orange by index, so index 5 is green. Negative indices give
        // negative remainders of -1 to -3 and fall to the default, blue.
        switch (index % 4) {
            case 0:
                return context.getColor(R.color.track_blue);
            case 1:
                return context.getColor(R.color.track_green);
            case 2:
                return context.getColor(R.color.track_red);
            case 3:
                return context.getColor(R.color.track_orange);
            default:
                return context.getColor(R.color.track_blue);
        }
    }

    /**
     * Only indices divisible by 4 read the user's saved color, with blue as the default, so -4
     * also uses the preference. Every other index uses the fixed palette.
     */
    public static int getSavedTrackColor(SharedPreferences preferences, Context context, int index) {
        int colorIndex = index % 4;
        if (colorIndex == 0) {
            return preferences.getInt("pref_track_style_color", getTrackColor(context, 0));
        } else {
            return getTrackColor(context, index);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return this.describe();
            case 24:
                return this.getPayload().toString();
            default:
                return super.toString();
        }
    }

    /**
     * Supplies the text that toString returns when kind is 24.
     */
    public abstract Object getPayload();

    /**
     * Supplies the text that toString returns when kind is 0.
     */
    public abstract String describe();

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so thrown leaves with its original type unchanged. The
        // method never returns. Callers write throw sneakyThrow(...) only so the compiler treats
        // that path as ending.
        throw (T) thrown;
    }
}
