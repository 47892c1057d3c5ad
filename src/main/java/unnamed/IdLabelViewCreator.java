/*
 * A Function1 that, when invoked, builds a new IdLabelView from the context it was constructed
 * with and sets the stored text on it. The kind byte chooses a branch, but both branches build the
 * same view in the same way. The context passed to invoke is not the one used to build the view.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.util.AttributeSet;

import com.miberen.mapapp.view.IdLabelView;

public final class IdLabelViewCreator implements Function1 {
    public final Context context;
    public final String text;
    public final byte kind;

    public IdLabelViewCreator(Context context, String text, byte kind) {
        this.context = context;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        Context viewContext = this.context;
        String label = this.text;
        Context argContext = (Context) arg;
        // Whatever the kind is, the result is an IdLabelView built with no attributes that shows
        // the stored label.
        switch (this.kind) {
            case 0: {
                IdLabelView view = new IdLabelView(viewContext, (AttributeSet) null);
                view.setText(label);

                return view;
            }
            default: {
                IdLabelView view = new IdLabelView(viewContext, (AttributeSet) null);
                view.setText(label);

                return view;
            }
        }

    }
}
