package unnamed;

public final class SuppressedExceptionHandler extends CompletedLinkChain {
    @Override
    public final boolean childCancelled(Throwable exception) {
        return false;
    }

    public SuppressedExceptionHandler(JobHandle parentJob) {
        super(parentJob);
    }
}
