package unnamed;

/** Whether a download may start now (present), else the text telling the user why not. */
public final class NetworkCheck {
    public final boolean present;
    public final String text;

    public NetworkCheck(boolean present, String text) {
        this.present = present;
        this.text = text;
    }
}
