package app.media.photo;

import android.graphics.Point;

public final class Segment {
    public final Point start;
    public final Point end;

    public Segment(Point point, Point end) {
        this.start = point;
        this.end = end;
    }

    // Point on the line through start and end that keeps the given point's y (axis 1) or x (otherwise)
    public final Point intersectWithAxis(Point point, int i) {
        Point point2 = this.start;
        Point point3 = this.end;
        if (i == 1) {
            int i2 = point3.y;
            int i3 = i2 - point2.y;
            // Example for axis 1: start (0,0), end (10,20), point y 10 gives x = 10 +
            // (10-20)*10/20 = 5. Integer division truncates, and a horizontal segment returns
            // end's x.
            return i3 == 0 ? new Point(point3.x, point.y) : new Point(point3.x + (((point.y - i2) * (point3.x - point2.x)) / i3), point.y);
        }
        int i4 = point3.x;
        int i5 = i4 - point2.x;
        // A vertical segment returns end's y instead of dividing by zero. Example: start (0,0),
        // end (10,20), x 5 gives y = 10.
        return i5 == 0 ? new Point(point.x, point3.y) : new Point(point.x, ((i4 - point.x) * (point2.y - point3.y)) / i5 + point3.y);
    }
}
