package unnamed;

/**
 * Base of the path interpolators: whether speed and bearing are interpolated between two points,
 * and the elevation model that gives the altitude between them (none: no altitude).
 */
public abstract class PathInterpolator {
    public boolean interpolateSpeed;
    public boolean interpolateBearing;
    public ElevationModel elevationModel;
}
