/*
 * A callback that reads the editor state from brush2, passes its text to the handler and returns
 * the void result. Both kind branches perform exactly the same steps.
 */
package unnamed;

public final class ResultSupplier3 implements Callback {

	public ResultSupplier3(ValueHandler function, Brush2 brush2, byte kind) {
		this.kind = kind;
		this.function = function;
		this.brush2 = brush2;
	}

	@Override
	public final java.lang.Object call() {
		Object value;
		switch(kind) {
		case 0:
			value = (EditorState) brush2.getValue();
			function.apply(((EditorState) value).text.text);

			value = VoidResult.INSTANCE;
			break;
		default:
			value = (EditorState) brush2.getValue();
			function.apply(((EditorState) value).text.text);

			value = VoidResult.INSTANCE;
		}
		return value;

	}

	public final ValueHandler function;

	public final Brush2 brush2;

	public final byte kind;
}
