/*
 * Abstract fragment base that adds the ActionCallback interface to Fragment and declares no
 * members.
 */
package eu.syrelio.features.payment.actions;

import androidx.fragment.app.Fragment;

import callbacks.ActionCallback;

public abstract class ActionFragment extends Fragment implements ActionCallback {
}
