package eu.syrelio.common;

import java.util.Locale;

import eu.syrelio.common.interfaces.LanguageHelperInterface;

/**
 * Language of the device's default locale.
 */
public class LanguageHelper implements LanguageHelperInterface {

    @Override
    public String getDefaultLanguageIso2Code() {
        return Locale.getDefault().getLanguage();
    }
}
