/*
 * A named function whose call result is fixed by the mode byte, with the context and the argument
 * list ignored: mode 1 or 2 returns the function itself, mode 3 returns the number 0, and mode 0
 * or any other value returns the undefined value.
 */
package unnamed;

import java.util.List;

public final class ModeFunction extends AbstractFunction {

    public final byte mode;

    public ModeFunction(String str, byte b) {
        super(str);
        this.mode = b;
    }

    @Override
    public final Result a(Context3 context3, List list) {
        UndefinedValue undefinedValue = Result.S;
        switch (this.mode) {
            case 0:
                return undefinedValue;
            case 1:
                return this;
            case 2:
                return this;
            case 3:
                return new NumberValue(0.0d);
            default:
                return undefinedValue;
        }
    }
}
