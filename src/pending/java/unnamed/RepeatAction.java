package unnamed;

public final class RepeatAction extends w02 {
    public static final RepeatAction Default = new RepeatAction(1, 0, 2);

    @Override // unnamed.w02
    public final void c(kq0 args, ew applier, w16 slots, lb rememberManager, dq4 errorContext) {
        // the first int argument tells how many times the applier is moved
        int count = args.c(0);
        // A zero or negative count leaves the applier untouched.
        for (int i = 0; i < count; i++) {
            applier.q();
        }
    }

    public RepeatAction(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
