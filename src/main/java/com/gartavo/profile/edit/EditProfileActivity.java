/*
 * Hosts the profile edit fragment and routes toolbar back, finish(), photo picking and activity
 * results to it. The up button and finish() both go through wrapFinish, which closes the activity
 * only after the fragment reports canSave() and has saved; otherwise the fragment's onFinishFailed
 * runs and the activity stays open. Camera capture first passes through the permissions
 * dispatcher. Camera and gallery results return in onActivityResult and go to UploadHelper
 * together with the fragment's listener. mEditProfileFragment is looked up once in onCreate, and
 * later methods use it without a null check.
 */
package com.gartavo.profile.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.gartavo.FatwoodConnectedActivity;
import com.gartavo.R;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.UploadHelper;

public class EditProfileActivity extends FatwoodConnectedActivity implements
        ChoosePhotoMethodDialog.IPhotoTaker, UploadHelper.IActivityForResultStarter {

    private EditProfileFragment mEditProfileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }

        // The fragment comes from the layout rather than being created here, so
        // activity_edit_profile must contain edit_fragment, or every later call on
        // mEditProfileFragment fails.
        mEditProfileFragment = (EditProfileFragment) getSupportFragmentManager()
                .findFragmentById(R.id.edit_fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Statistics.External.sendGaEvent(R.string.ga_myprofile_edit, R.string.ga_btn_back);
            Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_back);
            // Back is subject to the same save check as finish(), so a profile that cannot be
            // saved keeps the screen open.
            wrapFinish(new IFunc() {
                @Override
                public void exec() {
                    EditProfileActivity.this.realFinish();
                }
            });
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a null return from UploadHelper passes the result on to the default handling.
        if (UploadHelper.processActivityResult("photo", requestCode, resultCode,
                data, this, mEditProfileFragment.getUploadRequestListener(), mEditProfileFragment) == null) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Pairs with onSaveInstanceState: UploadHelper writes into the same bundle there and reads
        // it back here after recreation.
        UploadHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UploadHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onTakePhoto() {
        // The camera is not started here; the dispatcher calls takePhotoWithPermission directly if
        // storage permission is held, or requests it first.
        EditProfileActivityPermissionsDispatcher.takePhotoWithPermissionWithCheck(this);
    }

    /**
     * Called back by EditProfileActivityPermissionsDispatcher, either at once or after the
     * permission is granted.
     */
    public void takePhotoWithPermission() {
        UploadHelper.startCameraActivityForResult(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher finish a photo request that was waiting on the permission
        // prompt.
        EditProfileActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onChooseGif() {
    }

    @Override
    public void onChooseFromGallery() {
        UploadHelper.startGalleryActivityForResult(this);
    }

    @Override
    public void openChooser() {
    }

    /**
     * Any finish() call is routed through the save check and can be refused.
     */
    @Override
    public void finish() {
        wrapFinish(new IFunc() {
            @Override
            public void exec() {
                realFinish();
            }
        });
    }

    /**
     * Calls the superclass directly, because calling finish() here would re-enter wrapFinish and
     * loop.
     */
    private void realFinish() {
        super.finish();
    }

    // Saves the profile and runs func only if the fragment's data can be saved
    private void wrapFinish(IFunc func) {
        // The profile is saved before func runs, so the activity never closes with unsaved data.
        // When canSave() is false, nothing is saved and func is skipped.
        if (mEditProfileFragment.canSave()) {
            mEditProfileFragment.saveProfile();
            func.exec();
        } else {
            mEditProfileFragment.onFinishFailed();
        }
    }

    /**
     * Carries the action to run after a successful save, which is usually closing the activity.
     */
    interface IFunc{
        void exec();
    }

}
