package eu.syrelio.common;

import androidx.core.graphics.ColorUtils;

public final class ContrastColors {
    public static final ContrastColors INSTANCE = new ContrastColors();

    private ContrastColors() {
    }

    public static final int chooseContrastText(int color) {
        // -1 is opaque white and -16777216 is opaque black.
        return INSTANCE.pickMoreContrasting(color, -1, -16777216);
    }

    public final int pickMoreContrasting(int color, int lightColor, int darkColor) {
        // Ties pick lightColor. A translucent color makes calculateContrast throw.
        return ColorUtils.calculateContrast(lightColor, color) >= ColorUtils.calculateContrast(darkColor, color) ? lightColor : darkColor;
    }
}
