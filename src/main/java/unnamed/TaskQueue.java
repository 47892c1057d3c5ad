package unnamed;

import java.util.ArrayList;

/**
 * The point levels of a navigated route (RoutePoint lists), coarse (far) to all points (full),
 * built once in the background (CoroutineTask kind 28) once started.
 */
public final class TaskQueue {
    public boolean started;
    public volatile ArrayList far = new ArrayList();
    public volatile ArrayList mid = new ArrayList();
    public volatile ArrayList near = new ArrayList();
    public volatile ArrayList close = new ArrayList();
    public volatile ArrayList full = new ArrayList();
}
