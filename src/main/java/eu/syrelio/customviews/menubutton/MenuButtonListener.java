/*
 * Callbacks for the three actions of the menu button: menu, cancel and back.
 */
package eu.syrelio.customviews.menubutton;

public interface MenuButtonListener
{
	void onMenuClicked();

	void onCancelClicked();

	void onBackClicked();
}
