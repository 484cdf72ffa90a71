package eu.syrelio.common.interfaces;

/**
 * Methods the LanguageHelper should provide
 */
public interface LanguageHelperInterface {

    /**
     * Return the 2 character code of the default language
     * @return set language 2 chars
     */
    String getDefaultLanguageIso2Code();

}
