/*
 * Records a path in two ways: as drawing commands that applyTo replays onto an android Path, and
 * as a list of segments made of corner arcs and arc painters. It also tracks the current point and
 * a heading in degrees. lineTo first turns the heading toward the new point, adding a turn segment
 * at the current point, then adds the line. reset clears both lists and puts the pen at (0,
 * startRadius).
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {

    public final ArrayList commands = new ArrayList();
    public final ArrayList segments = new ArrayList();

    public float currentX;
    public float currentY;

    public float startRadius;

    public float heading;
    public float endHeading;

    public final void applyTo(Matrix matrix, Path p) {
        int count = commands.size();
        for (int i = 0; i < count; ++i) {
            ((PathTransform) commands.get(i)).apply(matrix, p);
        }
    }

    public PathBuilder() {
        reset(0, 270, 0);
    }

    public final void lineTo(float newX, float newY) {
        LineSegment line = new LineSegment();
        line.x = newX;
        line.y = newY;
        commands.add(line);

        CornerArc arc = new CornerArc(line, currentX, currentY);
        float curHeading = arc.getHeading() + 270;
        float nextHeading = arc.getHeading() + 270;

        rotateTo(curHeading);
        segments.add(arc);

        heading = nextHeading;
        currentX = newX;
        currentY = newY;
    }

    public final void rotateTo(float newHeading) {
        if (heading != newHeading) {
            // Example: heading 270 to 0 gives diff 90 and is recorded, and 270 to 60 gives 150.
            // Heading 0 to 270 gives 270, which is skipped and leaves the heading unchanged.
            float diff = (newHeading - heading + 360) % 360;
            // only turns of at most 180 degrees are recorded
            if (!(diff > 180)) {
                ArcSegment arcSegment = new ArcSegment(currentX, currentY, currentX, currentY);
                arcSegment.startHeading = heading;
                arcSegment.sweepAngle = diff;
                segments.add(new ArcShadowPainter(arcSegment));
                heading = newHeading;
            }
        }
    }

    public final void reset(float startRadius, float initialHeading, float sweep) {
        this.startRadius = startRadius;

        this.heading = initialHeading;
        this.currentX = 0;
        this.currentY = startRadius;
        // The constructor's reset(0, 270, 0) gives heading 270 and endHeading 270.
        this.endHeading = (initialHeading + sweep) % 360;

        commands.clear();
        segments.clear();
    }

}
