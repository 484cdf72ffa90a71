/*
 * Clips a line segment to an Android Rect with the parametric Liang–Barsky method. It keeps the
 * scratch arrays pSides and qSides as fields so no arrays are allocated per call. Each call
 * overwrites both arrays, so calls on one instance must not overlap.
 */
package eu.syrelio.features.maps.order;

import android.graphics.Rect;

public final class LineClipper {
    private final float[] pSides = new float[4];
    private final float[] qSides = new float[4];

    // Liang-Barsky clipping of the line to rect; writes the clipped endpoints to segment
    public final boolean clipSegment(float[] line, float[] segment, Rect rect) {
        float x1 = line[0];
        float y1 = line[1];
        float x2 = line[2];
        float y2 = line[3];
        float dx = x2 - x1;
        float dy = y2 - y1;
        // Index 0..3 pairs each direction component (p) with the start point's distance inside the
        // left, right, top and bottom edges (q).
        pSides[0] = -dx;
        pSides[1] = dx;
        pSides[2] = -dy;
        pSides[3] = dy;
        qSides[0] = x1 - rect.left;
        qSides[1] = rect.right - x1;
        qSides[2] = y1 - rect.top;
        qSides[3] = rect.bottom - y1;
        float u1 = 0f;
        float u2 = 1f;
        for (int i = 0; i < 4; i++) {
            // A zero p means the line runs parallel to that edge, so it is dropped entirely if the
            // start lies outside it (q < 0).
            boolean parallelLine = pSides[i] == 0f;
            if (parallelLine) {
                if (qSides[i] < 0f) {
                    return false;
                }
            } else {
                float u = qSides[i] / pSides[i];
                // Negative p means the line enters through this edge, so it raises the start
                // parameter u1. Positive p means it leaves, so it lowers the end parameter u2.
                // Example: (-10,5)-(10,5) on rect 0,0,10,10 gives u1 = -10 / -20 = 0.5 and u2 = 20
                // / 20 = 1, which clips to (0,5)-(10,5).
                if (pSides[i] < 0f) {
                    u1 = Math.max(u, u1);
                } else {
                    u2 = Math.min(u, u2);
                }
            }
        }
        if (u1 > u2) {
            return false;
        }

        // segment is written only on success, so on a false return it keeps its previous contents.
        segment[0] = x1 + u1 * dx;
        segment[1] = y1 + u1 * dy;
        segment[2] = x1 + u2 * dx;
        segment[3] = y1 + u2 * dy;

        return true;
    }
}
