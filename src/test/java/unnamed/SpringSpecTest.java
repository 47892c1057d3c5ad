package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpringSpecTest {

    /** The default spring from 0 to 1 has come to rest at 1 after a second. */
    @Test
    public void valueReachesTargetAndComesToRest() {
        SpringSpec spec = DefaultRangeSource.DEFAULT_RANGE;
        assertEquals(1f, spec.getValueFromNanos(1_000_000_000L, 0f, 1f, 0f), 1e-4f);
        assertEquals(0f, spec.getVelocityFromNanos(1_000_000_000L, 0f, 1f, 0f), 1e-4f);
    }
}
