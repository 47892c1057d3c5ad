package unnamed;

public enum ea7 {
    Lsq2,
    Impulse
}
