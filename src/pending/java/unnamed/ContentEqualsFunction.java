package unnamed;

public final class ContentEqualsFunction extends FunctionReference implements Function2 {
    public static final ContentEqualsFunction CONTENT_EQUALS = new ContentEqualsFunction(2, TextFieldText.class, "contentEquals", "contentEquals(Ljava/lang/CharSequence;)Z", 0);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Boolean.valueOf(StringTransforms.contentEquals(((TextFieldText) obj).text, (CharSequence) obj2));
    }

    public ContentEqualsFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
