/*
 * Builds the rows of a calling-code picker list with Epoxy from a single data resource held by a
 * property delegate. buildModels picks rows by the resource's state: a retry row on error, a
 * loading row while loading, nothing when empty. On success it builds an optional pre-selected
 * section, a frequently used section and one section per letter. Every calling-code row passes its
 * CallingCodeInfo to the click callback given at construction, and the error row runs the retry
 * callback.
 */
package eu.syrelio.features.normevio.epoxy;

import databinding.ItemCallingCodesErrorBinding;
import databinding.ItemCallingCodeBinding;
import databinding.ItemCallingCodesSectionHeadingBinding;
import databinding.ItemCallingCodesLoadingBinding;

import callingcode.CallingCodeWithCountry;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import eu.syrelio.forms.ModelPropertyDelegate;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import callingcode2.CallingCodeModel;
import callingcode2.RetryErrorModel;
import callingcode2.LetterHeadingModel;
import callingcode2.LoadingModel;
import callingcode2.SectionHeadingModel;

import org.jetbrains.annotations.Nullable;

import app.callingcode.CallingCodeInfo;

import res.StringResources;

import app.resource.Resource;

import text.Text;

public final class CallingCodesController extends EpoxyController {

    /**
     * Success payload: the pre-selected code if there is one, the frequently used codes, and the
     * codes grouped by letter. Two payloads are equal when all three fields are equal.
     */
    public static final class ControllerData {
        @Nullable
        private final CallingCodeInfo preSelectedCallingCodeInfo;
        private final List<CallingCodeWithCountry> frequentlyUsedCodes;
        private final Map<Character, List<CallingCodeWithCountry>> letterSections;

        public ControllerData(@Nullable CallingCodeInfo preSelectedCallingCodeInfo,
                List<CallingCodeWithCountry> frequentlyUsedCodes,
                Map<Character, ? extends List<CallingCodeWithCountry>> letterSections) {
            this.preSelectedCallingCodeInfo = preSelectedCallingCodeInfo;
            this.frequentlyUsedCodes = frequentlyUsedCodes;
            // This unchecked cast only narrows the wildcard type, and the map reference is stored
            // as it was passed in.
            this.letterSections = (Map<Character, List<CallingCodeWithCountry>>) letterSections;
        }

        public final List<CallingCodeWithCountry> getFrequentlyUsedCodes() {
            return frequentlyUsedCodes;
        }

        public final Map<Character, List<CallingCodeWithCountry>> getLetterSections() {
            return letterSections;
        }

        @Nullable
        public final CallingCodeInfo getPreSelectedCallingCodeInfo() {
            return preSelectedCallingCodeInfo;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ControllerData)) {
                return false;
            }

