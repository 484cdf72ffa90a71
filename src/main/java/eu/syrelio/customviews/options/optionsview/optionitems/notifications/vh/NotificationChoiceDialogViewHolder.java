/*
 * Looks up the views of the dialog layout that holds the list and the reason-entry controls.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.notifications.vh;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import eu.syrelio.R;

public class NotificationChoiceDialogViewHolder {

  public final ListView listStorno;
  public final LinearLayout vgStorno;
  public final EditText etReasonDescription;
  public final Button btSave;

  /**
   * Each lookup expects the id in the inflated layout, and the casts fix the view types; the
   * dialog uses only the root view and the list directly.
   */
  public NotificationChoiceDialogViewHolder(View view) {
    this.listStorno = (ListView) view.findViewById(R.id.listStorno);
    this.vgStorno = (LinearLayout) view.findViewById(R.id.vgStorno);
    this.etReasonDescription = (EditText) view.findViewById(R.id.etReasonDescription);
    this.btSave = (Button) view.findViewById(R.id.btSave);
  }
}
