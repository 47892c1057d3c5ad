/*
 * Wraps TextFieldCharSequence.contentEquals as a two-argument Kotlin function object: invoke takes
 * the field's text and another CharSequence and compares their characters. A single shared
 * instance, CONTENT_EQUALS, carries the owner class, name and JVM signature for reflection.
 */
package unnamed;

import androidx.compose.foundation.text.input.TextFieldCharSequence;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

public final class ContentEqualsFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * Arity 2 matches the two arguments invoke takes; the signature string names the reflected
     * member.
     */
    public static final ContentEqualsFunction CONTENT_EQUALS = new ContentEqualsFunction(2, TextFieldCharSequence.class, "contentEquals", "contentEquals(Ljava/lang/CharSequence;)Z", 0);

    @Override
    public final Object invoke(Object fieldText, Object other) {
        // Compares the field's underlying text with the other sequence character by character, not
        // by object identity, and boxes the result; arguments of any other type fail with
        // ClassCastException.
        return Boolean.valueOf(StringsKt.contentEquals(((TextFieldCharSequence) fieldText).getText(), (CharSequence) other));
    }

    public ContentEqualsFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
