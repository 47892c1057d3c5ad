/*
 * Text source whose byte type fixes both its delegate node and its behaviour: type 1 wraps a
 * TextNode, and every other type wraps an EmptyNode. Type 0 accepts every node, always reports
 * empty, and turns an input's value into a result. Other types defer acceptance and emptiness to
 * the superclass and create no result.
 */
package unnamed;

public final class TextSourceProvider extends AbstractTextSource {
    public final byte type;
    public final Node2 delegate;

    public TextSourceProvider(byte b) {
        super();
        this.type = b;
        switch (b) {
            case 1:
                this.delegate = new TextNode();
                break;
            default:
                this.delegate = new EmptyNode();
        }
    }

    @Override
    public final void onSourceChanged(CharSequence charSequence) {
        byte type = this.type;
    }

    private final void reset(CharSequence sourceCode) {}

    @Override
    public final boolean accepts(Node2 node) {
        switch (this.type) {
            case 0: {
                return true;
            }
            default: {
                return super.accepts(node);
            }
        }
    }

    @Override
    public final Node2 getSource() {
        switch (this.type) {
            case 0: {
                // The cast holds because type 0 always received an EmptyNode in the constructor.
                return (EmptyNode) this.delegate;
            }
            default: {
                return this.delegate;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.type) {
            case 0: {
                return true;
            }
            default: {
                return super.isEmpty();
            }
        }
    }

    @Override
    public final SourceResult createResult(SourceInput input) {
        switch (this.type) {
            case 0: {
                return SourceResult.of(input.value);
            }
            default:
                // Non-zero types return null, so callers must handle a missing result.
                return null;
        }
    }
}
