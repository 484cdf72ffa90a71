/*
 * Shows a bottom sheet with camera and gallery rows and an optional delete row for a profile
 * image, and reports the user's choice to a SourceSelectionListener. Callers create it through
 * newInstance and attach the listener with setSourceSelectionListener. A camera or gallery tap
 * first checks the runtime permissions that source needs. It then either reports the selection or
 * passes the missing permissions to the listener. Every tap closes the sheet.
 */
package eu.syrelio.features.profile.overview.dialogs;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.oliveiradev.lib.shared.TypeRequest;

import eu.syrelio.R;

import java.util.Vector;

public class ImageSourceSelectionDialog extends BottomSheetDialogFragment {

    /**
     * onPermissionMissing receives only the permissions not yet granted, plus the source they were
     * needed for.
     */
    public interface SourceSelectionListener {
        void onSelectFromCameraClicked();
        void onSelectFromGalleryClicked();
        void onDeleteImageClicked();
        void onPermissionMissing(String[] permission, TypeRequest typeRequest);
    }

    /**
     * Not kept in the arguments, so a fragment recreated by the system has no listener until one
     * is set again, and taps then only close the sheet.
     */
    private SourceSelectionListener mSourceSelectionListener;

    // -------------------------------------------> Static dialog instance <-------------------------

    public static ImageSourceSelectionDialog newInstance(boolean displayDelete) {
        // Arguments survive fragment recreation, so the delete flag is kept where a constructor
        // parameter would be lost.
        Bundle bundle = new Bundle();
        bundle.putBoolean("delete", displayDelete);

        ImageSourceSelectionDialog imageSourceSelectionDialog = new ImageSourceSelectionDialog();
        imageSourceSelectionDialog.setArguments(bundle);

        return imageSourceSelectionDialog;
    }

    // -------------------------------------------> Setup dialog <----------------------------------

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // getArguments() is used without a null check, so the dialog must come from newInstance.
        // The false default only covers a bundle that lacks the key.
        boolean displayDelete = getArguments().getBoolean("delete", false);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_source_selection, null);
        TextView tvCamera = (TextView) contentView.findViewById(R.id.tvCamera);
        TextView tvGallery = (TextView) contentView.findViewById(R.id.tvGallery);
        TextView tvDeleteImage = (TextView) contentView.findViewById(R.id.tvDeleteImage);

        // The listener fields are initialised when the fragment is constructed, so they are
        // already non-null here.
        tvCamera.setOnClickListener(mOnItemClickListener);
        tvGallery.setOnClickListener(mOnItemClickListener);
        tvDeleteImage.setOnClickListener(mOnDeleteClickListener);
        tvDeleteImage.setVisibility(displayDelete ? View.VISIBLE : View.GONE);

        dialog.setContentView(contentView);
        dialog.setTitle(R.string.dialog_profile_image_action_title);

    }

    // -------------------------------------------> Item click listener <---------------------------

    private View.OnClickListener mOnDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mSourceSelectionListener != null) {
                mSourceSelectionListener.onDeleteImageClicked();
            }

            dismiss();
        }
    };

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no listener the permission checks are skipped, since those methods call the
            // listener without a null check; the sheet is still dismissed.
            if (mSourceSelectionListener != null) {

                // Any view other than tvCamera is treated as the gallery row.
                if (view.getId() == R.id.tvCamera) {
                    checkPermissionsAndHandleCamera();
                } else {
                    checkPermissionsAndHandleGallery();
                }

            }

            dismiss();
        }
    };

    // -------------------------------------------> Logic <-----------------------------------------

    private void checkPermissionsAndHandleCamera() {
        boolean cameraPermission = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean writeExternalStoragePermission = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (cameraPermission && writeExternalStoragePermission) {
            mSourceSelectionListener.onSelectFromCameraClicked();

        } else {
            // Missing permissions are collected in a fixed order, camera then storage. For
            // example, camera granted but storage denied gives a one-element array holding
            // WRITE_EXTERNAL_STORAGE, reported with TypeRequest.CAMERA.
            Vector<String> missingPermissions = new Vector<>();

            if (!cameraPermission) {
                missingPermissions.add(android.Manifest.permission.CAMERA);
            }

            if (!writeExternalStoragePermission) {
                missingPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            String[] missingPermissionsArr = missingPermissions.toArray(new String[missingPermissions.size()]);

            mSourceSelectionListener.onPermissionMissing(missingPermissionsArr, TypeRequest.CAMERA);
        }
    }

    private void checkPermissionsAndHandleGallery() {
        // The gallery path needs only storage access, so a denial always reports exactly that one
        // permission with TypeRequest.GALLERY.
        boolean writeExternalStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (writeExternalStorage) {
            mSourceSelectionListener.onSelectFromGalleryClicked();

        } else {

            mSourceSelectionListener.onPermissionMissing(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TypeRequest.GALLERY);

        }
    }

    // -------------------------------------------> Instance <--------------------------------------

    public void setSourceSelectionListener(SourceSelectionListener sourceSelectionListener) {
        mSourceSelectionListener = sourceSelectionListener;
    }
}
