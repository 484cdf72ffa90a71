package eu.syrelio.features.main.bottomlayout.optionsrecyclerview;

/**
 * Interface, that is used to let the interested classes know,
 * that some option has changed value.
 */
public interface OptionChangedCallback {

    /**
     * Carries no data; listeners must read the new values themselves.
     */
    void onOptionChanged();
}
