package unnamed;

import java.util.ArrayList;

/** One category of place search hits (the providers' category name), with the distance it ranks by. */
public final class ResultGroup {
    public final String name;
    public final ArrayList items = new ArrayList();
    public float distance;

    public ResultGroup(String name) {
        this.name = name;
    }
}
