/*
 * Checks that combinedInsets takes from each card only the sides its flags pick.
 */
package ui.insets;

import static org.junit.Assert.assertEquals;

import app.location3.DisplayInsets;
import io.reactivex.Observable;
import java.util.Arrays;
import org.junit.Test;

/** The map's padding from the cards' insets: each card's flags pick the sides it covers. */
public class CombinedInsetsTest {

    @Test
    public void aCardsBottomAndTheMarginsOfAnotherMakeTheMapsPadding() {
        // a sheet 300 px high (4: bottom) and a card with side margins (24: left and right)
        DisplayInsets insets = ViewInsetsKtKt.combinedInsets(Arrays.asList(
                Observable.just(new CardEvent(4, new DisplayInsets(7, 7, 7, 300, null))),
                Observable.just(new CardEvent(24, new DisplayInsets(16, 9, 16, 9, null))))).blockingFirst();
        // Bottom 300 comes from the sheet, and left and right 16 come from the card. No card picks
        // top, so it is 0, and the 7s and 9s are dropped.
        assertEquals(new DisplayInsets(16, 0, 16, 300, null), insets);
    }
}
