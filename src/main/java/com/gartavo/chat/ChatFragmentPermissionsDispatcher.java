/*
 * Runs ChatFragment's photo action behind the storage write permission. If the permission is held,
 * takePhotoWithPermission runs at once; otherwise the permission is requested under code 0, and
 * onRequestPermissionsResult runs the action only when every result is granted.
 */
package com.gartavo.chat;

import permissions.dispatcher.PermissionUtils;

final class ChatFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_TAKEPHOTOWITHPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_TAKEPHOTOWITHPERMISSION = 0;

    private ChatFragmentPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionWithCheck(ChatFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPHOTOWITHPERMISSION)) {
            target.takePhotoWithPermission();
        } else {
            target.requestPermissions(PERMISSION_TAKEPHOTOWITHPERMISSION, REQUEST_TAKEPHOTOWITHPERMISSION);
        }
    }

    static void onRequestPermissionsResult(ChatFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPHOTOWITHPERMISSION:
                // For a target SDK below 23 the grant results alone are not relied on: if the
                // permission is not actually held, the action is skipped.
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPHOTOWITHPERMISSION))) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhotoWithPermission();
                }
                break;
            default:
                break;
        }
    }
}
