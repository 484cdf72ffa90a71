package eu.syrelio.common;

/**
 * Colour helpers.
 */
public final class ColorTools {
    private ColorTools() {
    }

    /**
     * The colour made fully opaque, so text drawn with it stays readable.
     */
    public static int resolve(int color) {
        return color | 0xFF000000;
    }
}
