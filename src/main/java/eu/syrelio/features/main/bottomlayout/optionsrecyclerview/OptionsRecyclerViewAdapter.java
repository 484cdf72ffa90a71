/*
 * Feeds a RecyclerView with product options, keeping only those the view holder manager can
 * display. The manager maps each option to a view type and creates the matching holder. Every
 * holder is then bound through Bindable, together with the change callback and this adapter.
 * Helpers find Address or Station options by leg type and report the mandatory flag for a
 * position.
 */
package eu.syrelio.features.main.bottomlayout.optionsrecyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import eu.syrelio.api.model.options.optionmodels.OptionAddress;
import eu.syrelio.api.model.options.optionmodels.OptionStation;
import eu.syrelio.api.model.options.optionmodels.ProductOption;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class OptionsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IMandatory {

    private OptionChangedCallback mOptionChangedCallback;
    private List<ProductOption> mDataset;
    /**
     * Set once by setIsMoreOptionsView; nothing in this class clears it again.
     */
    private boolean mIsMoreOptionsView = false;
    private OptionsViewHolderManager mViewHolderManager;

    public OptionsRecyclerViewAdapter(OptionsViewHolderManager viewHolderManager, OptionChangedCallback iOptionValueChangedListener) {
        mOptionChangedCallback = iOptionValueChangedListener;
        mDataset = new ArrayList<>();
        mViewHolderManager = viewHolderManager;
    }

    /**
     * Replaces the whole list and redraws every row; a null list yields an empty adapter.
     */
    public void setDataset(List<ProductOption> data) {
        // drop null, not implemented, storno and contact options
        mDataset = removeNotListedOptions(data);
        notifyDataSetChanged();
    }

    public void setIsMoreOptionsView() {
        mIsMoreOptionsView = true;
    }

    public boolean isMoreOptionsView() {
        return mIsMoreOptionsView;
    }

    public ProductOption getOptionData(int position) {
        return mDataset.get(position);
    }

    /**
     * Builds a new list in input order. It drops null entries, options the manager maps to -1, and
     * "Storno" and "Kontakt" options. For example, [Address, null, Storno, X] gives [Address] when
     * X has no view holder.
     */
    private List<ProductOption> removeNotListedOptions(List<ProductOption> data) {
        List<ProductOption> returnData = new ArrayList<>();
        if (data == null) {
            return returnData;
        }
        for (ProductOption responseProductOption : data) {
            // skip nulls
            if (responseProductOption == null) {continue;}
            boolean isImplemented = mViewHolderManager.matchTypeIDToViewHolderID(responseProductOption) != -1;
            if (!isImplemented) {
                Timber.e("Option not implemented: " + responseProductOption.getType());
                continue;
            }
            // storno and contact options are not listed
            if (responseProductOption.getType().equals("Storno") || responseProductOption.getType().equals("Kontakt")) {
                continue;
            }
            returnData.add(responseProductOption);
        }
        return returnData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mViewHolderManager.getMatchingViewHolder(parent, viewType);
    }

    /**
     * Every holder the manager creates must implement Bindable, otherwise this cast throws
     * ClassCastException while binding.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductOption option = mDataset.get(position);
        ((Bindable<ProductOption>) holder).onBind(option, mOptionChangedCallback, this);
    }

    /**
     * Each kept option maps to a type other than -1, because removeNotListedOptions already
     * discarded those that map to -1.
     */
    @Override
    public int getItemViewType(int position) {
        ProductOption option = mDataset.get(position);
        return mViewHolderManager.matchTypeIDToViewHolderID(option);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public boolean hasDestinationOption() {
        return getAddressOptionPosition("Z") != -1;
    }

    public boolean hasStartAddressOption() {
        return getAddressOptionPosition("A") != -1;
    }

    /**
     * Returns the index of the first Address or Station option whose address type equals legType,
     * or -1. The helpers above pass "A" for the start leg and "Z" for the destination leg.
     */
    public int getAddressOptionPosition(String legType) {
        for (int i = 0; i < mDataset.size(); i++) {
            ProductOption productOption = mDataset.get(i);
            String optionType = productOption.getType();
            if (optionType.equals("Address")) {
                if (((OptionAddress) productOption).getAddressType().equals(legType)) {
                    return i;
                }
            } else if (optionType.equals("Station")) {
                if (((OptionStation) productOption).getAddressType().equals(legType)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Only Address options count here, not Station. A "Z" option is returned at once; otherwise
     * the last "A" index wins, since each match overwrites startOption. With "A" at 0 and 3 the
     * result is 3; with "A" at 0 and "Z" at 2 it is 2; with neither it is -1.
     */
    public int getDestinationOrStartOptionPosition() {
        int startOption = -1;
        for (int i = 0; i < mDataset.size(); i++) {
            ProductOption productOption = mDataset.get(i);
            String optionType = productOption.getType();
            if (optionType.equals("Address")) {
                OptionAddress optionAddress = (OptionAddress) productOption;
                if (optionAddress.getAddressType().equals("Z")) {
                    return i;
                } else if (optionAddress.getAddressType().equals("A")) {
                    startOption = i;
                }
            }
        }
        return startOption;
    }

    /**
     * Out-of-range positions, including -1 from the lookup helpers, report false instead of
     * throwing.
     */
    @Override
    public boolean isMandatory(final int position) {
        if (position >= 0 && position < mDataset.size()) {
            return mDataset.get(position).isMandatory();
        }
        return false;
    }

}
