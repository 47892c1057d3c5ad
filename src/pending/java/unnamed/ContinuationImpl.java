/*
 * Resumes DrawableLoader.load. invokeSuspend stores the resumed result in input, sets the top bit
 * of state, and calls load again with a null first argument and this object.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ContinuationImpl extends ContinuationBase {
    public DrawableLoader request;
    public Drawable placeholder;
    public Object input;
    public int state;
    public final DrawableLoader parent;

    public ContinuationImpl(DrawableLoader parent, ContinuationBase completion) {
        super(completion);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= 0x80000000;
        return this.parent.load(null, this);
    }
}
