/*
 * One class plays many unrelated roles. The constructor chooses the role and records it in kind,
 * and stores the role's collaborators in the untyped primary and secondary fields. Each method
 * casts those fields to the types its role expects, so calling a method that belongs to another
 * role fails with a ClassCastException or a null dereference. The roles include scanning an MPEG
 * program stream for a seek position, forwarding codec calls to a MediaCodec, building and sending
 * billing log entries, dispatching operator invocations through a map of operator groups, and
 * relaying load, ad and service results to listeners. Only onSuccess and onError switch on kind at
 * runtime; the other methods rely on the constructor that was used. The load path and
 * getSessionKey share secondary under the instance lock, and the code-setting log methods replace
 * primary so that later log entries carry the new code.
 */
package unnamed;

import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Binder2 implements TimestampSeeker, ValidatorListener, EngineRejectionHandler, SourceFactoryProvider, ResultCallback, ScopeFactory, ActionResolver, InterstitialPresenter, RequestLoader, EventFilter, AdLoadListener, CodecAdapter {
    // Selects which of the roles below this instance plays.
    public final byte kind;
    /**
     * The first collaborator, whose type depends on the role: for example the MediaCodec in the
     * codec role, the LogContext in the logging role, or the operator-code map in the evaluator
     * role.
     */
    public Object primary;
    /**
     * The second collaborator, whose type depends on the role: for example the ByteScanner buffer
     * for seeking, the LogSink for logging, or the fallback OperatorGroup for evaluation. The load
     * path overwrites it with the current session.
     */
    public Object secondary;

    /**
     * Sets up the seeker role. The converter adjusts raw pack timestamps, and a fresh ByteScanner
     * serves as the reusable peek buffer for readPesPacket.
     */
    public Binder2(TimestampConverter converter) {
        this.kind = 0;
        this.primary = converter;
        this.secondary = new ByteScanner();
    }

    /**
     * Generic constructor that stores both objects in order under the given kind. Roles built this
     * way, such as the kind 7 pipeline callback, depend on the caller matching kind to the objects
     * passed.
     */
    public Binder2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Works like the generic constructor but swaps the arguments: first goes to secondary and
     * second goes to primary. flag is not stored.
     */
    public Binder2(Object first, Object second, boolean flag, byte kind) {
        this.kind = kind;
        this.primary = second;
        this.secondary = first;
    }

    /**
     * Needs the kind 16 constructor state: an application context plus SourceSettings. Builds a
     * context-aware source factory around a network source factory whose two 8000 arguments and
     * false flag are fixed here. The transfer observer is taken from the stored settings.
     */
    @Override
    public final SourceFactory getValue() {
        SourceSettings settings = (SourceSettings) this.secondary;
        Context context = (Context) this.primary;
        TransferObserver observer = (TransferObserver) settings.transferObserver;
        return new ContextSourceFactory(context, new NetworkSourceFactory(null, 8000, 8000, false, observer));
    }

    /**
     * Stores the copy made by Tracks.copyOf together with the index array as given.
     */
    public Binder2(Track track, int[] indices) {
        this.kind = 14;
        this.primary = Tracks.copyOf(track);
        this.secondary = indices;
    }

    /**
     * Peeks at most 20000 bytes from the input's current position without consuming them, then
     * walks the pack headers and converts each readable timestamp through the stored converter. A
     * timestamp past the target returns either a type -1 result, if no earlier timestamp was seen,
     * or the previous timestamp's offset. A timestamp within 100000 below the target returns the
     * current position. If the window runs out first, a type -2 result reports the last timestamp;
     * with no timestamp at all, NO_RESULT is returned.
     */
    @Override
    public final SearchResult readPesPacket(StreamInput input, long targetTimestamp) {
        long startPosition = input.position;
        // Clamps the window to what remains of the input. For example, 12000 bytes left gives
        // 12000, while 50000 bytes left gives 20000.
        int bytesToSearch = (int) Math.min(20000L, input.length - startPosition);
        ByteScanner scanner = (ByteScanner) this.secondary;
        scanner.resize(bytesToSearch);
        input.peekFully(scanner.data, 0, bytesToSearch, false);
        // The value one above Long.MIN_VALUE marks an unset timestamp, both here and in the value
        // returned by readTimestamp.
        long lastTimestamp = -9223372036854775807L;
        int lastTimestampPosition = -1;
        int endOfLastPack = -1;
        while (scanner.bytesLeft() >= 4) {
            byte[] data = scanner.data;
            // Look for the next pack header (start code 0x1BA).
            if (ByteUtil.readIntAt(scanner.position, data) != 442) {
                // No start code at this offset, so advance one byte and test again. This way the
                // four-byte comparison slides over every offset.
                scanner.skip(1);
            } else {
                scanner.skip(4);
                long rawTimestamp = ClockReader.readTimestamp(scanner);
                // A raw value equal to the unset marker means this pack gives no timestamp; the
                // pack is still skipped below.
                if (rawTimestamp != -9223372036854775807L) {
                    long timestamp = ((TimestampConverter) this.primary).adjust(rawTimestamp);
                    // Example with target 5000000: if the previous pack gave 4800000 and this one
                    // gives 5200000, the result points at the previous pack's recorded offset. Had
                    // this been the first timestamp, type -1 would return 5200000 together with
                    // the window start.
                    if (timestamp > targetTimestamp) {
                        return lastTimestamp == -9223372036854775807L ? new SearchResult(-1, timestamp, startPosition) : new SearchResult(0, -9223372036854775807L, startPosition + lastTimestampPosition);
                    }
                    // Close enough to stop. With target 5000000, a timestamp of 4950000 gives
                    // 4950000 + 100000 > 5000000 and returns the current scanner position; 4800000
                    // fails the test and the scan continues.
                    if (100000 + timestamp > targetTimestamp) {
                        return new SearchResult(0, -9223372036854775807L, startPosition + scanner.position);
                    }
                    // Remember this pack as the best candidate below the target.
                    lastTimestampPosition = scanner.position;
                    lastTimestamp = timestamp;
                }
                // Skip the rest of this pack so that its end position is known.
                int limit = scanner.limit;
                // Labelled block. Any truncated field moves the scanner to the window limit, which
                // ends the outer loop. Breaking out of the label still reaches the line that
                // records endOfLastPack.
                packHeader:
                if (scanner.bytesLeft() >= 10) {
                    // Skips nine more header bytes. The low three bits of the next byte give how
                    // many further bytes to skip, from 0 to 7.
                    scanner.skip(9);
                    int skipLength = scanner.readUnsignedByte() & 7;
                    if (scanner.bytesLeft() >= skipLength) {
                        scanner.skip(skipLength);
                        if (scanner.bytesLeft() >= 4) {
                            byte[] headerData = scanner.data;
                            // An optional 443 header right after the pack header carries a 16-bit
                            // length and is skipped whole. If that length runs past the window,
                            // the scan jumps to the limit.
                            if (ByteUtil.readIntAt(scanner.position, headerData) == 443) {
                                scanner.skip(4);
                                int headerLength = scanner.readUnsignedShort();
                                if (scanner.bytesLeft() < headerLength) {
                                    scanner.setPosition(limit);
                                    break packHeader;
                                } else {
                                    scanner.skip(headerLength);
                                }
                            }
                            // Skips the packets that follow. Each start code with the 0x000001
                            // prefix, other than 442 and 441, is followed by a 16-bit length, and
                            // the jump is clamped to the window limit. A 442, a 441 or bytes that
                            // are not a start code end this pack.
                            while (scanner.bytesLeft() >= 4) {
                                byte[] packetData = scanner.data;
                                int startCode = ByteUtil.readIntAt(scanner.position, packetData);
                                if (startCode != 442 && startCode != 441 && startCode >>> 8 == 1) {
                                    scanner.skip(4);
                                    // A start code with no room left for its length field
                                    // truncates the window.
                                    if (scanner.bytesLeft() < 2) {
                                        scanner.setPosition(limit);
                                        break;
                                    }
                                    int packetLength = scanner.readUnsignedShort();
                                    scanner.setPosition(Math.min(scanner.limit, scanner.position + packetLength));
                                } else {
                                    break;
                                }
                            }
                        } else {
                            scanner.setPosition(limit);
                        }
                    } else {
                        scanner.setPosition(limit);
                    }
                } else {
                    scanner.setPosition(limit);
                }
                endOfLastPack = scanner.position;
            }
        }
        // The window was exhausted without crossing the target. Reports the last timestamp seen
        // together with the end offset of the last pack parsed, measured from the start position.
        return lastTimestamp != -9223372036854775807L ? new SearchResult(-2, lastTimestamp, startPosition + endOfLastPack) : SearchResult.NO_RESULT;
    }

    @Override
    public final void writeDefaultBytes() {
        // Resets the scanner onto the shared empty byte array, so it no longer holds the buffer
        // that readPesPacket sized for its window.
        byte[] emptyBytes = Platform.EMPTY_BYTES;
        ((ByteScanner) this.secondary).reset(0, emptyBytes);
    }

    /**
     * Codec role: primary holds the MediaCodec that this method and the forwarding methods below
     * call.
     */
    @Override
    public final MediaFormat getOutputFormat2() {
        return ((MediaCodec) this.primary).getOutputFormat();
    }

    /**
     * Applies the immersive setting first, then picks the show call by comparing the response's
     * version code with a minimum supplied by a flag. Below the minimum the plain show() is used;
     * otherwise the context is wrapped and passed. Example: with a minimum of 5, version 4 calls
     * show() and version 5 calls showWithContext. A Throwable from either call becomes an
     * AdapterException, which is logged and rethrown as a ShowException carrying the original
     * cause.
     */
    @Override
    public final void initialize(boolean immersive, Context context, ShowCallback callback) throws ShowException {
        AdResponse response = (AdResponse) this.primary;
        AdapterHolder holder = (AdapterHolder) this.secondary;
        try {
            AdapterWrapper adapter = (AdapterWrapper) holder.adapter;
            adapter.setImmersive(immersive);
            if (((VersionInfo) response.versionInfo).versionCode < ((Integer) FlagRegistry.INSTANCE.values.get(Flags.CONTEXT_SHOW_MIN_VERSION)).intValue()) {
                try {
                    adapter.delegate.show();
                } catch (Throwable th) {
                    throw new AdapterException(th);
                }
            } else {
                try {
                    adapter.delegate.showWithContext(new ObjectWrapper(context));
                } catch (Throwable th) {
                    throw new AdapterException(th);
                }
            }
        } catch (AdapterException e) {
            AdLog.warn("Cannot show interstitial.");
            throw new ShowException(e.getCause());
        }
    }

    /**
     * Reads the session that resolveWithCallback last stored. The read uses the same lock, so it
     * sees the latest write made on another thread. The value is null before any load that carries
     * a session, and after load() clears it.
     */
    @Override
    public final Object getSessionKey() {
        ServiceSession session;
        synchronized (this) {
            session = (ServiceSession) this.secondary;
        }
        return session;
    }

    /**
     * Kind 5 leaves both fields null. Kind 15 pairs a DefaultLoader with a wrapper around that
     * same loader. Every other kind builds the evaluator: primary maps operator codes to their
     * groups, and secondary is the fallback group used for names not found in the map.
     */
    public Binder2(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                break;
            case 15: {
                DefaultLoader loader = new DefaultLoader((byte) 16);
                this.primary = loader;
                this.secondary = new LoaderWrapper(loader, (byte) 21);
                break;
            }
            default:
                // Groups are registered in this order. If two groups held an operator with the
                // same code, the later registerOperators call would win the map entry.
                HashMap map = new HashMap();
                this.primary = map;
                this.secondary = new OperatorGroup((byte) 6);
                OperatorGroup bitwiseGroup = new OperatorGroup((byte) 0);
                Operator bitwiseAndOperator = Operator.BITWISE_AND;
                ArrayList bitwiseOperators = bitwiseGroup.operators;
                bitwiseOperators.add(bitwiseAndOperator);
                bitwiseOperators.add(Operator.BITWISE_LEFT_SHIFT);
                bitwiseOperators.add(Operator.BITWISE_NOT);
                bitwiseOperators.add(Operator.BITWISE_OR);
                bitwiseOperators.add(Operator.BITWISE_RIGHT_SHIFT);
                bitwiseOperators.add(Operator.BITWISE_UNSIGNED_RIGHT_SHIFT);
                bitwiseOperators.add(Operator.BITWISE_XOR);
                registerOperators(bitwiseGroup);
                OperatorGroup comparisonGroup = new OperatorGroup((byte) 1);
                Operator equalsOperator = Operator.EQUALS;
                ArrayList comparisonOperators = comparisonGroup.operators;
                comparisonOperators.add(equalsOperator);
                comparisonOperators.add(Operator.GREATER_THAN);
                comparisonOperators.add(Operator.GREATER_THAN_EQUALS);
                comparisonOperators.add(Operator.IDENTITY_EQUALS);
                comparisonOperators.add(Operator.IDENTITY_NOT_EQUALS);
                comparisonOperators.add(Operator.LESS_THAN);
                comparisonOperators.add(Operator.LESS_THAN_EQUALS);
                comparisonOperators.add(Operator.NOT_EQUALS);
                registerOperators(comparisonGroup);
                OperatorGroup controlGroup = new OperatorGroup((byte) 2);
                Operator applyOperator = Operator.APPLY;
                ArrayList controlOperators = controlGroup.operators;
                controlOperators.add(applyOperator);
                controlOperators.add(Operator.BLOCK);
                controlOperators.add(Operator.BREAK);
                controlOperators.add(Operator.CASE);
                controlOperators.add(Operator.DEFAULT);
                controlOperators.add(Operator.CONTINUE);
                controlOperators.add(Operator.DEFINE_FUNCTION);
                controlOperators.add(Operator.FN);
                controlOperators.add(Operator.IF);
                controlOperators.add(Operator.QUOTE);
                controlOperators.add(Operator.RETURN);
                controlOperators.add(Operator.SWITCH);
                controlOperators.add(Operator.TERNARY);
                registerOperators(controlGroup);
                OperatorGroup logicalGroup = new OperatorGroup((byte) 3);
                Operator andOperator = Operator.AND;
                ArrayList logicalOperators = logicalGroup.operators;
                logicalOperators.add(andOperator);
                logicalOperators.add(Operator.NOT);
                logicalOperators.add(Operator.OR);
                registerOperators(logicalGroup);
                OperatorGroup loopGroup = new OperatorGroup((byte) 4);
                Operator forInOperator = Operator.FOR_IN;
                ArrayList loopOperators = loopGroup.operators;
                loopOperators.add(forInOperator);
                loopOperators.add(Operator.FOR_IN_CONST);
                loopOperators.add(Operator.FOR_IN_LET);
                loopOperators.add(Operator.FOR_LET);
                loopOperators.add(Operator.FOR_OF);
                loopOperators.add(Operator.FOR_OF_CONST);
                loopOperators.add(Operator.FOR_OF_LET);
                loopOperators.add(Operator.WHILE);
                registerOperators(loopGroup);
                OperatorGroup arithmeticGroup = new OperatorGroup((byte) 5);
                Operator addOperator = Operator.ADD;
                ArrayList arithmeticOperators = arithmeticGroup.operators;
                arithmeticOperators.add(addOperator);
                arithmeticOperators.add(Operator.DIVIDE);
                arithmeticOperators.add(Operator.MODULUS);
                arithmeticOperators.add(Operator.MULTIPLY);
                arithmeticOperators.add(Operator.NEGATE);
                arithmeticOperators.add(Operator.POST_DECREMENT);
                arithmeticOperators.add(Operator.POST_INCREMENT);
                arithmeticOperators.add(Operator.PRE_DECREMENT);
                arithmeticOperators.add(Operator.PRE_INCREMENT);
                arithmeticOperators.add(Operator.SUBTRACT);
                registerOperators(arithmeticGroup);
                OperatorGroup variableGroup = new OperatorGroup((byte) 7);
                Operator assignOperator = Operator.ASSIGN;
                ArrayList variableOperators = variableGroup.operators;
                variableOperators.add(assignOperator);
                variableOperators.add(Operator.CONST);
                variableOperators.add(Operator.CREATE_ARRAY);
                variableOperators.add(Operator.CREATE_OBJECT);
                variableOperators.add(Operator.EXPRESSION_LIST);
                variableOperators.add(Operator.GET);
                variableOperators.add(Operator.GET_INDEX);
                variableOperators.add(Operator.GET_PROPERTY);
                variableOperators.add(Operator.NULL);
                variableOperators.add(Operator.SET_PROPERTY);
                variableOperators.add(Operator.TYPEOF);
                variableOperators.add(Operator.UNDEFINED);
                variableOperators.add(Operator.VAR);
                registerOperators(variableGroup);
                break;
        }
    }

    /**
     * Reorders the adapter's arguments into MediaCodec's order, always with offset 0 and with
     * flags last. For example, (3, 1024, 4, 1000) queues buffer 3 holding 1024 bytes at time 1000
     * with flags 4.
     */
    @Override
    public final void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) this.primary).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final ByteBuffer getInputBuffer2(int index) {
        return ((MediaCodec) this.primary).getInputBuffer(index);
    }

    /**
     * Encrypted variant: uses offset 0, the framework CryptoInfo held in cryptoInfo, and flags
     * that are always 0.
     */
    @Override
    public final void queueSecureInputBuffer2(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs) {
        ((MediaCodec) this.primary).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkInfo, presentationTimeUs, 0);
    }

    /**
     * With a zero timeout the call returns at once, giving a negative value when no input buffer
     * is free.
     */
    @Override
    public final int dequeueInputBuffer2() {
        return ((MediaCodec) this.primary).dequeueInputBuffer(0L);
    }

    /**
     * Polls with a zero timeout and retries while MediaCodec reports -3 (output buffers changed).
     * Callers therefore only see a buffer index or one of the other status values.
     */
    @Override
    public final int dequeueOutput(MediaCodec.BufferInfo bufferInfo) {
        int integer;
        do {
            integer = ((MediaCodec) this.primary).dequeueOutputBuffer(bufferInfo, 0L);
        } while (integer == -3);
        return integer;
    }

    @Override
    public final ByteBuffer getOutputBuffer2(int index) {
        return ((MediaCodec) this.primary).getOutputBuffer(index);
    }

    @Override
    public final void setVideoScalingMode2(int mode) {
        ((MediaCodec) this.primary).setVideoScalingMode(mode);
    }

    @Override
    public final void flush2() {
        ((MediaCodec) this.primary).flush();
    }

    @Override
    public final void setOutputSurface2(Surface surface) {
        ((MediaCodec) this.primary).setOutputSurface(surface);
    }

    /**
     * Codec role with loudness control. On API 35 and above, with a helper present, the codec is
     * offered to the helper's controller. It is recorded in helper.codecs when there is no
     * controller or the controller accepted it, and checkState requires that add report a change.
     * releaseCodec undoes this registration.
     */
    public Binder2(MediaCodec mediaCodec, LoudnessHelper loudnessHelper) {
        this.kind = 20;
        this.primary = mediaCodec;
        this.secondary = loudnessHelper;
        if (Platform.SDK_INT < 35 || loudnessHelper == null) {
            return;
        }
        LoudnessCodecController loudnessCodecController = loudnessHelper.controller;
        if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(mediaCodec)) {
            Checks.checkState(loudnessHelper.codecs.add(mediaCodec));
        }
    }

    @Override
    public final void detachOutputSurface2() {
        ((MediaCodec) this.primary).detachOutputSurface();
    }

    /**
     * On API 30 to 32 the codec is stopped before release. The finally block still unregisters the
     * codec from the loudness helper and releases it if stop throws; that exception then
     * propagates.
     */
    @Override
    public final void releaseCodec() {
        LoudnessHelper loudnessHelper = (LoudnessHelper) this.secondary;
        MediaCodec mediaCodec = (MediaCodec) this.primary;
        try {
            int sdkInt = Platform.SDK_INT;
            if (sdkInt >= 30 && sdkInt < 33) {
                mediaCodec.stop();
            }
        } finally {
            if (Platform.SDK_INT >= 35 && loudnessHelper != null) {
                loudnessHelper.unregister(mediaCodec);
            }
            mediaCodec.release();
        }
    }

    /**
     * Kind 7: with no follow-up futures, the task runs at once on the pipeline executor. Otherwise
     * a chain is built in which each future's step runs after the previous one. Before each
     * TaskStep, TaskFallback catches any Throwable from the chain so far. A final listener fires
     * the Binding once the whole chain completes. Other kinds deliver a file descriptor to the
     * stored ServiceCallback.
     */
    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 7:
                Pipeline pipeline = (Pipeline) this.secondary;
                TaskExecutor executor = (TaskExecutor) pipeline.executor;
                List futures = ((LoadResult) result).futures;
                RequestTask task = (RequestTask) this.primary;
                if (futures == null || futures.isEmpty()) {
                    executor.execute(new TaskRunnable(task, (byte) 0));
                } else {
                    // The chain starts from a result that is already complete, so the first step
                    // can run as soon as it is attached.
                    PendingResult chain = ImmediateResults.COMPLETED;
                    Iterator it = futures.iterator();
                    while (it.hasNext()) {
                        chain = Results.transform(Results.catching(chain, Throwable.class, new TaskFallback(task, (byte) 4), executor), new TaskStep(pipeline, task, (PendingResult) it.next(), (byte) 1), executor);
                    }
                    chain.addListener(new ResultListener(chain, new Binding(pipeline, task, false, (byte) 9), (byte) 0), executor);
                }
                break;
            default:
                RequestParcel request = (RequestParcel) this.primary;
                try {
                    ServiceCallback callback = (ServiceCallback) this.secondary;
                    ParcelFileDescriptor descriptor = (ParcelFileDescriptor) result;
                    // With sending disabled, only the descriptor is passed. With sending enabled,
                    // the request goes along too. When call-start recording is on and the request
                    // has extras, the request is first stamped with the current wall-clock time
                    // under binder-call-start.
                    Flag sendRequestFlag = Flags.SEND_REQUEST;
                    if (!((Boolean) FlagRegistry.INSTANCE.values.get(sendRequestFlag)).booleanValue()) {
                        callback.onDescriptor(descriptor);
                    } else if (((Boolean) FlagRegistry.INSTANCE.values.get(Flags.RECORD_CALL_START)).booleanValue()) {
                        BaseBundle extras = request.extras;
                        if (extras != null) {
                            extras.putLong("binder-call-start", System.currentTimeMillis());
                        }
                        callback.onDescriptorWithRequest(descriptor, request);
                    } else {
                        callback.onDescriptorWithRequest(descriptor, request);
                    }
                    break;
                } catch (RemoteException e) {
                    AdLog.error("Service can't call client", e);
                    break;
                }
        }
    }

    /**
     * Kind 7 fails the stored task and then schedules pipeline cleanup on the shared executor.
     * Other kinds send an ErrorParcel whose message is the throwable's own message, or the mapped
     * ErrorInfo message when that is null or empty. The code is always the mapped one.
     */
    @Override
    public final void onError(Throwable error) {
        switch (this.kind) {
            case 7:
                ((RequestTask) this.primary).fail(error);
                Pipeline pipeline = (Pipeline) this.secondary;
                AppExecutors.SHARED.execute(new CleanupTask(pipeline, (byte) 25));
                break;
            default:
                try {
                    ServiceCallback callback = (ServiceCallback) this.secondary;
                    ErrorInfo errorInfo = Errors.fromThrowable(error);
                    String message = Strings.isNullOrEmpty(error.getMessage()) ? errorInfo.message : error.getMessage();
                    callback.onError(new ErrorParcel(message, errorInfo.code));
                    break;
                } catch (RemoteException e) {
                    AdLog.error("Service can't call client", e);
                    break;
                }
        }
    }

    /**
     * Logging role: primary is the LogContext and secondary is the LogSink. Builds an action event
     * of type 2 with its result cleared and the purchase attached, wraps it in an entry with the
     * stored context, and sends it. Any Throwable, including one from the sink, is logged rather
     * than thrown.
     */
    public final void logPurchaseEvent(PurchaseInfo purchaseInfo) {
        try {
            LogContext logContext = (LogContext) this.primary;
            LogSink sink = (LogSink) this.secondary;
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            entryBuilder.setContext(logContext);
            MessageBuilder actionBuilder = ActionEvent.newBuilder();
            // Each builder mutation is preceded by ensureMutable, which the builder needs before
            // it writes to its instance.
            actionBuilder.ensureMutable();
            ActionEvent.clearResult((ActionEvent) actionBuilder.instance);
            actionBuilder.ensureMutable();
            ActionEvent.setType((ActionEvent) actionBuilder.instance, 2);
            actionBuilder.ensureMutable();
            ActionEvent.setPurchase((ActionEvent) actionBuilder.instance, purchaseInfo);
            ActionEvent actionEvent = (ActionEvent) actionBuilder.build();
            entryBuilder.ensureMutable();
            LogEntry.setActionEvent((LogEntry) entryBuilder.instance, actionEvent);
            LogEntry entry = (LogEntry) entryBuilder.build();
            sink.log(entry);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Wraps the metrics event in an entry that uses the stored context.
     */
    public final void logMetricsEvent(MetricsEvent metricsEvent) {
        try {
            LogSink sink = (LogSink) this.secondary;
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            LogContext logContext = (LogContext) this.primary;
            entryBuilder.setContext(logContext);
            entryBuilder.ensureMutable();
            LogEntry.setMetricsEvent((LogEntry) entryBuilder.instance, metricsEvent);
            sink.log((LogEntry) entryBuilder.build());
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * A null settings object logs nothing.
     */
    public final void logResponseSettings(ResponseSettings responseSettings) {
        if (responseSettings == null) {
            return;
        }
        try {
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            LogContext logContext = (LogContext) this.primary;
            LogSink sink = (LogSink) this.secondary;
            entryBuilder.setContext(logContext);
            entryBuilder.ensureMutable();
            LogEntry.setResponseSettings((LogEntry) entryBuilder.instance, responseSettings);
            sink.log((LogEntry) entryBuilder.build());
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Builds a type 4 action event for a result update. The response code and debug message are
     * copied only when a billing result is given. A non-zero timestamp overrides the context
     * timestamp for this entry alone; the stored context is left unchanged.
     */
    public final void logResultUpdate(BillingResult billingResult, long timestamp) {
        try {
            LogContext logContext = (LogContext) this.primary;
            LogSink sink = (LogSink) this.secondary;
            MessageBuilder actionBuilder = ActionEvent.newBuilder();
            actionBuilder.ensureMutable();
            ActionEvent.setType((ActionEvent) actionBuilder.instance, 4);
            ActionType actionType = ActionType.IN_APP_BILLING_RESULT_UPDATE_ACTION;
            actionBuilder.ensureMutable();
            ActionEvent.setAction((ActionEvent) actionBuilder.instance, actionType);
            if (billingResult != null) {
                MessageBuilder resultBuilder = ResultInfo.newBuilder();
                int responseCode = billingResult.responseCode;
                resultBuilder.ensureMutable();
                ResultInfo.setResponseCode((ResultInfo) resultBuilder.instance, responseCode);
                String debugMessage = billingResult.debugMessage;
                resultBuilder.ensureMutable();
                ResultInfo.setDebugMessage((ResultInfo) resultBuilder.instance, debugMessage);
                actionBuilder.ensureMutable();
                ActionEvent.setResult((ActionEvent) actionBuilder.instance, (ResultInfo) resultBuilder.build());
            }
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            if (timestamp != 0) {
                LogContextBuilder contextBuilder = (LogContextBuilder) logContext.toBuilder();
                contextBuilder.setTimestamp(timestamp);
                logContext = (LogContext) contextBuilder.build();
            }
            entryBuilder.setContext(logContext);
            entryBuilder.ensureMutable();
            LogEntry.setActionEvent((LogEntry) entryBuilder.instance, (ActionEvent) actionBuilder.build());
            LogEntry entry = (LogEntry) entryBuilder.build();
            sink.log(entry);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Shared by the other billing-event methods. Null events are dropped, and the caller supplies
     * the context, so per-entry timestamp or code changes reach the entry without touching
     * primary.
     */
    public final void logEvent(BillingEvent event, LogContext logContext) {
        if (event == null) {
            return;
        }
        try {
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            entryBuilder.setContext(logContext);
            entryBuilder.ensureMutable();
            LogEntry.setBillingEvent((LogEntry) entryBuilder.instance, event);
            LogEntry entry = (LogEntry) entryBuilder.build();
            ((LogSink) this.secondary).log(entry);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logFailureEvent(FailureEvent failureEvent, LogContext logContext) {
        if (failureEvent == null) {
            return;
        }
        try {
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            entryBuilder.setContext(logContext);
            entryBuilder.ensureMutable();
            LogEntry.setFailureEvent((LogEntry) entryBuilder.instance, failureEvent);
            LogEntry entry = (LogEntry) entryBuilder.build();
            ((LogSink) this.secondary).log(entry);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Logs the event with the stored context as it stands.
     */
    public final void logBillingEventQuietly(BillingEvent event) {
        try {
            logEvent(event, (LogContext) this.primary);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Wraps the settings info in an entry that uses the stored context.
     */
    public final void logSettings(SettingsInfo settingsInfo) {
        try {
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            entryBuilder.setContext((LogContext) this.primary);
            entryBuilder.ensureMutable();
            LogEntry.setSettingsInfo((LogEntry) entryBuilder.instance, settingsInfo);
            LogEntry entry = (LogEntry) entryBuilder.build();
            ((LogSink) this.secondary).log(entry);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Sets the code on the stored context and saves it back to primary, so this entry and every
     * later one carry it. A non-zero timestamp applies only to this entry. Example: after
     * logWithCode(e, 3, 0), a following logBillingEventQuietly uses a context whose code is 3.
     */
    public final void logWithCode(BillingEvent event, int code, long timestamp) {
        try {
            LogContext logContext = (LogContext) this.primary;
            LogContextBuilder contextBuilder = (LogContextBuilder) logContext.toBuilder();
            contextBuilder.ensureMutable();
            LogContext.setCode((LogContext) contextBuilder.instance, code);
            logContext = (LogContext) contextBuilder.build();
            this.primary = logContext;
            if (timestamp != 0) {
                LogContextBuilder timedBuilder = (LogContextBuilder) logContext.toBuilder();
                timedBuilder.setTimestamp(timestamp);
                logContext = (LogContext) timedBuilder.build();
            }
            logEvent(event, logContext);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Rebuilds the event with its details flag set, then logs it with the stored context. The
     * entry is time-stamped when timestamp is non-zero.
     */
    public final void logWithFlag(BillingEvent event, long timestamp, boolean flag) {
        try {
            BillingEventBuilder eventBuilder = (BillingEventBuilder) event.toBuilder();
            MessageBuilder detailsBuilder = (EventDetailsBuilder) event.getDetails().toBuilder();
            detailsBuilder.ensureMutable();
            EventDetails.setFlag((EventDetails) detailsBuilder.instance, flag);
            eventBuilder.ensureMutable();
            BillingEvent.setDetails((BillingEvent) eventBuilder.instance, (EventDetails) detailsBuilder.build());
            BillingEvent updatedEvent = (BillingEvent) eventBuilder.build();
            LogContext logContext = (LogContext) this.primary;
            if (timestamp != 0) {
                LogContextBuilder contextBuilder = (LogContextBuilder) logContext.toBuilder();
                contextBuilder.setTimestamp(timestamp);
                logContext = (LogContext) contextBuilder.build();
            }
            logEvent(updatedEvent, logContext);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Combines the two previous methods: the code persists in primary, the flag applies to this
     * event, and a non-zero timestamp applies to this entry only. primary is updated before the
     * event is rebuilt, so a failure while rebuilding still leaves the new code stored.
     */
    public final void logWithCodeAndFlag(BillingEvent event, int code, long timestamp, boolean flag) {
        try {
            LogContext logContext = (LogContext) this.primary;
            LogContextBuilder contextBuilder = (LogContextBuilder) logContext.toBuilder();
            contextBuilder.ensureMutable();
            LogContext.setCode((LogContext) contextBuilder.instance, code);
            this.primary = (LogContext) contextBuilder.build();
            BillingEventBuilder eventBuilder = (BillingEventBuilder) event.toBuilder();
            MessageBuilder detailsBuilder = (EventDetailsBuilder) event.getDetails().toBuilder();
            detailsBuilder.ensureMutable();
            EventDetails.setFlag((EventDetails) detailsBuilder.instance, flag);
            eventBuilder.ensureMutable();
            BillingEvent.setDetails((BillingEvent) eventBuilder.instance, (EventDetails) detailsBuilder.build());
            BillingEvent updatedEvent = (BillingEvent) eventBuilder.build();
            LogContext currentContext = (LogContext) this.primary;
            if (timestamp != 0) {
                LogContextBuilder timedBuilder = (LogContextBuilder) currentContext.toBuilder();
                timedBuilder.setTimestamp(timestamp);
                currentContext = (LogContext) timedBuilder.build();
            }
            logEvent(updatedEvent, currentContext);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Logs the error, then reports it to the listener in three ways, in order. A RemoteException
     * from one call skips the remaining calls and is only logged.
     */
    @Override
    public final void onAdFailedToLoad(LoadError error) {
        MediationListener listener = (MediationListener) this.primary;
        try {
            int code = error.code;
            MediationAdapterHolder holder = (MediationAdapterHolder) this.secondary;
            AdLog.info(holder.adapter.getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + ((String) error.message) + ". ErrorDomain = " + ((String) error.domain));
            listener.onFailedWithError(error.toParcel());
            listener.onFailedWithCodeAndMessage(code, (String) error.message);
            listener.onFailedWithCode(code);
        } catch (RemoteException e) {
            AdLog.warning("", e);
        }
    }

    /**
     * Appends to the primary list. A list created with capacity 0 is Collections.EMPTY_LIST, which
     * rejects additions.
     */
    public final void addPrimaryEntry(Entry entry) {
        ((List) this.primary).add(entry);
    }

    /**
     * Registers the listener with the default executor, inside an immutable one-element set.
     */
    public Set createSingletonSet(Listener listener) {
        TaskExecutor executor = AppExecutors.DEFAULT;
        return Collections.singleton(new ListenerRegistration(listener, executor));
    }

    /**
     * Gives the same result as createSingletonSet.
     */
    public Set createSingletonSetAlt(Listener listener) {
        TaskExecutor executor = AppExecutors.DEFAULT;
        return Collections.singleton(new ListenerRegistration(listener, executor));
    }

    /**
     * Rejects the pending promise first, then releases the engine handle.
     */
    @Override
    public final void rejectEngine() {
        AdLog.debug("callJs > getEngine: Promise rejected");
        EngineException exception = new EngineException("Unable to obtain a JavascriptEngine.");
        ((Deferred) this.primary).reject(exception);
        ((EngineHandle) this.secondary).release();
    }

    /**
     * Entry-list builder. A zero capacity installs the immutable empty list, so callers must pass
     * a non-zero capacity for any list they will add to.
     */
    public Binder2(int primaryCapacity, int secondaryCapacity) {
        this.kind = 17;
        this.primary = primaryCapacity == 0 ? Collections.EMPTY_LIST : new ArrayList(primaryCapacity);
        this.secondary = secondaryCapacity == 0 ? Collections.EMPTY_LIST : new ArrayList(secondaryCapacity);
    }

    public final void addEntry(Entry entry) {
        ((List) this.secondary).add(entry);
    }

    /**
     * Hands both lists, as currently held, to EntryLists.
     */
    public final EntryLists build() {
        return new EntryLists((List) this.primary, (List) this.secondary);
    }

    /**
     * Logging role setup. Any failure while initializing the transport, obtaining the factory or
     * matching the proto encoding marks the sink disabled instead of throwing. The constructor
     * therefore completes with the context in primary and the sink in secondary.
     */
    public Binder2(Context context, LogContext logContext) {
        this.kind = (byte) 10;
        LogSink sink = new LogSink((byte) 10);
        try {
            Transports.initialize(context);
            TransportFactoryInfo factoryInfo = Transports.getInstance().newFactory(TransportDestinations.DEFAULT);
            Encoding encoding = new Encoding("proto");
            Transformer transformer = new Transformer((byte) 24);
            Set encodings = (Set) factoryInfo.supportedEncodings;
            // The transport is attached only when the factory lists proto among its supported
            // encodings. Otherwise the exception thrown here is caught just below.
            if (encodings.contains(encoding)) {
                sink.transport = new LogTransport((Destination) factoryInfo.destination, encoding, transformer, (Transports) factoryInfo.runtime);
            } else {
                throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, encodings));
            }
        } catch (Throwable th) {
            sink.disabled = true;
        }
        this.secondary = sink;
        this.primary = logContext;
    }

    @Override
    public final void setParameters2(Bundle bundle) {
        ((MediaCodec) this.primary).setParameters(bundle);
    }

    /**
     * Keeps the application context obtained from the given context, so the instance does not hold
     * on to a shorter-lived one. Fresh SourceSettings are created for getValue.
     */
    public Binder2(Context context) {
        this.kind = (byte) 16;
        SourceSettings settings = new SourceSettings((byte) 20);
        this.primary = context.getApplicationContext();
        this.secondary = settings;
    }

    /**
     * Loader role: secondary starts null and later holds the session written by
     * resolveWithCallback.
     */
    public Binder2(DefaultLoader loader) {
        this.kind = (byte) 13;
        this.primary = loader;
    }

    /**
     * Loads without a session, which also clears any session stored earlier.
     */
    @Override
    public final PendingResult load(Binding request, LoadContext loadContext) {
        return resolveWithCallback(request, loadContext, null);
    }

    /**
     * Only secondary is set; primary stays null.
     */
    public Binder2(ConfigSource source) {
        this.kind = (byte) 21;
        this.secondary = source;
    }

    /**
     * Rejects every event.
     */
    @Override
    public final boolean isEnabled(FilterEvent event) {
        return false;
    }

    /**
     * Renders the buffer at the given time in nanoseconds, through MediaCodec's
     * releaseOutputBuffer(int, long).
     */
    @Override
    public final void releaseOutputBufferAt(long renderTimeNs, int index) {
        ((MediaCodec) this.primary).releaseOutputBuffer(index, renderTimeNs);
    }

    /**
     * Returns the buffer to the codec without rendering it.
     */
    @Override
    public final void releaseOutput(int index) {
        ((MediaCodec) this.primary).releaseOutputBuffer(index, false);
    }

    /**
     * Defines the name held in secondary, bound to value, in a new child of the primary scope, and
     * returns that child.
     */
    @Override
    public final Scope createScope(Value value) {
        Scope scope = ((Scope) this.primary).createChild();
        scope.define((String) this.secondary, value);
        return scope;
    }

    /**
     * Starts an ActionTask with the stored context, the stored string and the payload, and reports
     * success right away without waiting for the task.
     */
    @Override
    public final ActionResult resolve(String payload) {
        ActionRegistry registry = ActionDispatcher.REGISTRY;
        ActionDispatcher dispatcher = AdServices.INSTANCE.dispatcher;
        Context context = (Context) this.primary;
        new ActionTask(context, (String) this.secondary, payload, null).execute();
        return ActionResult.SUCCESS;
    }

    /**
     * Invocations are dispatched by name: a name found in the operator map uses its group, and any
     * other name goes to the fallback group in secondary. The keys are operator codes written as
     * decimal strings, so a name matches only in that form. Values that are not invocations are
     * returned unchanged. The scope must be non-null.
     */
    public final Value evaluate(Scope scope, Value value) {
        HashMap groups = (HashMap) this.primary;
        Preconditions.checkNotNull(scope);
        if (value instanceof Invocation) {
            Invocation invocation = (Invocation) value;
            String name = invocation.name;
            ArrayList arguments = invocation.arguments;
            return (groups.containsKey(name) ? (OperatorGroup) groups.get(name) : (OperatorGroup) this.secondary).evaluate(name, scope, arguments);
        }
        return value;
    }

    /**
     * Sends a validatorHtmlLoaded message, tagged with the id from the stored request map, over
     * the bridge's channel.
     */
    @Override
    public final void notifyValidatorLoaded(String url, int progress, String title, boolean flag) {
        ValidatorBridge bridge = (ValidatorBridge) this.primary;
        Map request = (Map) this.secondary;
        HashMap message = new HashMap();
        message.put("messageType", "validatorHtmlLoaded");
        message.put("id", (String) request.get("id"));
        bridge.channel.send(message);
    }

    /**
     * Maps each operator's numeric code, written as a decimal string, to its group in primary.
     */
    public final void registerOperators(OperatorGroup group) {
        Iterator it = ((ArrayList) group.operators).iterator();
        while (it.hasNext()) {
            Operator operator = (Operator) it.next();
            String key = Integer.valueOf(operator.code).toString();
            ((HashMap) this.primary).put(key, group);
        }
    }

    /**
     * Synchronized with getSessionKey. The session is stored first, even when it is null. With a
     * session and a request parcel, the parcel is prepared and submitted through the session's
     * client. Otherwise the DefaultLoader in primary handles the load and receives the session.
     */
    public final synchronized PendingResult resolveWithCallback(Binding request, LoadContext loadContext, ServiceSession session) {
        this.secondary = session;
        if (session != null) {
            RequestParcel parcel = (RequestParcel) request.primary;
            if (parcel != null) {
                SessionClient client = session.getClient();
                return client.submit(client.prepare(Results.completed(parcel)));
            }
        }
        return ((DefaultLoader) this.primary).loadWithSession(request, loadContext, session);
    }
}
