package unnamed;

/** The type DegreeCoordinate extends; none of its members are called. */
public abstract class BaseAngle {
}
