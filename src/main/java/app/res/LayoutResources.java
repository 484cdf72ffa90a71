package app.res;

/**
 * This class uses the same 0xPPTTEEEE layout, but with type byte 0x0b instead of the 0x0a shared
 * by every field in IdResources. An ID from this class can never equal one from IdResources.
 */
public final class LayoutResources {
    /**
     * Worked example: 0x7f0b0024 is entry 0x0024, which is 36 in decimal, of type 0x0b. The field
     * is not final, so readers load its value at run time.
     */
    public static int layout_a = 0x7f0b0024;
}
