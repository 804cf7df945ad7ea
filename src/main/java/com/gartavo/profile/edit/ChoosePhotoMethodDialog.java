/*
 * Builds a plain list dialog of photo sources and forwards the tapped item to an IPhotoTaker that
 * is looked up at click time. The list has two items, or three when it is created through
 * newAttachmentInstance, which sets a boolean argument. Item positions map straight to IPhotoTaker
 * methods, so the order of the string array and the index checks in the click listener must stay
 * in step.
 */
package com.gartavo.profile.edit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.gartavo.R;

/**
 * Lets the user pick where a photo comes from: gallery, camera or, for chat attachments, a GIF.
 * The choice goes to the IPhotoTaker: the parent fragment if it is one, else the activity.
 */
public class ChoosePhotoMethodDialog extends DialogFragment {

    /**
     * Argument key; when it is absent the dialog shows the two-item list.
     */
    private static final String ARG_ATTACHMENT = "arg_attachment";

    public static ChoosePhotoMethodDialog newInstance() {
        return new ChoosePhotoMethodDialog();
    }

    public static ChoosePhotoMethodDialog newAttachmentInstance() {
        ChoosePhotoMethodDialog dialog = new ChoosePhotoMethodDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ATTACHMENT, true);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // newInstance sets no arguments, so the null check turns that case into a non-attachment
        // dialog.
        boolean attachment = getArguments() != null && getArguments().getBoolean(ARG_ATTACHMENT);
        String[] items = attachment
                ? new String[]{getString(R.string.choose_photo_gallery), getString(R.string.choose_photo_camera), getString(R.string.choose_photo_gif)}
                : new String[]{getString(R.string.choose_photo_gallery), getString(R.string.choose_photo_camera)};
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IPhotoTaker taker = getPhotoTaker();
                        // With no host implementing IPhotoTaker the tap is dropped, though the
                        // list still closes.
                        if (taker == null) {
                            return;
                        }
                        // Positions follow the items array: 0 is gallery and 1 is camera, so any
                        // other index can only come from the third, GIF item.
                        if (which == 0) {
                            taker.onChooseFromGallery();
                        } else if (which == 1) {
                            taker.onTakePhoto();
                        } else {
                            taker.onChooseGif();
                        }
                    }
                })
                .create();
    }

    private IPhotoTaker getPhotoTaker() {
        // The parent fragment wins over the activity, so a fragment host receives the choice even
        // inside an activity that also implements IPhotoTaker.
        if (getParentFragment() instanceof IPhotoTaker) {
            return (IPhotoTaker) getParentFragment();
        }
        return getActivity() instanceof IPhotoTaker ? (IPhotoTaker) getActivity() : null;
    }

    public interface IPhotoTaker {
        void openChooser();

        void onChooseFromGallery();

        void onTakePhoto();

        void onChooseGif();
    }
}
