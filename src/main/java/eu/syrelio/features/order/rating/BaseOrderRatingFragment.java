/*
 * Shows one rating row per criterion of an option rating, collects star scores and, for low
 * scores, a reason, then reports the submitted ratings to a listener. onCreateView builds the view
 * holder, and readArguments then creates the presenter, which is given the criteria and receives
 * each score through setRating. A score of three or less opens a bottom sheet of reasons, and a
 * free-text reason opens a further dialog; cancelling either puts the bar back to the presenter's
 * stored score. After submission, a result made only of top scores first asks for an app review
 * before the listener is told.
 */
package eu.syrelio.features.order.rating;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import eu.syrelio.App;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.order.CriteriaRating;
import eu.syrelio.api.model.order.CriteriaReason;
import eu.syrelio.api.model.order.OptionRating;
import eu.syrelio.api.model.order.RatingCriteria;
import eu.syrelio.common.MenuIconTinter;
import eu.syrelio.common.views.RecyclerViewStyle;
import app.dialogs.ErrorDialogs;
import eu.syrelio.features.menu.syvano.SyvaNoView;
import eu.syrelio.features.order.rating.vh.OrderRatingFragmentViewHolder;
import eu.syrelio.features.review.ReviewPrompt;
import eu.syrelio.common.tracking.Tracking;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

@Deprecated
public class BaseOrderRatingFragment extends Fragment implements OrderRatingView, SyvaNoView {

    /**
     * Created in readArguments; it stays null if the arguments carry no option rating, in which
     * case the activity is finished instead.
     */
    @Nullable
    private OrderRatingPresenter presenter;
    private OrderRatingFragmentViewHolder views;
    private ReviewPrompt uiRunner;
    @Nullable private OptionRating optionRating;
    @Nullable private BottomSheetDialog reasonSheet;
    /**
     * criteria and ratingBar remember the row whose reason sheet was opened last, so the free-text
     * dialog's cancel listener can restore that bar.
     */
    @Nullable private RatingCriteria criteria;
    @Nullable private SimpleRatingBar ratingBar;
    @Nullable private RatingResultListener resultListener;


    public interface RatingResultListener {
        void onCriteriaRated(Collection<CriteriaRating> rates);
    }

    private void notifyResult(Collection<CriteriaRating> rates) {
        if (resultListener != null) {
            resultListener.onCriteriaRated(rates);
        }
    }

    public static BaseOrderRatingFragment newInstance(OptionRating optionRating, String orderID, boolean isCheckout) {
        final BaseOrderRatingFragment baseOrderRatingFragment = new BaseOrderRatingFragment();
        final Bundle args = new Bundle();
        args.putSerializable("data", optionRating);
        args.putString("orderID", orderID);
        args.putBoolean("isCheckout", isCheckout);
        baseOrderRatingFragment.setArguments(args);
        return baseOrderRatingFragment;
    }

