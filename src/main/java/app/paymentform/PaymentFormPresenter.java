/*
 * Turns a server-supplied list of input fields into a form, validates it and submits the entered
 * values to create a payment method. setupFields must run first: it builds the form controller,
 * groups fields into sections, writes each field's initial value into the form model and hands the
 * form to the view. validate checks that form. submit reads the model back through getFieldValue,
 * whose per-type conversions mirror storeFieldValue, and sends the request off the main thread,
 * reporting success, errors and completion to PaymentFormView.
 */
package app.paymentform;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;

import api.ApiErrorParser;
import api.ApiService;
import api.BookmarkSource;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.InputFieldValue;
import eu.syrelio.api.model.PaymentRequestInput;
import eu.syrelio.api.model.order.InputField;
import eu.syrelio.api.model.order.InputFieldChoice;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.common.DateFormatter;
import eu.syrelio.features.business.SelectedCostCenter;

import validation2.LengthRuleFactory;
import validation2.NumericRuleFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class PaymentFormPresenter implements FormFieldBuilder {
    /**
     * Null until setupFields; validate throws while it is null.
     */
    private com.github.dkharrat.nexusdialog.FormController form;
    /**
     * Kept from setupFields so submit can read values in the server's field order.
     */
    private List<InputField> fields;
    private PaymentFormView view;
    private ApiService paymentService;
    private PaymentMethodType paymentMethodType;

    public PaymentFormPresenter(PaymentFormView view, ApiService paymentService, PaymentMethodType paymentMethodType) {
        this.view = view;
        this.paymentService = paymentService;
        this.paymentMethodType = paymentMethodType;
    }

    /**
     * Builds one entry per field that has a usable value, in field order. Fields for which
     * getFieldValue returns null are logged and left out of the request.
     */
    private List<InputFieldValue> collectInputValues() {
        List<InputFieldValue> inputValues = new ArrayList<>();
        for (InputField inputField : fields) {
            InputFieldValue value = getFieldValue(inputField);
            timber.log.Timber.d("%1$s - %2$s", inputField.getId(), value == null ? null : value.getValue());
            if (value != null) {
                inputValues.add(value);
            }
        }
        return inputValues;
    }

    /**
     * The validators and keyboard type depend on the field kind. Every field gets a required check
     * if it is mandatory. Numeric fields get the numeric rule and a number keyboard, phone and
     * text fields get the length rule, and any other kind gets the length rule with multi-line
     * text input.
     */
    private com.github.dkharrat.nexusdialog.FormElementController createTextField(Context context, InputField inputField) {
        String id = inputField.getId();
        String title = inputField.getTitle();
        Set<com.github.dkharrat.nexusdialog.validations.InputValidator> validators = new HashSet<com.github.dkharrat.nexusdialog.validations.InputValidator>();
        if (inputField.isMandatory()) {
            validators.add(new com.github.dkharrat.nexusdialog.validations.RequiredFieldValidator());
        }
        int inputType;
        if (inputField.isNumeric()) {
            validators.add(new NumericRuleFactory(inputField));
            inputType = InputType.TYPE_CLASS_NUMBER;
        } else if (inputField.isPhoneNumber()) {
            validators.add(new LengthRuleFactory(inputField));
            inputType = InputType.TYPE_CLASS_PHONE;
        } else if (inputField.isText()) {
            validators.add(new LengthRuleFactory(inputField));
            inputType = InputType.TYPE_CLASS_TEXT;
        } else {
            validators.add(new LengthRuleFactory(inputField));
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }
        // When the payment method type reports isKundenkarte, the field is a ScannableTextField
        // instead of a plain EditTextController, with the same validators and input type.
        if (paymentMethodType.isKundenkarte()) {
            return new ScannableTextField(context, id, title, inputField.getDescription(), validators, inputType);
        } else {
            return new com.github.dkharrat.nexusdialog.controllers.EditTextController(context, id, title, inputField.getDescription(), validators, inputType);
        }
    }

    /**
     * Creates the form field matching the type of the input field and stores its initial value in the form.
     *
     * @param inputField Field we got from the server
     */
    private com.github.dkharrat.nexusdialog.FormElementController createField(com.github.dkharrat.nexusdialog.FormController form, Context context, InputField inputField) {
        // The order of the type checks decides which controller a field gets when more than one
        // flag is set. Any type not matched here falls back to a text field.
        com.github.dkharrat.nexusdialog.FormElementController formField;
        String id = inputField.getId();
        String title = inputField.getTitle();
        boolean mandatory = inputField.isMandatory();

        if (inputField.isCheckbox()) {
            List<String> options = new ArrayList<>();
            // A single empty-labelled option makes the checkbox a lone tick box, whose checked
            // state is option index 0.
            options.add("");
            formField = new com.github.dkharrat.nexusdialog.controllers.CheckBoxController(context, id, title, mandatory, options, false);
        } else if (inputField.isList() || inputField.isRadioGroup()) {
            formField = new com.github.dkharrat.nexusdialog.controllers.SelectionController(context, id, title, mandatory, inputField.getTitle(), inputField.getChoiceNames(), false);
        } else if (inputField.isDate()) {
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
            // The cast assumes the default-locale short formatter is a SimpleDateFormat; any other
            // DateFormat subclass would raise ClassCastException.
            formField = new com.github.dkharrat.nexusdialog.controllers.DatePickerController(context, id, title, mandatory, (SimpleDateFormat) dateFormat);
        } else if (inputField.isTime()) {
            DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
            formField = new com.github.dkharrat.nexusdialog.controllers.TimePickerController(context, id, title, mandatory, (SimpleDateFormat) dateFormat, true);
        } else if (inputField.isCostCenter()) {
            formField = new CostCenterField(context, id, title, costCenterField -> onSelectCostCenter(costCenterField));
        } else if (inputField.isListWithInput()) {
            // The choice names are passed as a method reference, so the controller reads them when
            // it asks rather than receiving a fixed copy here.
            formField = new com.github.dkharrat.nexusdialog.controllers.SearchableSelectionController(context, id, title, mandatory, inputField.getTitle(), inputField::getChoiceNames);
        } else {
            formField = createTextField(context, inputField);
        }
        // The initial value is written into the model even if the controller is later rejected by
        // its section.
        storeFieldValue(form, inputField);
        return formField;
    }

    /**
     * Returns Unit to satisfy the Kotlin function type used by CostCenterField. The choice comes
     * from the view as a Single; on success it is written to the field, and errors are only
     * logged.
     */
    private kotlin.Unit onSelectCostCenter(CostCenterField costCenterField) {
        view.getSelectedCostCenter().subscribe((selectedCostCenter -> costCenterField.setCostCenter(selectedCostCenter)), timber.log.Timber::e);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Converts the model value back to the string the server expects, using the same
     * representations that storeFieldValue writes. A missing value, an unmatched type, an
     * unselected list or a choice with an empty id gives null, which collectInputValues drops.
     */
    private InputFieldValue getFieldValue(InputField inputField) {
        Object value = form.getModel().getValue(inputField.getId());
        if (value == null) {
            return null;
        }
        String fieldValue;
        if (inputField.isTextual()) {
            fieldValue = (String) value;
        } else if (inputField.isCheckbox()) {
            HashSet<Integer> checked = (HashSet<Integer>) value;
            // The set holds the indices of the checked options, and the only option is index 0.
            // One element gives "1"; an empty set gives "0".
            if (checked.size() == 1) {
                fieldValue = "1";
            } else {
                fieldValue = "0";
            }
        } else if (inputField.isDate() || inputField.isTime()) {
            fieldValue = DateFormatter.format((Date) value, inputField.isDate());
        } else if (inputField.isListWithInput() || inputField.isList() || inputField.isRadioGroup()) {
            // List selections are 1-based. For example, a stored 3 selects choice index 2 and
            // sends that choice's id, while a stored 0 gives -1 and yields no value.
            int valueIndex = ((int) value) - 1;
            if (valueIndex < 0) {
                return null;
            }
            InputFieldChoice selectedChoice = (InputFieldChoice) inputField.getChoices().get(valueIndex);
            fieldValue = selectedChoice.getId();
            if (TextUtils.isEmpty(fieldValue)) {
                return null;
            }
        } else if (inputField.isCostCenter()) {
            SelectedCostCenter selectedCostCenter = (SelectedCostCenter) value;
            fieldValue = selectedCostCenter.getId();
        } else {
            return null;
        }
        return new InputFieldValue(inputField.getId(), fieldValue);
    }

    /**
     * Parses the field value according to the field type we got from the server and place it inside the form.
     *
     * @param inputField Field we got from the server
     */
    private void storeFieldValue(com.github.dkharrat.nexusdialog.FormController form, InputField inputField) {
        Object value = null;

        // Uses the last default choice, stored 1-based. For example, defaults at indices 0 and 2
        // store 3. With no default the value stays null and nothing is written.
        if (inputField.isRadioGroup() || inputField.isList() || inputField.isListWithInput()) {
            // the selected choice is stored 1-based
            int i = 0;
            while (i < inputField.getChoices().size()) {
                InputFieldChoice choice = (InputFieldChoice) inputField.getChoices().get(i);
                if (choice.isDefault()) {
                    value = i + 1;
                }
                i++;
            }
        } else if (inputField.isCostCenter()) {
            // A cost center is stored even when the server value or display name is empty, so the
            // row always has a model entry.
            value = new SelectedCostCenter(inputField.getValue(), inputField.getDisplayName());
        } else if (!TextUtils.isEmpty(inputField.getValue())) {
            if (inputField.isDate()) {
                // The value stored is what getTime() returns on the parsed value, and
                // getFieldValue later casts it back to Date.
                value = DateFormatter.parseDate(inputField.getValue()).getTime();
            } else if (inputField.isTime()) {
                value = DateFormatter.parseTime(inputField.getValue()).getTime();
            } else if (inputField.isTextual()) {
                value = inputField.getValue();
            } else if (inputField.isCheckbox()) {
                // the set holds the indices of the checked options
                HashSet<Integer> list = new HashSet<>();
                value = list;
                // Only the exact string "1" checks the box; any other non-empty value stores an
                // empty set, which reads back as "0".
                if (inputField.getValue().equals("1")) {
                    list.add(0);
                }
            }
        }
        // Types with no initial value leave the model untouched, so getFieldValue sees null until
        // the user enters something.
        if (value != null) {
            form.getModel().setValue(inputField.getId(), value);
        }
    }

    /**
     * Shows the backend error only when the throwable can be parsed into one, but always hides the
     * progress indicator.
     */
    private void handleError(Throwable throwable) {
        BackendError error = ApiErrorParser.toBackendError(throwable);
        if (error != null) {
            view.showError(error);
        }
        view.hideProgress();
    }

    private void onFinished() {
        view.hideProgress();
    }

    @Override
    public void setupFields(Context context, List<InputField> fields) {
        // Each call starts a fresh controller and model, discarding any earlier form and its
        // entered values.
        form = new com.github.dkharrat.nexusdialog.FormController(context, new com.github.dkharrat.nexusdialog.MapFormModel());
        this.fields = fields;
        com.github.dkharrat.nexusdialog.controllers.FormSectionController currentSection = null;
        for (InputField field : fields) {
            // A section is opened by a header or by the first field. Because a headerless section
            // is only created while none is open, at most one section gets random names, and only
            // when the list does not start with a header.
            if (currentSection == null || field.isHeader()) {
                if (currentSection != null) {
                    form.addSection(currentSection);
                }
                if (field.isHeader()) {
                    currentSection = new com.github.dkharrat.nexusdialog.controllers.FormSectionController(context, field.getTitle(), field.getTitle());
                } else {
                    // sections without a header get random names
                    currentSection = new com.github.dkharrat.nexusdialog.controllers.FormSectionController(context, "" + new Random().nextInt(1000), "" + new Random().nextInt(1000));
                }
            }
            // Headers only open sections and add no element of their own.
            if (!field.isHeader()) {
                try {
                    currentSection.addElement(createField(form, context, field));
                } catch (IllegalArgumentException e) {
                    timber.log.Timber.e("inputfield with id " + field.getId() + " is not unique");
                }
            }
        }

        // Adds the last open section. An empty field list adds no sections, and an empty form is
        // shown.
        if (currentSection != null) {
            form.addSection(currentSection);
        }
        view.showForm(form);
    }

    @Override
    public boolean validate() {
        // Requires setupFields to have built the form first.
        if (form == null) {
            throw new RuntimeException("Please use handleFieldList first to prepareConfig form");
        }
        // Clears earlier error markers before checking, so only the current failures are shown.
        form.resetValidationErrors();
        if (!form.isValidInput()) {
            form.showValidationErrors();
            return false;
        }
        return true;
    }

    @Override
    public void submit() {
        view.showProgress();
        PaymentRequestInput paymentRequestInput = new PaymentRequestInput(collectInputValues());
        // The request carries only the payment method type id, the collected field values and the
        // MANUAL creation marker; the other arguments are null.
        PaymentMethodRequest request = new PaymentMethodRequest(paymentMethodType.getId(),
                null, null, paymentRequestInput, null, PaymentMethodCreation.MANUAL);
        // The request runs on the IO scheduler and its callbacks run on the main thread. Success
        // goes to the view, errors hide progress and may show an error, and completion hides
        // progress.
        BookmarkSource.createPaymentMethod(paymentService, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPaymentMethodCreated, this::handleError, this::onFinished);
    }
}
