/*
 * Geometry helpers over integer screen points. findCrossingEdge uses an even-odd ray test to
 * decide whether a point lies inside a polygon and, when it is outside, asks findNearestEdge for
 * the edge through the nearest vertex. Both return null when the point matches a vertex or lies on
 * one of the edges beside the nearest vertex. The instance holds only a vertex list, and centroid
 * averages it.
 */
package app.media.photo;

import android.graphics.Point;

import app.db.DialogHelper;


import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Polygon {
    /**
     * Vertices in drawing order; consecutive entries, and the last with the first, form the edges.
     */
    public final ArrayList<Point> points;

    public Polygon(ArrayList<Point> arrayList) {
        this.points = arrayList;
    }

    // Ray casting over the vertices; a point outside the polygon is mapped to its nearest edge
    public static Segment findCrossingEdge(Point point, ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual((Point) it.next(), point)) {
                return null;
            }
        }
        // Starting the trailing index at the last vertex makes the first edge tested the closing
        // edge from the last vertex back to the first.
        int size = arrayList.size() - 1;
        boolean inside = false;
        for (int i = 0; i < arrayList.size(); i++) {
            // An edge counts as crossed when its ends lie on opposite sides of the point's y and
            // the point is left of or on the edge's x at that y; integer division truncates that
            // x.
            if (((Point) arrayList.get(i)).y >= point.y != ((Point) arrayList.get(size)).y >= point.y && point.x <= (((((Point) arrayList.get(size)).x - ((Point) arrayList.get(i)).x) * (point.y - ((Point) arrayList.get(i)).y)) / (((Point) arrayList.get(size)).y - ((Point) arrayList.get(i)).y)) + ((Point) arrayList.get(i)).x) {
                inside = !inside;
            }
            size = i;
        }
        if (inside) {
            return null;
        }
        return findNearestEdge(point, arrayList);
    }

    public static double distance(Point point, Point point2) {
        Intrinsics.checkNotNullParameter(point, "pointA");
        Intrinsics.checkNotNullParameter(point2, "pointB");
        int i = point2.x;
        int i2 = point.x;
        int i3 = i - i2;
        int i4 = point2.y;
        int i5 = point.y;
        // Euclidean length, e.g. (0,0) to (3,4) gives sqrt(9 + 16) = 5.
        return Math.sqrt(Math.abs((i4 - i5) * (i4 - i5) + (i3 * i3)));
    }

    public static Segment findNearestEdge(Point point, ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(point, (Point) it.next())) {
                return null;
            }
        }
        // The list must be non-empty; with size 0 the modulo below divides by zero and throws
        // ArithmeticException.
        int size = arrayList.size();
        int i = 0;
        // Linear scan for the nearest vertex; on equal distances the earlier index is kept.
        for (int i2 = 1; i2 < size; i2++) {
            if (distance(point, (Point) arrayList.get(i2)) < distance(point, (Point) arrayList.get(i))) {
                i = i2;
            }
        }
        // Next neighbour wraps to index 0 after the last vertex, e.g. with 4 vertices and i = 3,
        // (3+1) % 4 = 0.
        Point point2 = (Point) ((i + 1) % arrayList.size() >= 0 ? arrayList.get((i + 1) % arrayList.size()) : CollectionsKt.last(arrayList));
        Intrinsics.checkNotNull(point2);
        // For i = 0 Java gives (0-1) % n = -1, which fails the >= 0 test, so the last vertex
        // becomes the previous neighbour.
        Point point3 = (Point) ((i - 1) % arrayList.size() >= 0 ? arrayList.get((i - 1) % arrayList.size()) : CollectionsKt.last(arrayList));
        Intrinsics.checkNotNull(point3);
        // No edge when the point lies on the segment towards either neighbour
        Point point4 = (Point) arrayList.get(i);
        Intrinsics.checkNotNullExpressionValue(point4, "get(...)");
        double distance = distance(point, point4);
        long roundedSum = DialogHelper.roundToLong(distance(point, point3) + distance);
        // Worked case: vertex (0,0), previous (4,0), point (2,0) gives 2 + 2 = 4, equal to the
        // edge length 4, so null is returned.
        if (roundedSum == DialogHelper.roundToLong(distance((Point) arrayList.get(i), point3))) {
            return null;
        }
        Point point5 = (Point) arrayList.get(i);
        Intrinsics.checkNotNullExpressionValue(point5, "get(...)");
        long roundedSum2 = DialogHelper.roundToLong(distance(point, point2) + distance(point, point5));
        if (roundedSum2 == DialogHelper.roundToLong(distance((Point) arrayList.get(i), point2))) {
            return null;
        }
        // The edge goes toward whichever neighbour is nearer the point; on a tie the previous
        // neighbour is used.
        return distance(point, point2) < distance(point, point3) ? new Segment((Point) arrayList.get(i), point2) : new Segment((Point) arrayList.get(i), point3);
    }

    public final Point centroid() {
        double d = 0.0d;
        double d2 = 0.0d;
        for (Point point : this.points) {
            d += point.x;
            d2 += point.y;
        }
        // Plain mean of the vertices, not the area centroid. With no vertices both sums divide 0.0
        // by 0 to NaN, and the int casts turn that into (0,0).
        double size = d / this.points.size();
        return new Point((int) size, (int) (d2 / this.points.size()));
    }
}
