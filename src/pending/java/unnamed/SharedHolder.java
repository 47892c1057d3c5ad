package unnamed;

public abstract class SharedHolder {
    public static final Typography instance = new Typography();
}
