/*
 * Base for a diagnostic check that tracks an in-progress flag, a pass/fail flag and an optional
 * details message, and turns them into display text. runCheck drives it: it sets the check in
 * progress, calls the overridable internalRunCheck, derives passed from the result, and on any
 * Exception stores an error details message and returns Error. getLabel(Context) and
 * getDetails(Context) render text from whatever state the last run left. The default
 * internalRunCheck reports the DeviceInfo.INSTANCE text as details and returns Ok.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import java.io.File;

public abstract class Check {

    private final DisplayText label;
    private final String progressLabel;

    private boolean needsProVersion = false;
    private boolean inProgress = false;
    private boolean passed = false;
    private DisplayText detailsMsg = null;
    private long took;

    public Check(Context ctx, DisplayText label) {
        // The progress label defaults to the op_in_progress string resource.
        this(ctx, label, ctx.getString(R.string.op_in_progress));
    }

    public Check(Context ctx, DisplayText label, String progressLabel) {
        super();
        this.label = label;
        this.progressLabel = progressLabel;
        // A new check starts in progress, so its label shows the progress text until runCheck has
        // finished once.
        inProgress = true;
    }

    public boolean getNeedsProVersion() {
        return needsProVersion;
    }

    public boolean getInProgress() {
        return inProgress;
    }

    /**
     * Run the check.
     *
     * @param act      Some activity.
     * @param baseDirs The file handed to the check.
     * @return The check result.
     */
    public CheckResult runCheck(FragmentActivity act, File baseDirs) {
        CheckResult ret = CheckResult.Error;
        setInProgress(true);
        try {
            long startTs = System.currentTimeMillis();
            ret = internalRunCheck(act, baseDirs);
            // Any result other than Error counts as passed, not only Ok.
            setPassed(ret != CheckResult.Error);

            // took is only updated on normal completion; after an exception it keeps its earlier
            // value.
            took = System.currentTimeMillis() - startTs;
        } catch (Exception e) {
            // The exception's message replaces any existing details, so getDetails shows it
            // instead of the generic failed text.
            String msg = StreamUtils.errorMessage(act.getString(R.string.error_occurred), e);
            detailsMsg = new DisplayText(msg, msg);
            ret = CheckResult.Error;
            setPassed(false);
        } finally {
            // Runs on both the normal and the exception path, so the labels never stay stuck in
            // the progress state after a run.
            setInProgress(false);
        }

        return ret;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    /**
     * Internal implementation of 'runCheck'. Do not call <em>runCheck()</em> here because of
     * recursive calls.
     *
     * @param act      Some activity.
     * @param baseDirs The file handed to the check.
     * @return The check result.
     */
    public CheckResult internalRunCheck(FragmentActivity act, File baseDirs) {
        String text = DeviceInfo.INSTANCE.toString();
        setDetailsMsg(new DisplayText(text, text));
        return CheckResult.Ok;
    }

    /**
     * Implementing classes may start some resolve action.
     *
     * @param act      Some activity.
     * @param baseDirs The file handed to the check.
     */
    public void startResolveAction(FragmentActivity act, File baseDirs) {

    }

    /**
     * Helper for subclasses: true maps to Ok, false to Error.
     */
    public final CheckResult resultFromBoolean(boolean ok) {
        return ok ? CheckResult.Ok : CheckResult.Error;
    }

    public final DisplayText getLabel() {
        return label;
    }

    public String getLabel(Context ctx) {

        // Throws NullPointerException on a null ctx, even in the progress branch, which does not
        // use it.
        ctx.getClass();

        // With label text "Storage": in progress gives "Storage : " plus the progress label,
        // passed gives "Storage", failed gives "Storage : " plus the failed string and "!".
        if (getInProgress()) {
            return label.text + " : " + progressLabel;
        } else {
            if (getPassed()) {
                return label.text;
            } else {
                return label.text + " : " + ctx.getString(R.string.failed) + "!";
            }
        }
    }

    public String getDetails(Context ctx) {

        ctx.getClass();

        if (getInProgress()) {
            return progressLabel;
        } else {
            // Details text set by a run takes precedence over the generic successful or failed
            // string.
            if (detailsMsg != null && detailsMsg.text != null) {
                return detailsMsg.text;
            }
            return ctx.getString(getPassed() ? R.string.successful : R.string.failed);
        }
    }

    public final DisplayText getDetailsMsg() {
        return detailsMsg;
    }

    public final void setDetailsMsg(DisplayText detailsMsg) {
        this.detailsMsg = detailsMsg;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public boolean getPassed() {
        return passed;
    }

    public int getCheckIconResource(boolean ok) {
        return ok ? R.drawable.jk_check_green_24dp :
                R.drawable.ic_error_outline_red_24dp;
    }
}
