/*
 * Holds timing, memory and I/O counters; each value set through a static setter also sets its own
 * presence bit in bitField0. A single DEFAULT_INSTANCE, registered with BaseMessage at class load,
 * backs builders, the layout description and the default lookup. dispatch maps a numeric request
 * through PaintFactory.ordinal to the matching object and creates the shared parser lazily.
 */
package unnamed;

public final class MetricsEvent extends BaseMessage {
    /**
     * Presence bits run in field order from 1 for startNanos up to 262144 for idleTimeNanos, one
     * per setter; pausedNanos and resumedNanos get none here.
     */
    private int bitField0;
    /**
     * Values start at -1, except connectTimeNanos and readTimeNanos at 0 and the two int codes at
     * 1000. A value equal to its default can still be marked present by its bit.
     */
    private long startNanos = -1L;
    private long stopNanos = -1L;
    private long durationNanos = -1L;
    private long cpuTimeNanos = -1L;
    private long wallTimeNanos = -1L;
    private long gcTimeNanos = -1L;
    private int samplingStrategy = 1000;
    private long memoryBytes = -1L;
    private long heapBytes = -1L;
    private long nativeBytes = -1L;
    private int stateCode = 1000;
    private long bytesRead = -1L;
    private long bytesWritten = -1L;
    private long requestCount = -1L;
    private long errorCount = -1L;
    private long connectTimeNanos;
    private long readTimeNanos;
    private long writeTimeNanos = -1L;
    private long idleTimeNanos = -1L;
    private long pausedNanos = -1L;
    private long resumedNanos = -1L;

    public static void clearCpuTimeNanos(MetricsEvent metricsEvent) {
        // -9 has every bit set except 8, so only cpuTimeNanos's presence bit is cleared, and the
        // value returns to its -1 default.
        metricsEvent.bitField0 &= -9;
        metricsEvent.cpuTimeNanos = -1L;
    }

    public static MetricsEventBuilder newBuilder() {
        return (MetricsEventBuilder) DEFAULT_INSTANCE.builder();
    }

    public static void setBytesRead(MetricsEvent metricsEvent, long value) {
        // Setters OR in one bit and never clear others; for example, setBytesRead then
        // setErrorCount on a fresh instance leaves bitField0 at 2048 + 16384 = 18432.
        metricsEvent.bitField0 |= 2048;
        metricsEvent.bytesRead = value;
    }

    public static void setBytesWritten(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 4096;
        metricsEvent.bytesWritten = value;
    }

    public static void setConnectTimeNanos(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 32768;
        metricsEvent.connectTimeNanos = value;
    }

    public static void setCpuTimeNanos(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 8;
        metricsEvent.cpuTimeNanos = value;
    }

    public static void setDurationNanos(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 4;
        metricsEvent.durationNanos = value;
    }

    public static void setErrorCount(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 16384;
        metricsEvent.errorCount = value;
    }

    public static void setGcTimeNanos(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 32;
        metricsEvent.gcTimeNanos = value;
    }

    public static void setHeapBytes(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 256;
        metricsEvent.heapBytes = value;
    }

    public static void setIdleTimeNanos(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 262144;
        metricsEvent.idleTimeNanos = value;
    }

    public static void setMemoryBytes(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 128;
        metricsEvent.memoryBytes = value;
    }

    public static void setNativeBytes(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 512;
        metricsEvent.nativeBytes = value;
    }

    public static void setReadTimeNanos(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 65536;
        metricsEvent.readTimeNanos = value;
    }

    public static void setRequestCount(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 8192;
        metricsEvent.requestCount = value;
    }

    public static void setSamplingStrategy(MetricsEvent metricsEvent, int i) {
        // Stores one less than the argument, so passing 3 keeps 2; the 1000 default is a stored
        // value, not an argument. setStateCode stores its value the same way.
        metricsEvent.samplingStrategy = i - 1;
        metricsEvent.bitField0 |= 64;
    }

    public static void setStartNanos(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 1;
        metricsEvent.startNanos = value;
    }

    public static void setStateCode(MetricsEvent metricsEvent, int i) {
        metricsEvent.stateCode = i - 1;
        metricsEvent.bitField0 |= 1024;
    }

    public static void setStopNanos(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 2;
        metricsEvent.stopNanos = value;
    }

    public static void setWallTimeNanos(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 16;
        metricsEvent.wallTimeNanos = value;
    }

    public static void setWriteTimeNanos(MetricsEvent metricsEvent, long value) {
        metricsEvent.bitField0 |= 131072;
        metricsEvent.writeTimeNanos = value;
    }

    @Override
    public final Object dispatch(int i, BaseMessage message) {
        // The ordinal picks the action. 0 returns byte 1, 2 the field layout, 3 a new empty
        // instance, 4 a builder, 5 the default instance and 6 the parser. 1 and any other value
        // throw NullPointerException.
        int method = PaintFactory.ordinal(i);
        if (method != 0) {
            if (method == 2) {
                // The object array holds 24 entries, two of them ApiCodeValidator.VALIDATOR_8, and
                // is passed along with the default instance.
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ApiCodeValidator.VALIDATOR_8, "", "", "", "", ApiCodeValidator.VALIDATOR_8, "", "", "", "", "", "", "", "", "", ""});
            }
            if (method != 3) {
                if (method != 4) {
                    if (method != 5) {
                        if (method != 6) {
                            throw null;
                        }
                        MessageParser messageParser = PARSER;
                        // Double-checked creation: the unlocked read is cheap once the parser is
                        // set, and the second read under the class lock stops two threads from
                        // each creating one. PARSER being volatile publishes the finished object.
                        if (messageParser == null) {
                            synchronized (MetricsEvent.class) {
                                messageParser = PARSER;
                                if (messageParser == null) {
                                    messageParser = new RawParser();
                                    PARSER = messageParser;
                                }
                            }
                        }
                        return messageParser;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MetricsEventBuilder(DEFAULT_INSTANCE);
            }
            return new MetricsEvent();
        }
        return (byte) 1;
    }

    private static final MetricsEvent DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        // Built and registered once at class load, before newBuilder or dispatch can read it.
        MetricsEvent metricsEvent = new MetricsEvent();
        DEFAULT_INSTANCE = metricsEvent;
        BaseMessage.registerDefault(MetricsEvent.class, metricsEvent);
    }
}
