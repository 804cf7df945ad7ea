/*
 * Prepares one photo cell for binding: the photo's r640x960 link goes to the blurred URL when the
 * photo is locked and to the full-size URL otherwise, and a click hands the photo to the request
 * callback.
 */
package com.gartavo.profile

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.calredor.greenwood.api.fatwood.responses.Photo

class ProfileMediaItemViewModel(photo: Photo, profileMediaRequested: (Photo) -> Unit) {
    var fullSizeImageUrl = ObservableField<String>()
    var fullSizeBlurredImageUrl = ObservableField<String>()
    val isLocked = ObservableBoolean(false)
    var mPhoto: Photo = photo
    val profileMediaRequested: (Photo) -> Unit = profileMediaRequested

    init {
        isLocked.set(photo.isLocked)
        val suitableLink = photo.getSuitableLink("r640x960")
        // Only one of the two URL fields is set; the other keeps its initial null value.
        if (photo.isLocked) {
            fullSizeBlurredImageUrl.set(suitableLink)
        } else {
            fullSizeImageUrl.set(suitableLink)
        }
    }

    fun onMediaClick() {
        profileMediaRequested.invoke(mPhoto)
    }
}
