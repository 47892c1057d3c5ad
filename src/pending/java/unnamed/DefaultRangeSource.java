package unnamed;

public final class DefaultRangeSource implements SpecProvider {
    public static final DefaultRangeSource INSTANCE = new DefaultRangeSource();
    public static final SpringSpec DEFAULT_RANGE = new SpringSpec(1.0f, 1500.0f);

    @Override
    public final SpringSpecBase get(int targetValue) {
        return DEFAULT_RANGE;
    }
}
