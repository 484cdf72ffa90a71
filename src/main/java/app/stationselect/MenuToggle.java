/*
 * Shows one of two menu items according to listMode: the list item while listMode is true, the map
 * item otherwise. The mode may be set before the menu exists; it is kept and applied once setMenu
 * supplies a menu.
 */
package app.stationselect;

import android.view.Menu;
import android.view.MenuItem;

import eu.syrelio.R;

import org.jetbrains.annotations.Nullable;

public final class MenuToggle {

  private boolean listMode = true;
  @Nullable
  private Menu menu;
  private MenuItem mapItem;
  private MenuItem listItem;

  private void updateMenuVisibility() {
    // Before setMenu the items are unset, so only the flag changes.
    if (menu == null) {
      return;
    }
    mapItem.setVisible(!listMode);
    listItem.setVisible(listMode);
  }

  public final void setListMode(boolean listMode) {
    this.listMode = listMode;
    updateMenuVisibility();
  }

  public final void setMenu(@Nullable final Menu menu) {
    // A null menu leaves any earlier menu and items in place.
    if (menu == null) {
      return;
    }
    this.menu = menu;
    this.mapItem = menu.findItem(R.id.show_map);
    this.listItem = menu.findItem(R.id.show_list);
    updateMenuVisibility();
  }
}
