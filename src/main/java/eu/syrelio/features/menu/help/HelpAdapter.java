/*
 * Shows help entries as a flat list of single-text rows, each showing an entry's title. setHelps
 * replaces the list and redraws every row. A tap on a row hands its entry to the listener set
 * through setOnItemClickListener, if one is set.
 */
package eu.syrelio.features.menu.help;

import app.binding.RelativeTextBinding;

import viewholder.ItemViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.api.model.Help;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private Context context;
    private List<Help> helps;
    private OnHelpClickListener itemClickListener;

    public HelpAdapter(Context context) {
        this.context = context;
        this.helps = new ArrayList<>();
    }

    public interface OnHelpClickListener {
        void onHelpClick(Help help);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getItemViewType(int index) {
        // All rows share one view type, so any recycled holder can be bound to any entry.
        return 1;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int index) {
        RelativeTextBinding binding = holder.binding;

        final Help help = helps.get(holder.getAdapterPosition());
        binding.textView.setText(help.getTitle());

        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still gets taps on rows already shown.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onHelpClick(help);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return helps.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RelativeTextBinding binding = RelativeTextBinding
                .inflate(LayoutInflater.from(context), parent, false);
        return new ItemViewHolder(binding);
    }

    public void setOnItemClickListener(OnHelpClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setHelps(List<Help> helps) {
        // The list is kept as passed, not copied; notifyDataSetChanged rebinds every row because
        // no finer change is known.
        this.helps = helps;
        notifyDataSetChanged();
    }
}
