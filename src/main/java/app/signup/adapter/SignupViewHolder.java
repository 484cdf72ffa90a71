/*
 * RecyclerView holder that keeps the row binding so an adapter can reach the row's views directly;
 * the binding's root becomes the holder's item view.
 */
package app.signup.adapter;

import app.binding.CircleImageRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public class SignupViewHolder extends RecyclerView.ViewHolder {
    public final CircleImageRowBinding binding;

    public SignupViewHolder(CircleImageRowBinding circleImageRowBinding) {
        super(circleImageRowBinding.getRoot());
        this.binding = circleImageRowBinding;
    }
}
