package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.miberen.mapapp.util.ProcessPhoenix;

/**
 * Dialog button listener; kind selects the action and the type of target.
 * 0: restart the app (target: Context).
 */
public final class DiscardClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final byte kind;

    public DiscardClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ProcessPhoenix.triggerRebirth((Context) target);
                break;
        }
    }
}
