package app.map;

import app.enums.a_2;
import app.enums.b_2;

/**
 * Stroke pattern for a map polyline.
 */
public enum LineStyle {
    SOLID,
    DASHED;

    private static final a_2 entries = b_2.a(values());
}
