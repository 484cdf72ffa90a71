package app.country;

import kotlin.jvm.internal.Intrinsics;

/**
 * Regional indicator letters combine pairwise into a flag.
 */
public final class FlagEmojiKt {
    /**
     * Get the flag emoji representation of the CountryCode.
     */
    public static final String toFlagEmoji(CountryCode countryCode) {
        // Only the first two characters of the code's string form are read, so it must have at
        // least two.
        Intrinsics.checkNotNullParameter(countryCode, "<this>");
        char c1 = countryCode.toString().charAt(0);
        char c2 = countryCode.toString().charAt(1);
        // regional indicator symbols start at U+1F1E6 for 'A'
        int c1Emoji = c1 - 'A' + 0x1F1E6;
        // Assumes uppercase A to Z; for "DE", 'D' gives 0x1F1E6 + 3 = 0x1F1E9.
        int c2Emoji = c2 - 'A' + 0x1F1E6;
        // Builds from two code points, each a surrogate pair, so the result is four chars long.
        return new String(new int[] {c1Emoji, c2Emoji}, 0, 2);
    }
}
