/*
 * Builds the picker state with CallingCodesStateFactory.create from a current calling code, an
 * English context and a loaded list of four countries. The tests check pre-selection, the letter
 * sections and the frequently used codes.
 */
package callingcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Arrays;
import java.util.List;

import app.callingcode.CallingCode;
import app.callingcode.CallingCodeInfo;
import app.country.CountryCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The calling-code list the register form's picker shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "en")
public class CallingCodeRulesTest {

    private static CallingCodeInfo info(int code, String country, String name) {
        // CallingCode.Companion.of is the Kotlin companion factory called from Java.
        return new CallingCodeInfo(CallingCode.Companion.of(code), CountryCode.factory.fromCountryCode(country), name);
    }

    /**
     * The list is given out of alphabetical order, so any ordering the assertions see comes from
     * the factory.
     */
    private final List<CallingCodeInfo> loaded = Arrays.asList(
            info(49, "DE", "Germany"), info(33, "FR", "France"), info(43, "AT", "Austria"), info(61, "AU", "Australia"));

    @Test
    public void codesAreGroupedByLetterAndTheCurrentOneIsPreselectedOnlyWhenLoaded() {
        CallingCodesUiState state = CallingCodesStateFactory.create(CallingCode.Companion.of(49), RuntimeEnvironment.getApplication(), loaded);

        assertEquals(loaded.get(0), state.getPreSelectedCallingCodeInfo());
        // Code 1 is not in the loaded list, so nothing is preselected.
        assertNull(CallingCodesStateFactory.create(CallingCode.Companion.of(1), RuntimeEnvironment.getApplication(), loaded)
                .getPreSelectedCallingCodeInfo());
        // Section keys come out sorted. Austria and Australia share A, which gives three sections
        // for four countries.
        assertEquals(Arrays.asList('A', 'F', 'G'), Arrays.asList(state.getLetterSections().keySet().toArray()));
        List<CallingCodeWithCountry> a = state.getLetterSections().get('A');
        // Within a section, entries are ordered by their localized name, which puts Australia
        // before Austria.
        assertEquals("Australia", a.get(0).getLocalizedCountryName());
        assertEquals("Austria", a.get(1).getLocalizedCountryName());
        assertEquals("Austria", state.getFrequentlyUsedCodes().get(0).getLocalizedCountryName());
    }
}
