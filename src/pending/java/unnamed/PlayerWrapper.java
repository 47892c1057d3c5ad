/*
 * Wraps an ExoPlayerImpl and forwards each call to it. The constructor builds the player with this
 * wrapper as an argument and calls threadGuard.c() in a finally block, so that call runs even when
 * building the player throws. Every public method calls threadGuard.a() before it touches the
 * player. Several getters call I0() and then read the player's q0 directly instead of forwarding.
 */
package unnamed;

public final class PlayerWrapper extends AbstractPlayer {

    public final ExoPlayerImpl player;
    public final ThreadGuard threadGuard = new ThreadGuard((byte)3);

    public PlayerWrapper(AttributionReporter builder) {
        super((byte) 10);
        try {
            this.player = new ExoPlayerImpl(builder, this);
        } finally {
            threadGuard.c();
        }
    }

    @Override
    public final void F2(long j, int i) {
        this.threadGuard.a();
        this.player.F2(j, i);
    }

    @Override
    public final int H2() {
        this.threadGuard.a();
        return this.player.H2();
    }

    @Override
    public final PlaybackTracks I2() {
        this.threadGuard.a();
        return this.player.I2();
    }

    @Override
    public final void L2() {
        this.threadGuard.a();
        this.player.I0();
    }

    public final int getCurrentAdGroupIndex() {
        this.threadGuard.a();
        ExoPlayerImpl exoPlayerImpl = this.player;
        exoPlayerImpl.I0();
        // Reads q0.b.b while d3() is true, and returns -1 otherwise.
        return exoPlayerImpl.d3() ? exoPlayerImpl.q0.b.b : -1;
    }

    public final int getCurrentAdIndexInAdGroup() {
        this.threadGuard.a();
        ExoPlayerImpl exoPlayerImpl = this.player;
        exoPlayerImpl.I0();
        // Same rule as above, reading q0.b.c instead.
        return exoPlayerImpl.d3() ? exoPlayerImpl.q0.b.c : -1;
    }

    public final long getCurrentPosition() {
        this.threadGuard.a();
        ExoPlayerImpl exoPlayerImpl = this.player;
        exoPlayerImpl.I0();
        // While d3() holds, q0.p is returned when q0.k equals q0.b, and a3() is returned
        // otherwise.
        if (exoPlayerImpl.d3()) {
            PlaybackInfo playbackInfo = exoPlayerImpl.q0;
            if (playbackInfo.k.equals(playbackInfo.b)) {
                return BuildInfo.v(exoPlayerImpl.q0.p);
            }
            return exoPlayerImpl.a3();
        }
        exoPlayerImpl.I0();
        // When q0.a.o() is true, the stored s0 is returned as is, without BuildInfo.v.
        if (exoPlayerImpl.q0.a.o()) {
            return exoPlayerImpl.s0;
        }
        PlaybackInfo playbackInfo2 = exoPlayerImpl.q0;
        // When k and b share the same d, q0.p is used, and it is replaced by 0 when k.b() is true.
        if (playbackInfo2.k.d == playbackInfo2.b.d) {
            long j = playbackInfo2.p;
            if (exoPlayerImpl.q0.k.b()) {
                PlaybackInfo playbackInfo3 = exoPlayerImpl.q0;
                playbackInfo3.a.n(playbackInfo3.k.a, exoPlayerImpl.r);
                int adGroupIndex = exoPlayerImpl.q0.k.b;
                AdGroupState.b.a(adGroupIndex);
                j = 0L;
            }
            PlaybackInfo playbackInfo4 = exoPlayerImpl.q0;
            playbackInfo4.a.n(playbackInfo4.k.a, exoPlayerImpl.r);
            return BuildInfo.v(j);
        }
        // Otherwise the j field of the window that a.e returns for H2() is used. Every branch
        // except the s0 one passes its value through BuildInfo.v.
        return BuildInfo.v(playbackInfo2.a.e(exoPlayerImpl.H2(), (Window2) exoPlayerImpl.a, 0L).j);
    }

    public final long getBufferedPosition() {
        this.threadGuard.a();
        return this.player.Z2();
    }

    public final long getContentPosition() {
        this.threadGuard.a();
        return this.player.a3();
    }

    public final IdFilter getCurrentAdInfo() {
        this.threadGuard.a();
        ExoPlayerImpl exoPlayerImpl = this.player;
        exoPlayerImpl.I0();
        return (IdFilter) exoPlayerImpl.q0.i.d;
    }

    public final boolean isLoading() {
        this.threadGuard.a();
        return this.player.c3();
    }

    public final boolean isPlayingAd() {
        this.threadGuard.a();
        return this.player.d3();
    }

    public final int getCurrentPeriodIndex() {
        this.threadGuard.a();
        return this.player.c();
    }

    @Override
    public final void e() {
        this.threadGuard.a();
        this.player.I0();
    }

    public final int getRepeatMode() {
        this.threadGuard.a();
        ExoPlayerImpl exoPlayerImpl = this.player;
        exoPlayerImpl.I0();
        return exoPlayerImpl.q0.n;
    }
}
