/*
 * Implemented by option items to supply their view and react to its click.
 */
package eu.syrelio.customviews.options.optionsview.optionitems;

import android.view.View;

public interface IOption
{
	void onOptionViewClicked();

	View getOptionLayout();
}
