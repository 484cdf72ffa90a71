/*
 * Finds the menu button view's controls once from an inflated parent: a plain menu image, plus
 * cancel and back controls, each built as a frame that holds a background and a foreground image.
 * Setting a frame's visibility affects both of its images at once.
 */
package eu.syrelio.customviews.menubutton.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import eu.syrelio.R;

public class MenuButtonViewViewHolder
{
	public final ImageView btMenu;

	public final FrameLayout vgCancel;
	public final ImageView btCancelBackground;
	public final ImageView btCancelForeground;

	public final FrameLayout vgBack;
	public final ImageView btBackBackground;
	public final ImageView btBackForeground;

	public MenuButtonViewViewHolder(View parentView)
	{
		btMenu = (ImageView) parentView.findViewById(R.id.btMenu);

		vgCancel = (FrameLayout) parentView.findViewById(R.id.vgCancel);
		btCancelBackground = (ImageView) parentView.findViewById(R.id.btCancelBackground);
		btCancelForeground = (ImageView) parentView.findViewById(R.id.btCancelForeground);

		vgBack = (FrameLayout) parentView.findViewById(R.id.vgBack);
		btBackBackground = (ImageView) parentView.findViewById(R.id.btBackBackground);
		btBackForeground = (ImageView) parentView.findViewById(R.id.btBackForeground);
	}
}
