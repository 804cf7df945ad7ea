/*
 * Holds a shared list of permission controllers and the audio, camera and storage permissions that
 * video calls need. requestVideoCallPermissions asks each controller to start a request, and
 * requestGrantPersmissions starts the system request under PERMISSION_REQ_ID. isPermissionsGranted
 * checks the matching result, and notifyListenersWithPermissionRequestResult passes a verdict to
 * every controller.
 */
package com.gartavo.chat

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

import com.gartavo.App

object VideoPermissionsController {
    var mListeners: ArrayList<PermissionsController> = arrayListOf()
    private val PERMISSION_REQ_ID = 22
    /**
     * The order matters: permissionsAlreadyGranted and isPermissionsGranted read entries by index
     * 0, 1 and 2 in this order.
     */
    private val REQUESTED_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    interface PermissionsController {
        fun grantPermissionsRequested()
        fun permissionRequestResult(granted: Boolean)
    }

    fun requestVideoCallPermissions() {
        mListeners.forEach {
            it.grantPermissionsRequested()
        }
    }

    @JvmStatic
    fun notifyListenersWithPermissionRequestResult(granted: Boolean) {
        mListeners.forEach {
            it.permissionRequestResult(granted)
        }
    }

    private fun checkPermission(permission: String): Boolean {
        // Checks against the application context, so no activity is needed.
        return ContextCompat.checkSelfPermission(App.getContext(), permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun requestGrantPersmissions(activity: Activity) {
        // The result comes back to the activity's permission callback with this request code.
        ActivityCompat.requestPermissions(activity, REQUESTED_PERMISSIONS, PERMISSION_REQ_ID)
    }

    @JvmStatic
    fun permissionsAlreadyGranted(): Boolean {
        val checkAudio = checkPermission(REQUESTED_PERMISSIONS[0])
        val checkVideo = checkPermission(REQUESTED_PERMISSIONS[1])
        val checkWriteExternal = checkPermission(REQUESTED_PERMISSIONS[2])
        // All three permissions must be granted; if any one is missing, the result is false.
        return checkAudio && checkVideo && checkWriteExternal
    }

    @JvmStatic
    fun isPermissionsGranted(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        // An interrupted request delivers empty results
        return requestCode == PERMISSION_REQ_ID &&
                grantResults.size >= 3 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                grantResults[2] == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun registerListener(callsController: PermissionsController?) {
        // Ignores null and duplicates. Unlike the call controller registry, nothing is subscribed
        // here.
        callsController?.let {
            if (mListeners.contains(callsController)) {
                return
            }

            mListeners.add(callsController)
        }
    }

    @JvmStatic
    fun unregisterListener(callsController: PermissionsController?) {
        callsController?.let {
            mListeners.remove(callsController)
        }
    }
}
