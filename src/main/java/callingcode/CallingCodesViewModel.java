package callingcode;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.callingcode.CallingCode;
import app.callingcode.CallingCodeRepository;

import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import org.jetbrains.annotations.Nullable;

/**
 * ViewModel responsible for managing the state of calling codes and interacting with the [CallingCodeRepository].
 * <p>
 * This ViewModel retrieves calling codes, updates the UI state with the current calling code and frequently used codes,
 * and lets the repository refresh its calling codes.
 *
 * @param callingCodesRepository The repository from which calling codes are loaded. It provides access to the list of calling codes.
 */
public final class CallingCodesViewModel extends ViewModel {

    private final CallingCodeRepository callingCodesRepository;

    public CallingCodesViewModel(CallingCodeRepository callingCodesRepository) {
        super();
        Intrinsics.checkNotNullParameter(callingCodesRepository, "callingCodesRepository");
        this.callingCodesRepository = callingCodesRepository;
    }

    /**
     * Loads the calling codes and updates the UI state.
     *
     * @param currentCallingCode The currently selected calling code, if available.
     * @param context The context used to resolve localized country names.
     * @return An [Observable] that emits the updated UI state in the form of [Resource].
     */
    public final Observable<Resource<CallingCodesUiState>> loadCallingCodes(@Nullable CallingCode currentCallingCode,
                                                                            Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the data part of each repository Resource is mapped; the Resource wrapper,
        // including loading or error states, passes through. The context is captured for every
        // later emission.
        return ResourceExtensionsKt.mapResourceData(callingCodesRepository.getCallingCodes(),
                callingCodeInfoList
                -> CallingCodesStateFactory.create(currentCallingCode, context, callingCodeInfoList));
    }

    /**
     * Triggers a refresh of the repository's calling codes.
     */
    public final void refresh() {
        // New data reaches callers through the observable from loadCallingCodes.
        callingCodesRepository.refresh();
    }
}
