/*
 * Function object that replays one of two composable calls with captured arguments. Kind 0 passes
 * two h92 operands and the combiner to LoadCallback.load. Kind 1 passes a string and Settings2 to
 * MarkdownParser.MarkdownText. Each constructor fixes the kind, and invoke branches on it.
 */
package unnamed;

public final class OperandPair implements Function2 {
    public final byte kind;
    public final Object leftOperand;
    public final Modifier3 combiner;
    public final Object rightOperand;
    public final short flags;
    public final byte mode;

    public OperandPair(h92 leftOperand, Modifier3 combiner, h92 rightOperand, int flags, int mode) {
        this.kind = 0;
        this.leftOperand = leftOperand;
        this.combiner = combiner;
        this.rightOperand = rightOperand;
        // Narrowed to short and byte, so values outside those ranges wrap.
        this.flags = (short) flags;
        this.mode = (byte) mode;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        byte kind = this.kind;
        Object leftOperand = this.leftOperand;
        short flags = this.flags;
        Object rightOperand = this.rightOperand;
        switch (kind) {
            case 0:
                h92 left = (h92) leftOperand;
                h92 right = (h92) rightOperand;
                // The flags are ORed with 1 before Bits.toMask; the second invoke argument is
                // ignored.
                LoadCallback.load(left, this.combiner, right, (Composer) composer, Bits.toMask(flags | 1), this.mode);
                return Unit.a;
            default:
                // Any kind other than 0 takes this branch, which relies on the second
                // constructor's argument types.
                String str = (String) leftOperand;
                Settings2 settings = (Settings2) rightOperand;
                MarkdownParser.MarkdownText(str, settings, this.combiner, (Composer) composer, Bits.toMask(flags | 1), this.mode);
                return Unit.a;
        }
    }

    public OperandPair(String str, Settings2 settings, Modifier3 combiner, int flags, int mode) {
        this.kind = 1;
        this.leftOperand = str;
        this.rightOperand = settings;
        this.combiner = combiner;
        this.flags = (short) flags;
        this.mode = (byte) mode;
    }
}
