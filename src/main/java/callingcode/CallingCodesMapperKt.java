package callingcode;

import eu.syrelio.features.normevio.epoxy.CallingCodesController;

/**
 * A mapper for converting the UI state of calling codes ([CallingCodesUiState]) to a controller state
 * that the [CallingCodesController] expects.
 */
public final class CallingCodesMapperKt {

    /**
     * Converts [CallingCodesUiState] to [CallingCodesController.ControllerData]
     *
     * @return The corresponding [CallingCodesController.ControllerData]
     */
    public static final CallingCodesController.ControllerData toControllerState(final CallingCodesUiState $this$toControllerState) {
        // Field-for-field copy: the preselected info, frequently used codes and letter sections
        // pass through unchanged in that order, so the controller sees the same list and map
        // instances as the UI state.
        return createControllerData($this$toControllerState);
    }

    private static final CallingCodesController.ControllerData createControllerData(final CallingCodesUiState $this$createControllerData) {
        return new CallingCodesController.ControllerData($this$createControllerData.getPreSelectedCallingCodeInfo(),
                $this$createControllerData.getFrequentlyUsedCodes(),
                $this$createControllerData.getLetterSections());
    }
}
