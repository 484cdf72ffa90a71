/*
 * RecyclerView adapter for SyvaNo items, diffed in the background by ListAdapter. Each row shows
 * the headquarter as title, name and label joined with "•" as subtitle, and an avatar only when an
 * image is set. The row's button opens a popup menu whose edit and select entries are forwarded to
 * the action listener. For StickyHeaderDecoration it builds a header from the city of the item at
 * each position.
 */
package eu.syrelio.features.menu.syvano;

import app.binding.CircleImageRowBinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import decoration.StickyHeaderDecoration;

import app.text.TextJoiner;

import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.OrderGroup;

import app.res.IdResources;
import res.MenuResources;

import app.signup.adapter.SignupViewHolder;

public class SyvaNoAdapter extends ListAdapter<SyvaNo, SignupViewHolder>
        implements StickyHeaderDecoration.HeaderAdapter<OrderGroup>
{
    /**
     * Must be set before any menu entry is chosen, because onMenuItemSelected calls it directly.
     */
    private OnDriverActionListener listener;


    public interface OnDriverActionListener
    {
        void onDriverSelected(SyvaNo driver);


        void onDriverEdit(SyvaNo driver);
    }


    public SyvaNoAdapter()
    {
        super(new SyvaNoDiffCallback());
    }


    @Override
    public void onBindViewHolder(SignupViewHolder holder, int position)
    {
        final CircleImageRowBinding binding = holder.binding;

        final SyvaNo item = getItem(position);
        // A fresh builder per bind, so text from a recycled row never carries over.
        final StringBuilder builder = new StringBuilder();
        TextJoiner.join(builder, "•", new String[]{item.getName(), item.getLabel()});
        binding.subtitleView.setText(builder.toString());

        binding.titleView.setText(item.getHeadquarter());

        // VISIBLE is set again in the else branch because a recycled view may still be GONE from
        // an earlier row without an image.
        if (TextUtils.isEmpty(item.getImage()))
        {
            binding.avatarImage.setVisibility(View.GONE);
        }
        else
        {
            binding.avatarImage.setVisibility(View.VISIBLE);
            binding.avatarImage.loadImage(item.getImage());
        }

        // Rebound on every bind so the recycled button opens a menu for the item now shown.
        binding.closeButton.setOnClickListener(v -> showPopupMenu(item, v));
    }


    @Override
    public SignupViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final CircleImageRowBinding binding = CircleImageRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SignupViewHolder(binding);
    }


    public void setActionListener(OnDriverActionListener listener)
    {
        this.listener = listener;
    }


    private void showPopupMenu(SyvaNo item, View anchor)
    {
        final PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.setOnMenuItemClickListener(menuItem -> onMenuItemSelected(item, menuItem));
        menu.getMenuInflater().inflate(MenuResources.syvaNoMenu, menu.getMenu());
        menu.show();
    }


    private boolean onMenuItemSelected(SyvaNo driver, MenuItem item)
    {
        final int itemId = item.getItemId();
        if (itemId == IdResources.actionEditDriver)
        {
            listener.onDriverEdit(driver);
            return true;
        }
        else if (itemId == IdResources.actionSelectDriver)
        {
            listener.onDriverSelected(driver);
            return true;
        }
        else
        {
            // Returning false leaves any other menu id unhandled.
            return false;
        }
    }


    @Override
    public OrderGroup getHeaderItem(int position)
    {
        // getItem throws for a position outside the current list; null is returned then, and the
        // header binder skips null groups.
        try
        {
            final OrderGroup item = new OrderGroup();
            item.setLeftTitle(getItem(position).getCity());
            return item;
        }
        catch (IndexOutOfBoundsException e)
        {
            return null;
        }
    }


    private static class SyvaNoDiffCallback extends DiffUtil.ItemCallback<SyvaNo>
    {
        @Override
        public boolean areItemsTheSame(SyvaNo oldItem, SyvaNo newItem)
        {
            // Items match when their IDs are equal ignoring case, so "A1" and "a1" count as the
            // same. An old item with a null ID never matches anything.
            return oldItem.getID() != null && oldItem.getID().equalsIgnoreCase(newItem.getID());
        }


        @Override
        public boolean areContentsTheSame(SyvaNo oldItem, SyvaNo newItem)
        {
            // Contents count as unchanged whenever the two hash codes are equal.
            return oldItem.hashCode() == newItem.hashCode();
        }
    }
}
