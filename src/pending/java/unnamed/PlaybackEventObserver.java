/*
 * Observer over a set of emitters that sends one cp7 event, built from player.e0 with byte 9,
 * through K2. f() tries this when player.b is 1, and t() when it is 2, 4, 5, 6 or 7.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PlaybackEventObserver extends a4 implements hz8, yz8 {
    public final AtomicBoolean started;
    public final tk9 player;

    public PlaybackEventObserver(Set emitters, tk9 player) {
        super(emitters);
        this.player = player;
        this.started = new AtomicBoolean();
    }

    public final void emitReadyOnce() {
        ua8 flag = za8.w7;
        // started flips only while the za8.w7 flag reads true, and it flips before e0 is checked.
        // So if e0 is null, or its a is not 3, on that first pass, no event is ever sent.
        if (((Boolean) yb8.d.c.a(flag)).booleanValue() && this.started.compareAndSet(false, true)) {
            hsa paidEventInfo = this.player.e0;
            if (paidEventInfo == null || paidEventInfo.a != 3) {
                return;
            }
            K2(new cp7(paidEventInfo, (byte) 9));
        }
    }

    @Override
    public final void f() {
        if (this.player.b == 1) {
            emitReadyOnce();
        }
    }

    @Override
    public final void t() {
        byte b = this.player.b;
        if (b == 2 || b == 5 || b == 4 || b == 6 || b == 7) {
            emitReadyOnce();
        }
    }
}
