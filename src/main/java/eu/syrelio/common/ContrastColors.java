/*
 * Picks whichever of two colors has the higher ColorUtils contrast ratio against a given color; a
 * tie goes to the light color because the test is >=. chooseContrastText applies this to white and
 * black.
 */
package eu.syrelio.common;

import androidx.core.graphics.ColorUtils;
import android.graphics.Color;

public final class ContrastColors {
    public static final ContrastColors INSTANCE = new ContrastColors();

    private ContrastColors() {
    }

    public static final int chooseContrastText(int color) {
        return INSTANCE.pickMoreContrasting(color, Color.WHITE, Color.BLACK);
    }

    public final int pickMoreContrasting(int color, int lightColor, int darkColor) {
        return ColorUtils.calculateContrast(lightColor, color) >= ColorUtils.calculateContrast(darkColor, color) ? lightColor : darkColor;
    }
}
