/*
 * Gates photo taking behind the WRITE_EXTERNAL_STORAGE permission. If the permission is held,
 * takePhotoWithPermissionWithCheck runs the action at once. Otherwise it requests the permission
 * with request code 1, and onRequestPermissionsResult runs the action when that code comes back
 * granted.
 */
package com.gartavo.profile.edit;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditProfileActivityPermissionsDispatcher {
    private static final int REQUEST_TAKEPHOTOWITHPERMISSION = 1;

    private static final String[] PERMISSION_TAKEPHOTOWITHPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private EditProfileActivityPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionWithCheck(EditProfileActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOWITHPERMISSION)) {
            target.takePhotoWithPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOWITHPERMISSION, REQUEST_TAKEPHOTOWITHPERMISSION);
        }
    }

    static void onRequestPermissionsResult(EditProfileActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPHOTOWITHPERMISSION:
                // For a target SDK below 23, the permission is checked directly. The method
                // returns without acting if the permission is not held, whatever grantResults
                // contains.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOWITHPERMISSION)) {
                    return;
                }

                // The photo is taken only when the grant results report success; a denial does
                // nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhotoWithPermission();
                }
                break;
            default:
                break;
        }
    }
}
