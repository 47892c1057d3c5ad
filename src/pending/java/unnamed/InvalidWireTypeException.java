package unnamed;

public final class InvalidWireTypeException extends c9a {


    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }

}
