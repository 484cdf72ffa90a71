/*
 * Binds a share option into a row with its title and icon, and on tap opens the system share
 * chooser with the option's link as plain text. The last bound option is stored, and the single
 * click listener created with the holder reads the current link and title when tapped.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.share.vh;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Nullable;
import android.view.View;

import eu.syrelio.api.model.options.optionmodels.OptionShare;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;

public class ShareViewHolder extends ShareOptionViewViewHolder implements Bindable<OptionShare> {

  private OptionShare mOptionData;

  public ShareViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBind(OptionShare model, OptionChangedCallback callback, @Nullable OptionsRecyclerViewAdapter adapter) {
    mOptionData = model;

    tvTitle.setText(model.getTitle());

    // No fallback is applied here; the icon string is passed to the image view exactly as the
    // option gives it.
    ivIcon.loadImage(model.getIcon());

    vgLayout.setOnClickListener(mOnShareClickListener);
  }

  private final View.OnClickListener mOnShareClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // The link goes in as the intent's text extra, and the chooser uses the option title as its
      // heading.
      Intent sendIntent = new Intent(Intent.ACTION_SEND);
      sendIntent.putExtra(Intent.EXTRA_TEXT, mOptionData.getLink());
      // The plain-text type limits the chooser to apps that accept text shares.
      sendIntent.setType("text/plain");
      vgLayout.getContext()
          .startActivity(Intent.createChooser(sendIntent, mOptionData.getTitle()));
    }
  };

}
