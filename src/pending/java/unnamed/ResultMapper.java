/*
 * Maps an input object to a future according to kind. Kind 0 treats the input as a string and
 * hands it to AttributionManager.attribute on the shared serializer executor only when the
 * attribution flag is on, a manager is present and the stored name is supported. Otherwise the
 * string is returned at once as an immediate future. Any other kind treats the input as a
 * Throwable, posts a DispatchRunnable carrying it to the manager's executor, and completes at once
 * with the stored name.
 */
package unnamed;

public final class ResultMapper implements ObjectParser {

    public final byte kind;
    public final AttributionManager tracer;
    public final String name;

    public ResultMapper(AttributionManager attributionManager, String str, byte b) {
        this.kind = b;
        this.tracer = attributionManager;
        this.name = str;
    }

    @Override
    public final ExecutableFuture parse(Object i) {
        byte b = this.kind;
        String str = this.name;
        AttributionManager attributionManager = this.tracer;
        switch (b) {
            case 0:
                String str2 = (String) i;

                FlagSet flagSet = FlagSets.DEFAULT;
                ExperimentFlag experimentFlag = Flags2.attributionFlag;
                boolean booleanValue = ((Boolean) ConfigStore.current.flagValues.get(experimentFlag)).booleanValue();

                return !booleanValue || attributionManager == null || !AttributionManager.isSupported(str) ?
                        ResourceHelperBase.immediateFuture(str2)
                        : attributionManager
                        .attribute(str2, SignalsSerializer.shared.executor);
            default:
                Throwable th = (Throwable) i;
                attributionManager.executor.post(new DispatchRunnable(attributionManager, th, (byte) 29));
                return ResourceHelperBase.immediateFuture(str);
        }
    }
}