            ControllerData data = (ControllerData) obj;
            // areEqual treats two nulls as equal, so two payloads that both lack a pre-selected
            // code can still match.
            if (!Intrinsics.areEqual(preSelectedCallingCodeInfo, data.preSelectedCallingCodeInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(frequentlyUsedCodes, data.frequentlyUsedCodes)) {
                return false;
            }
            if (!Intrinsics.areEqual(letterSections, data.letterSections)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, combined with the 31 multiplier, and a null
            // pre-selected code counts as 0. For example null, a list hash of 5 and a map hash of
            // 7 give (0*31+5)*31+7 = 162.
            int hashCode;
            if (preSelectedCallingCodeInfo == null) {
                hashCode = 0;
            } else {
                hashCode = preSelectedCallingCodeInfo.hashCode();
            }
            int result = hashCode;

            result = result * 31 + frequentlyUsedCodes.hashCode();
            result = result * 31 + letterSections.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ControllerData(preSelectedCallingCodeInfo=" + preSelectedCallingCodeInfo + ", frequentlyUsedCodes=" +
                    frequentlyUsedCodes + ", letterSections=" + letterSections + ")";
        }
    }

    /**
     * Property reference for dataResource, passed to the delegate on every get and set as that
     * property's identity; index 0 is its only entry.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(CallingCodesController.class, "dataResource",
                    "getDataResource()Leu/syrelio/repository/Resource;", 0))
    };
    private final Function1<CallingCodeInfo, Unit> codeClickCallback;
    private final Function0<Unit> errorRetryCallback;
    private final ModelPropertyDelegate dataResourceDelegate;

    public CallingCodesController(Function1<? super CallingCodeInfo, Unit> codeClickCallback,
            Function0<Unit> errorRetryCallback) {
        this.codeClickCallback = (Function1<CallingCodeInfo, Unit>) codeClickCallback;
        this.errorRetryCallback = errorRetryCallback;
        // The resource starts as Empty, so a build before any data is set adds no rows.
        dataResourceDelegate = new ModelPropertyDelegate(new Resource.Empty());
    }

    private final void addToThis(EpoxyModel<?> model) {
        model.addTo(this);
    }

    private final void buildErrorModels() {
        // The fixed id "error" keeps one stable error row from one build to the next.
        EpoxyModel<ViewBindingEpoxyModel.ViewBindingHolder<ItemCallingCodesErrorBinding>> errorModel = new RetryErrorModel(errorRetryCallback).id("error");
        addToThis(errorModel);
    }

    /**
     * The empty state adds no models, which leaves the list blank.
     */
    private final void buildEmptyModels() {
        // NOP
    }

    private final void buildFrequentlyUsedModels(List<CallingCodeWithCountry> frequentlyUsedCodes) {
        // Epoxy matches rows between builds by id, so every id includes the section name. A code
        // listed both here and under its letter therefore gets two distinct ids.
        EpoxyModel<ViewBindingEpoxyModel.ViewBindingHolder<ItemCallingCodesSectionHeadingBinding>> headingModel = new SectionHeadingModel(
                new Text.ResText(StringResources.frequentlyUsedHeading, new Object[0]))
                .id("section", "frequentlyUsed", "heading");
        addToThis(headingModel);
        for (final CallingCodeWithCountry code : frequentlyUsedCodes) {
            EpoxyModel<ViewBindingEpoxyModel.ViewBindingHolder<ItemCallingCodeBinding>> callingCodeModel = new CallingCodeModel(

                    code.getCountryCode(), new Text.RawText(code.getLocalizedCountryName()),
                    code.getCallingCode(), false, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    onClick();
                    return Unit.INSTANCE;
                }

                public final void onClick() {
                    // Reports the entry's source CallingCodeInfo, the type the click callback
                    // expects.
                    CallingCodesController.this.codeClickCallback.invoke(code.getSource());
                }
            })
                    .id("section", "frequentlyUsed", "callingCode", code.getSource().toString());
            addToThis(callingCodeModel);
        }
    }

    /**
     * The letter is part of every id in its section; for 'F' the heading id is built from section,
     * letter, F, heading.
     */
    private final void buildLetterSection(char letter, List<CallingCodeWithCountry> codes) {
        EpoxyModel<ViewBindingEpoxyModel.ViewBindingHolder<ItemCallingCodesSectionHeadingBinding>> headingModel = new LetterHeadingModel(letter)
                .id("section", "letter", String.valueOf(letter), "heading");
        addToThis(headingModel);
        for (final CallingCodeWithCountry code : codes) {
            EpoxyModel<ViewBindingEpoxyModel.ViewBindingHolder<ItemCallingCodeBinding>> callingCodeModel = new CallingCodeModel(

                    code.getCountryCode(), new Text.RawText(code.getLocalizedCountryName()),
                    code.getCallingCode(), false, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    onClick();
                    return Unit.INSTANCE;
                }

                public final void onClick() {
                    CallingCodesController.this.codeClickCallback.invoke(code.getSource());
                }
            })
                    .id("section", "letter", String.valueOf(letter), "callingCode", code.getSource().toString());
            addToThis(callingCodeModel);
        }
    }

    private final void buildLetterSections(Map<Character, ? extends List<CallingCodeWithCountry>> letterSections) {
        // Sections come out in the map's own iteration order, so the map the caller passes decides
        // the order of letters on screen; a sorted map puts A before B.
        for (Map.Entry<Character, ? extends List<CallingCodeWithCountry>> entry : letterSections.entrySet()) {
            buildLetterSection(entry.getKey().charValue(), entry.getValue());
        }
    }

    private final void buildLoadingModels() {
        EpoxyModel<ViewBindingEpoxyModel.ViewBindingHolder<ItemCallingCodesLoadingBinding>> loadingModel = new LoadingModel()
                .id("loading");
        addToThis(loadingModel);
    }

    /**
     * The row id holds no code because a build has at most one pre-selected row. Its label comes
     * from toDisplayItem rather than from a localized country name.
     */
    private final void buildPreSelectedModels(final CallingCodeInfo preSelected) {
        EpoxyModel<ViewBindingEpoxyModel.ViewBindingHolder<ItemCallingCodesSectionHeadingBinding>> headingModel = new SectionHeadingModel(
                new Text.ResText(StringResources.preSelectedHeading, new Object[0]))
                .id("section", "preSelected", "heading");
        addToThis(headingModel);
        EpoxyModel<ViewBindingEpoxyModel.ViewBindingHolder<ItemCallingCodeBinding>> callingCodeModel = new CallingCodeModel(

                preSelected.getCountryCode(), preSelected.toDisplayItem(), preSelected.getCallingCode(), true,
                new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }

                    public final void onClick() {
                        CallingCodesController.this.codeClickCallback.invoke(preSelected);
                    }
                })
                .id("section", "preSelected", "callingCode");
        addToThis(callingCodeModel);
    }

    /**
     * The call order fixes the screen order: pre-selected on top when present, then frequently
     * used, then letters. The frequently used heading is added even when its list is empty.
     */
    private final void buildSuccessModels(ControllerData data) {
        if (data.getPreSelectedCallingCodeInfo() != null) {
            buildPreSelectedModels(data.getPreSelectedCallingCodeInfo());
        }
        buildFrequentlyUsedModels(data.getFrequentlyUsedCodes());
        buildLetterSections(data.getLetterSections());
    }

    @Override
    protected void buildModels() {
        // Each branch adds the rows for one state; a resource of any other subtype adds nothing.
        Resource<ControllerData> dataResource = getDataResource();
        if (dataResource instanceof Resource.Success) {
            buildSuccessModels(((Resource.Success<ControllerData>) dataResource).getValue());
        } else if (dataResource instanceof Resource.Error) {
            buildErrorModels();
        } else if (dataResource instanceof Resource.Loading) {
            buildLoadingModels();
        } else if (dataResource instanceof Resource.Empty) {
            buildEmptyModels();
        }
    }

    public final Resource<ControllerData> getDataResource() {
        // Unchecked cast; within this class, setDataResource is the only writer, and it stores a
        // Resource<ControllerData>.
        return (Resource<ControllerData>) dataResourceDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setDataResource(Resource<ControllerData> resource) {
        dataResourceDelegate.setValue(this, delegatedProperties[0], resource);
    }
}
