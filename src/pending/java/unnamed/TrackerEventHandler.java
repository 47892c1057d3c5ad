/*
 * Routes one callback argument to a tn3 view model, with the stored kind choosing the action.
 * Kinds 0 and 1 update fields and states of the view model, kinds 2 and 3 pass the a field of a
 * kq2 to viewModel.r.t, and any other kind stores a Boolean in viewModel.q.
 */
package unnamed;

public final class TrackerEventHandler implements h92 {
    public final byte kind;
    public final tn3 viewModel;

    public TrackerEventHandler(tn3 viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object h(Object p0) {
        byte kind = this.kind;
        t47 unit = t47.a;
        tn3 viewModel = this.viewModel;
        switch (kind) {
            case 0:
                di3 it = (di3) p0;
                cn6 textLayoutInput = viewModel.d();
                if (textLayoutInput != null) {
                    textLayoutInput.c = it;
                }
                return unit;
            case 1:
                ow4 mutableState = viewModel.t;
                im6 textFieldValue = (im6) p0;
                String text = textFieldValue.a.b;
                or annotatedString = viewModel.j;
                // State is reset only when the new text differs from the text of viewModel.j; a
                // null j counts as null text, so any non-null text differs. The t flag is cleared
                // if it is set, otherwise s is cleared.
                if (!cx2.d(text, annotatedString != null ? annotatedString.b : null)) {
                    oh2 handleState = oh2.None;
                    viewModel.k.setValue(handleState);
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        mutableState.setValue(Boolean.FALSE);
                    } else {
                        viewModel.s.setValue(Boolean.FALSE);
                    }
                }
                long j = mn6.b;
                viewModel.f(j);
                viewModel.e(j);
                viewModel.u.h(textFieldValue);
                wc5 suspendAnimation = viewModel.b;
                zv0 job = suspendAnimation.a;
                if (job != null) {
                    job.s(suspendAnimation, null);
                }
                return unit;
            case 2:
                kq2 action = (kq2) p0;
                viewModel.r.t(action.a);
                return unit;
            // Unlike kind 2, this returns the result of viewModel.r.t instead of t47.a.
            case 3:
                return viewModel.r.t(((kq2) p0).a);
            default:
                Boolean bool = (Boolean) p0;
                viewModel.q.setValue(Boolean.valueOf(bool.booleanValue()));
                return unit;
        }
    }
}
