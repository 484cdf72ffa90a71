/*
 * Shows a titled single-choice dialog that lists notification items by their text and reports the
 * tapped item to a registered callback. newInstance stores the items and the title in the fragment
 * arguments. onCreateDialog reads them back and fills the list in the same order, so a tapped
 * position is also the index of the matching item. The callback is held only in a field, not in
 * the arguments.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.notifications;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import eu.syrelio.R;
import eu.syrelio.api.model.options.optionmodels.NotificationItem;
import eu.syrelio.common.list.DialogSingleChoiceAdapter;
import eu.syrelio.customviews.options.optionsview.optionitems.notifications.vh.NotificationChoiceDialogViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NotificationChoiceDialog extends AppCompatDialogFragment {

  /**
   * This is not saved in the arguments; if the fragment is recreated it stays null until set
   * again, and selections are then dropped.
   */
  private NotificationDialogCallback mNotificationDialogCallback;

  private List<NotificationItem> mNotificationItems;

  private NotificationChoiceDialogViewHolder mViewHolder;

  /**
   * The list is cast to ArrayList so that it can be stored as Serializable; passing a List of
   * another type throws ClassCastException.
   */
  public static NotificationChoiceDialog newInstance(String title, List<NotificationItem> notificationItems) {

    Bundle bundle = new Bundle();
    bundle.putSerializable("data", ((ArrayList) notificationItems));
    bundle.putString("title", title);

    NotificationChoiceDialog dialog = new NotificationChoiceDialog();
    dialog.setArguments(bundle);

    return dialog;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Reading from the arguments, rather than from fields set by the caller, lets the items
    // survive recreation of the fragment.
    mNotificationItems = ((List<NotificationItem>) getArguments().getSerializable("data"));
    String title = getArguments().getString("title");

    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list_with_custom_message, null, false);
    ListView listView = (ListView) view.findViewById(R.id.listStorno);

    mViewHolder = new NotificationChoiceDialogViewHolder(view);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    // The titles are built in item order, so the position passed to onItemClick indexes
    // mNotificationItems directly.
    listView.setAdapter(new DialogSingleChoiceAdapter(getContext(), getNotificationTitles()));
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The dialog closes before the callback runs, so the callback cannot rely on the dialog
        // still being shown.
        dismiss();

        NotificationItem selectedNotification = mNotificationItems.get(position);
        if (mNotificationDialogCallback != null) {
          mNotificationDialogCallback.onNotificationItemSelected(selectedNotification);
        }
      }
    });

    builder.setView(view);
    builder.setTitle(title);

    return builder.create();
  }


  /**
   * Returns an empty array for an empty list, which leaves the dialog with no rows.
   */
  private String[] getNotificationTitles() {
    String[] notificationItems = new String[mNotificationItems.size()];
    for (int i = 0; i < mNotificationItems.size(); i++) {
      notificationItems[i] = mNotificationItems.get(i).getText();
    }
    return notificationItems;
  }

  public NotificationDialogCallback getNotificationDialogCallback() {
    return mNotificationDialogCallback;
  }

  public void setNotificationDialogCallback(NotificationDialogCallback notificationDialogCallback) {
    this.mNotificationDialogCallback = notificationDialogCallback;
  }

  public interface NotificationDialogCallback {
    void onNotificationItemSelected(NotificationItem notificationItem);
  }
}