    /**
     * Attached to the send button only when the fragment was created for checkout; otherwise the
     * save menu item submits.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.submit();
        }
    };

    private SimpleRatingBar.OnRatingBarChangeListener ratingChangeListener = new SimpleRatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(SimpleRatingBar ratingBar, float rating, boolean fromUser) {
            // Programmatic changes, such as restoring a bar after a cancelled reason, are ignored
            // so they neither reopen the sheet nor overwrite the stored score.
            if(!fromUser) return;

            CriteriaTag criteriaTag = (CriteriaTag)ratingBar.getTag();
            // The tag's score field holds the row position given to addCriteriaView, used here as
            // an index into the option's criteria list.
            RatingCriteria ratingCriteria = optionRating.getCriteria().get(criteriaTag.score);

            // low ratings ask for a reason
            if(rating <= 3){
                // The float rating is truncated to int, so 3.0 opens the sheet with score 3, while
                // 4.7 takes the other branch and is stored as 4.
                showReasonSheet(ratingCriteria, ratingBar, (int)rating, criteriaTag.reasonView);
            }else{
                criteriaTag.reasonView.setText("");
                criteriaTag.reasonView.setVisibility(View.GONE);
                // A score above three clears any earlier reason for this row and records the score
                // with no reason id or text.
                presenter.setRating(ratingCriteria.getId(), (int)rating, null, null);
            }
        }
    };

    private void readArguments() {
        final Bundle args = getArguments();

        if(args == null) throw new IllegalStateException("arguments not set");

        optionRating = (OptionRating) args.getSerializable("data");
        String orderID = args.getString("orderID");
        boolean isCheckout = args.getBoolean("isCheckout");

        // A missing option rating closes the host activity and leaves presenter null, so no rows
        // are added.
        if (optionRating == null) {
            requireActivity().finish();
            return;
        }

        if(!TextUtils.isEmpty(optionRating.getDescription())){
            views.tvDescription.setVisibility(View.VISIBLE);
            views.tvDescription.setText(optionRating.getDescription());
        }

        // The backend API comes from the App instance, so the host activity must belong to an App
        // application.
        final ApiService api = ((App) requireActivity().getApplication()).getBackendApi();
        presenter = new OrderRatingPresenterImpl(this, api, optionRating, orderID);
        presenter.loadCriteria(optionRating.getCriteria());
        uiRunner = new ReviewPrompt(requireActivity());

        if(isCheckout){
            views.btSendRating.setVisibility(View.VISIBLE);
            views.btSendRating.setOnClickListener(submitClickListener);
        }

        //update title
        final AppCompatActivity activity = (AppCompatActivity) requireActivity();
        if(getActivity() instanceof AppCompatActivity
                && activity.getSupportActionBar() != null
                && optionRating != null){
            activity.getSupportActionBar().setTitle(optionRating.getTitle());
        }

    }

    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Relies on criteria and ratingBar set by the latest showReasonSheet call, so it works
            // only after a reason sheet has been shown.
            CriteriaRating criteriaRating = presenter.getRating(criteria.getId());
            ratingBar.setRating(criteriaRating.getRating());
        }
    };

    private void showReasonSheet(RatingCriteria criteria, SimpleRatingBar ratingBar, int score, final TextView reasonView){
        // Kept in fields for cancelListener, which the free-text dialog opened from this sheet
        // uses.
        this.criteria = criteria;
        this.ratingBar = ratingBar;

        reasonSheet = new BottomSheetDialog(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_criteria_reason_sheet, null);
        RecyclerView rv = view.findViewById(R.id.recyclerView);
        rv.setHasFixedSize(true);
        RecyclerViewStyle.apply(getContext(), rv);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new CriteriaReasonAdapter(criteria.getReasons(), criteriaReason -> {
            // The sheet is dismissed before the choice is acted on; its dismiss listener then
            // clears the field.
            if (reasonSheet != null) {
                reasonSheet.dismiss();
            }

            if(criteriaReason.isFreeText()){
                // A free-text reason defers recording the score until the user confirms the text
                // dialog.
                showFreeTextDialog(criteria.getId(), reasonView, criteriaReason, score);
            }else{

                reasonView.setVisibility(View.VISIBLE);
                reasonView.setText(criteriaReason.getText());
                presenter.setRating(criteria.getId(), score, criteriaReason.getId(), criteriaReason.getText());
            }
        }));
        reasonSheet.setTitle(criteria.getTitle());
        reasonSheet.setContentView(view);

        // Cancelling without a choice resets the bar to the score the presenter holds for this
        // criterion, undoing the low star tap.
        reasonSheet.setOnCancelListener(dialogInterface -> {
            CriteriaRating criteriaRating = presenter.getRating(criteria.getId());
            ratingBar.setRating(criteriaRating.getRating());
        });

        // Clearing the field lets the item click skip dismissing a sheet that is already gone.
        reasonSheet.setOnDismissListener(dialog -> reasonSheet = null);

        reasonSheet.show();
    }

    /**
     * orderId receives the criteria id from showReasonSheet and is passed to setRating as the
     * criterion.
     */
    private void showFreeTextDialog(final String orderId, final TextView reasonView, final CriteriaReason criteriaReason, final int score){
        View welcome = LayoutInflater.from(getContext()).inflate(R.layout.dialog_freetext_rating,null);
        final EditText freeText = welcome.findViewById(R.id.etFreeText);

        AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity())
            .setView(welcome)
            .setOnCancelListener(cancelListener)
            .setTitle(criteriaReason.getText())
            .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> {
                reasonView.setText(freeText.getText());
                reasonView.setVisibility(View.VISIBLE);

                // The typed text becomes both the shown reason and the reason text sent with the
                // score; an empty entry is sent as an empty string.
                presenter.setRating(orderId, score, criteriaReason.getId(), freeText.getText().toString());
            });

        Dialog dialogNative = dialog.create();
        if(dialogNative.getWindow() != null){
            // Forces the keyboard open so the user can type at once.
            dialogNative.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialogNative.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, so that the save item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_rating, menu);
        MenuItem saveItem = menu.findItem(R.id.menuSave);
        if(saveItem != null && getContext() != null){
            MenuIconTinter.Companion.tintMenuItemIcon(getContext(), saveItem, R.color.colorAccent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_rating, container, false);
        // views must exist before readArguments, which writes the description, the send button and
        // the rating rows into it.
        views = new OrderRatingFragmentViewHolder(root);
        readArguments();
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case R.id.menuSave:
                // When not in checkout, this menu item is the only way to submit, since the send
                // button stays hidden.
                presenter.submit();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void addCriteriaView(RatingCriteria criteria, int optionNumber) {
        // Each criterion gets its own inflated row in the rating container; the tag binds the bar
        // to its reason label and position, so one shared listener serves every row.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_rating_criteria, views.vgRating,false);

        TextView tvCriteriaTitle = v.findViewById(R.id.tvCriteriaTitle);
        tvCriteriaTitle.setText(criteria.getTitle());

        TextView tvSelectedReason = v.findViewById(R.id.tvSelectedReason);

        CriteriaTag tag = new CriteriaTag();
        tag.score = optionNumber;
        tag.reasonView = tvSelectedReason;

        SimpleRatingBar ratingBar = v.findViewById(R.id.ratingBar);
        ratingBar.setTag(tag);
        ratingBar.setOnRatingBarChangeListener(ratingChangeListener);

        views.vgRating.addView(v);
    }

    @Override
    public void onRatingsSubmitted(final Collection<CriteriaRating> rates) {
        // event
        Tracking.getInstance().track("ACTIVE_ORDER", "ORDER_RATED");

        // Starts true and is ANDed with each rating being at least five, so a review is requested
        // only when every score is top; for example 5, 5, 4 skips the prompt, and an empty
        // collection still requests it.
        boolean pullReviews = true;

        for (CriteriaRating criteriaRating : rates) {
            pullReviews &= criteriaRating.getRating() >= 5;
        }

        if (!pullReviews) {
            notifyResult(rates);
        } else {
            // The listener is told only after the review flow calls back, and the callback returns
            // Unit to satisfy the Kotlin function type.
            uiRunner.requestReview(() -> {
                notifyResult(rates);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onError(BackendError errorCode) {
        ErrorDialogs.showBackendError$default(ErrorDialogs.instance, requireContext(), errorCode, null, 4, null);
    }

    @Override
    public void onFavoriteDriversLoaded(List<SyvaNo> data) {
    }


    @Override
    public void onDriverCreated() {
        Tracking.getInstance().track("FAVORITES", "DRIVER_CREATED", "IN_RATE_SCREEN");
    }

    public void setResultListener(RatingResultListener listener) {
        this.resultListener = listener;
    }

    private class CriteriaTag{
        /**
         * reasonView is the row's label for the chosen reason; score is the row's position, not a
         * star value.
         */
        public TextView reasonView;
        public int score;
    }
}
