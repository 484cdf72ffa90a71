/*
 * Binds an OptionMore to a recycler row and shows a one-line summary of the sub-options the user
 * has already chosen. onBind fills the inherited views and picks the row's click handler. A static
 * item uses the listener passed in at construction. Any other item opens MoreOptionsActivity with
 * its sub-options. The summary merges the option's more-options and more-more-options, looks up
 * each one's current value in the shared MultiOrderData, and joins the parts with ", ". Other
 * handlers in the app can change that order data, so the same row can show a different summary
 * after it is bound again.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.more.vh;

import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import eu.syrelio.api.model.options.optionmodels.OptionDate;
import eu.syrelio.api.model.options.optionmodels.OptionMore;
import eu.syrelio.api.model.options.optionmodels.ProductOption;
import eu.syrelio.api.model.options.optionrequest.DateResultData;
import eu.syrelio.api.model.options.optionrequest.ListResultData;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.api.model.request.PaymentMethodEingabe;
import eu.syrelio.common.DateHelper;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsViewHolderManager;
import eu.syrelio.features.moreoptions.MoreOptionsActivity;
import eu.syrelio.storage.MultiOrderData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MoreOptionsViewHolder extends MoreOptionItemViewViewHolder
    implements Bindable<OptionMore> {

  /**
   * This separator follows every entry that is appended, so only the last one has to be trimmed.
   */
  private static final String COMMA_SPACE = ", ";
  private final AppCompatActivity mParentActivity;
  /**
   * This listener is used instead of opening the sub-options screen, for items whose
   * isStaticItem() is true.
   */
  private View.OnClickListener mAlternativeClickListener;
  /**
   * This is shared order state, read for the selected product, the start address and each
   * sub-option's stored value.
   */
  private MultiOrderData mMultiOrderData;

  /**
   * Set on every bind, so the click listener always opens the option bound most recently.
   */
  private OptionMore mOptionData;

  public MoreOptionsViewHolder(View itemView, AppCompatActivity parentActivity,
                               View.OnClickListener alternativeClickListener, MultiOrderData multiOrderData) {
    super(itemView);

    mParentActivity = parentActivity;
    mAlternativeClickListener = alternativeClickListener;
    mMultiOrderData = multiOrderData;
  }

  @Override
  public void onBind(OptionMore optionData, OptionChangedCallback callback, @Nullable OptionsRecyclerViewAdapter adapter) {

    mOptionData = optionData;

    tvTitle.setText(optionData.getTitle());


    ivIcon.loadImage(optionData.getIcon());

    // Rows are recycled, so the previous row's summary is cleared here before being rendered
    // again.
    tvSelectedMoreOptions.setText("");
    tvSelectedMoreOptions.setVisibility(View.GONE);

    // The listener is set again on every bind, so a recycled row never keeps the handler from the
    // item it showed before.
    vgMore.setOnClickListener(optionData.isStaticItem() ? mAlternativeClickListener : mOnMoreClickListener);


    // call the alternative click listener if this item is a static item

    OptionsViewHolderManager optionsViewHolderManager = new OptionsViewHolderManager(mParentActivity, null, null, mMultiOrderData);
    // The list is passed on only when it is non-null and non-empty. The manager is built again on
    // every bind, with its two middle arguments null.
    if(optionData.getMoreOptions() != null && !optionData.getMoreOptions().isEmpty()) {
      optionsViewHolderManager.setMoreOptionsValues(optionData.getMoreOptions());
    }

    renderSelectedMoreOptionsText(optionData);
  }

  /**
   * This is a field initializer, so it reads mOptionData and mMultiOrderData only when the row is
   * clicked, after onBind has run.
   */
  private View.OnClickListener mOnMoreClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      Intent intent = MoreOptionsActivity.newIntent(
          mParentActivity,
          mOptionData.getMoreOptions(),
          mMultiOrderData.getSelectedProduct(),
          mMultiOrderData.getCurrentPackage().getCurrentStartAddress());

      // The result comes back to the parent activity's onActivityResult with this request code,
      // not to this holder.
      mParentActivity.startActivityForResult(intent, 1100);
    }
  };

  /**
   * Builds the summary from stored values, not from the option definitions. For example, a Boolean
   * sub-option "Pet" set to true and a String sub-option holding "note" build "Pet, note, ". That
   * is trimmed to "Pet, note". A sub-option with no stored data adds nothing, and an empty result
   * hides the text view.
   */
  private void renderSelectedMoreOptionsText(OptionMore optionMore) {

    StringBuilder builder = new StringBuilder();
    if (optionMore.getMoreOptions() != null) {


      // A copy, so the more-more entries never go into the option's own list.
      List<ProductOption> optionList = new ArrayList<>(optionMore.getMoreOptions());
      // More-more options are appended after the regular ones, so their entries come last in the
      // summary.
      if(optionMore.getMoreMoreOptions() != null) {
        optionList.addAll(optionMore.getMoreMoreOptions());
      }

      for (ProductOption productOption : optionList) {
        OptionData option = mMultiOrderData.getCurrentOrderDataHolder().getOrderDataHolder().getData(productOption.getID());
        if (option == null) continue;        //if there are no selected options, then skip MoreOptions

        // A list value is checked first and Boolean second. Every other non-null value goes to
        // handlePrimitiveData, and a null value is skipped.
        if (option.getValue() instanceof ListResultData) {
          handleListData(builder, productOption, option);
        } else if(option.getValue() instanceof Boolean) {
          handleBooleanData(builder, productOption, option);
        } else if (option.getValue() != null) {
          handlePrimitiveData(builder, productOption, option);
        }
      }
    }

    String result = builder.toString();
    if (result.endsWith(COMMA_SPACE)) {
      result = result.substring(0, result.length() - COMMA_SPACE.length());
    }

    if (!TextUtils.isEmpty(result)) {
      tvSelectedMoreOptions.setText(result);
      tvSelectedMoreOptions.setVisibility(View.VISIBLE);
    } else {
      tvSelectedMoreOptions.setVisibility(View.GONE);
    }
  }

  /**
   * Picks the display text by the value's type. A String is shown as is. A date uses the option's
   * preformatted date when it has one, otherwise the stored timestamp formatted as day, month and
   * time. A payment value uses the payment method's title. Any other type falls back to the
   * option's title.
   */
  private void handlePrimitiveData(StringBuilder builder, ProductOption productOption, OptionData option) {

    String text;
    if (option.getValue() instanceof String) {
      text = ((String) option.getValue());
    } else if (option.getValue() instanceof DateResultData) {

      // A DateResultData value is expected to belong to an OptionDate; a different ProductOption
      // subtype here would throw ClassCastException.
      OptionDate optionDate = (OptionDate) productOption;

      if (optionDate.getSelectedDate() == null) {
        long timestamp = ((DateResultData) option.getValue()).getSelectedTimestamp();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        text = DateHelper.textifiedDayMonthTime(tvSelectedMoreOptions.getContext().getResources(), c);
      } else {
        text = optionDate.getSelectedDate();
      }
    } else if(option.getValue() instanceof PaymentMethodEingabe) {
      text = ((PaymentMethodEingabe) option.getValue()).getPaymentMethod().getTitle();
    } else {
      text = productOption.getTitle();
    }

    builder.append(text);
    builder.append(COMMA_SPACE);
  }

  /**
   * Only a true value adds the option's title; false adds nothing, so unchecked switches do not
   * appear in the summary.
   */
  private void handleBooleanData(StringBuilder builder, ProductOption productOption, OptionData optionData) {
    if ((boolean) (optionData.getValue())) {
      builder.append(productOption.getTitle());
      builder.append(COMMA_SPACE);
    }
  }

  /**
   * A list with no selected choices adds nothing. Otherwise it adds "Title: choices" followed by
   * the separator.
   */
  private void handleListData(StringBuilder builder, ProductOption productOption, OptionData optionData) {

    if (optionData.getValue() == null || ((ListResultData) optionData.getValue()).getSelectedChoices().isEmpty())
      return;

    builder.append(productOption.getTitle());
    builder.append(": ");
    builder.append(((ListResultData) optionData.getValue()).getSelectedChoicesTitlesAsSeparatedString());
    builder.append(COMMA_SPACE);
  }
}
