package unnamed;

import java.util.Objects;

/** Builds an equals result field by field; once a pair differs the result stays false. */
public final class EqualityAccumulator {
    public boolean isEqual = true;

    public final EqualityAccumulator append(Object a, Object b) {
        if (isEqual) {
            isEqual = Objects.equals(a, b);
        }
        return this;
    }

    public final EqualityAccumulator appendInt(int a, int b) {
        if (isEqual) {
            isEqual = a == b;
        }
        return this;
    }
}
