package callingcode;

import android.content.Context;

import app.callingcode.CallingCode;
import app.callingcode.CallingCodeInfo;
import app.callingcode.DefaultCallingCodes;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.text.StringsKt;

import eu.syrelio.common.CollatorComparator;
import eu.syrelio.common.extensions.LocaleExtensionsKt;

import org.jetbrains.annotations.Nullable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Factory for creating UI state for displaying calling codes.
 * This object processes a list of calling codes and maps them into a user-friendly UI state,
 * which includes preselected calling codes, frequently used codes, and a map of codes grouped by
 * the first letter of their localized country names.
 */
public final class CallingCodesStateFactory {

    /**
     * Creates the UI state based on the provided preselected calling code, context, and list of calling codes.
     *
     * @param preSelectedCallingCode The preselected calling code, if any, used to set the initial state.
     * @param context The context used for resources and locale-based sorting logic.
     * @param callingCodes The list of available calling codes (domain models) to be processed into UI state.
     * @return The constructed [CallingCodesUiState] based on the input data.
     */
    public static final CallingCodesUiState create(CallingCode preSelectedCallingCode,
                                                   Context context,
                                                   List callingCodes) {
        return buildState(preSelectedCallingCode, context, callingCodes);
    }

    /**
     * Builds the entire UI state including the preselected calling code, frequently used codes,
     * and letter sections.
     *
     * @param preSelectedCallingCode The preselected calling code, if any.
     * @param context The context for loading resources.
     * @param callingCodes The list of calling codes (domain models).
     * @return The constructed [CallingCodesUiState].
     */
    private static CallingCodesUiState buildState(final CallingCode preSelectedCallingCode,
                                                  final Context context,
                                                  List<CallingCodeInfo> callingCodes) {
        // With no preselected code, or one absent from the list, the preselected info is null.
        final CallingCodeInfo preSelectedCodeInfo = preSelectedCallingCode != null
                ? CollectionsKt.firstOrNull(callingCodes, new Function1<CallingCodeInfo, Boolean>() {
                    @Override
                    public Boolean invoke(CallingCodeInfo it) {
                        return Intrinsics.areEqual(it.getCallingCode(), preSelectedCallingCode);
                    }
        }) : null;
        // The frequently used list comes from the default codes, not from the loaded list, and is
        // sorted by localized name like the sections.
        final List<CallingCodeWithCountry> frequentlyUsedCallingCodes = toCallingCodesWithCountry(
                DefaultCallingCodes.getCallingCodes(),
                context);
        // Group by the first letter of the localized country name, keeping the sorted order
        final Map<Character, List<CallingCodeWithCountry>> letterSections = new LinkedHashMap<>();
        for (CallingCodeWithCountry item : toCallingCodesWithCountry(callingCodes, context)) {
            // An empty country name yields a null key, so such codes share one section under null.
            Character letter = StringsKt.firstOrNull(item.getLocalizedCountryName());
            List<CallingCodeWithCountry> section = letterSections.get(letter);
            if (section == null) {
                section = new ArrayList<>();
                letterSections.put(letter, section);
            }
            section.add(item);
        }
        return new CallingCodesUiState(preSelectedCodeInfo, frequentlyUsedCallingCodes, letterSections);
    }

    /**
     * Maps a list of calling codes to a list of [CallingCodeWithCountry] with resolved localized country names.
     *
     * @param $this$toCallingCodesWithCountry The list of calling codes.
     * @param context The context used for resolving the country name.
     * @return A list of calling codes with their localized country names, sorted by name.
     */
    private static final List<CallingCodeWithCountry> toCallingCodesWithCountry(final List $this$toCallingCodesWithCountry,
                                                                                final Context context) {
        final Iterable $this$map$iv = $this$toCallingCodesWithCountry;
        // Presized to the input size, falling back to 10 when the iterable has no known size.
        final Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        for (final Object item$iv$iv : $this$map$iv) {
            final CallingCodeInfo it = (CallingCodeInfo) item$iv$iv;
            destination$iv$iv.add(CallingCodeInfoKt.toCallingCodeWithCountry(it, context));
        }
        // Sorting uses a locale-aware collator from the context's current locale rather than plain
        // string order, so the section order follows that locale's alphabet.
        final Collator collator = Collator.getInstance(LocaleExtensionsKt.getCurrentLocale(context));
        Intrinsics.checkNotNullExpressionValue(collator, "getInstance(...)");
        return CollectionsKt.sortedWith((List) destination$iv$iv,
                new CollatorComparator(collator, LocalizedCountryNameProperty.INSTANCE));
    }

    /**
     * Property reference used as the sort key selector; get() assumes every element is a
     * CallingCodeWithCountry.
     */
    static final class LocalizedCountryNameProperty extends PropertyReference1Impl {
        public static final LocalizedCountryNameProperty INSTANCE = new LocalizedCountryNameProperty();
        LocalizedCountryNameProperty() {
            super(CallingCodeWithCountry.class, "localizedCountryName", "getLocalizedCountryName()Ljava/lang/String;", 0);
        }
        @Override
        @Nullable
        public Object get(@Nullable Object o) {
            return (( CallingCodeWithCountry) o).getLocalizedCountryName();
        }
    }
}
