package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A button's content (a row scope's) showing a content of no scope, such as TitleLambda kind 0 as
 * the wizard footer's next label (a class of both arities would count as a Function2 to Kotlin's casts).
 */
public final class ButtonContent implements Function3 {
    public final Function2 content;

    public ButtonContent(Function2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        content.invoke((Composer) composer, changed);
        return Unit.INSTANCE;
    }
}
