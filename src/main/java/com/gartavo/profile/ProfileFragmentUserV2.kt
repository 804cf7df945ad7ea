/*
 * Builds the newer user profile screen on top of ProfileFragmentUser: it inflates a data-bound
 * layout, fills the info list from mProfile, and handles taps coming back from list rows.
 * updateInfoList turns the profile into items in a fixed order (status, photos, videos, interests,
 * details, block, optional spacer) and replaces the adapter contents. Media and block rows hold
 * function references to profileMediaRequested and blockUserDialogRequested. newInstance stores
 * the profile and the chat-button flag in the arguments bundle.
 */
package com.gartavo.profile

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.gartavo.R
import com.gartavo.api.fatwood.responses.Profile
import com.gartavo.api.fatwood.responses.User
import com.gartavo.chat.BlockUserDialog
import com.gartavo.chat.VideoChatActivity
import com.gartavo.databinding.FragmentProfileV2Binding
import com.gartavo.dating.VideoDialog
import com.gartavo.statistics.Statistics
import com.gartavo.utils.ProfileUtils
import com.calredor.greenwood.api.fatwood.responses.Photo

class ProfileFragmentUserV2: ProfileFragmentUser() {

    override fun getFragmentView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = DataBindingUtil.inflate<FragmentProfileV2Binding>(inflater, layoutResID, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onShouldStartVideoCall() {
        Statistics.trackClientEvent(R.string.ce_tap_dating_profile_start_video_call, mUser.integerUserId)
        activity!!.startActivityForResult(VideoChatActivity.getIntentDialVideoCall(activity as Context, mUser), VideoChatActivity.VIDEO_CHAT_ACTIVITY_REQUEST_CODE)
        activity!!.overridePendingTransition(R.anim.fade_in, 0)
    }

    override fun addSpecificFullScreenViews(views: ArrayList<View?>) {
        // The condition reduces to mIsFullScreen || shouldShowStartChatButton, so outside full
        // screen the chat container is added only when the button is shown.
        if (mIsFullScreen || !mIsFullScreen && shouldShowStartChatButton) {
            views.add(activity!!.findViewById(R.id.profile_start_chat_container))
        }

        views.add(activity!!.findViewById(R.id.btn_dating_profile_prev_next))
    }

    override fun updateInfoList() {
        val list = ArrayList<ProfileListItemBase>()

        val profile = mProfile

        val about = profile.about
        if (!TextUtils.isEmpty(about)) {
            val title = getString(R.string.profile_title_status)
            val profileAbout = ProfileListItemV2(title, about)
            list.add(profileAbout)
        }

        // Photos
        val photos = profile.getPhotosOnly()
        val photosSize = photos.size
        if (photosSize > 0) {
            list.add(ProfileListItemMediaV2(::profileMediaRequested, getString(R.string.profileV2_photos), photos))
        }

        // Videos
        val videos = profile.getVideosOnly()
        val videoSize = videos.size
        if (videoSize > 0) {
            list.add(ProfileListItemMediaV2(::profileMediaRequested, getString(R.string.profileV2_video), videos))
        }

        // Interests
        val interests = profile.interests
        if (!TextUtils.isEmpty(interests)) {
            val intereststitle = getString(R.string.interests)
            list.add(ProfileListItemV2(intereststitle, interests))
        }

        // Languages
        val languages = ProfileUtils.getJoinedLanguagesList(profile)

        // List Item Details
        val location = profile.location
        // Kids always gets the no-kids text; relations uses the single-man text when sex equals
        // MALE_SEX and the single-woman text for any other value.
        val kids = getString(R.string.profileV2_noKids)
        val relations = getString( if (profile.sex == Profile.MALE_SEX) R.string.profileV2_singleMan else R.string.profileV2_singleWoman)
        // The details row is added whatever the profile holds, even when location or languages are
        // empty.
        val profileDetails = ProfileListItemDetailsV2(location, languages, relations, kids)

        list.add(profileDetails)

        // Block User
        val profileBlock = ProfileListItemBlockUserV2(::blockUserDialogRequested)
        list.add(profileBlock)

        if (shouldShowStartChatButton) {
            list.add(ProfileListItemEmpty())
        }

        // When the adapter does not exist yet, the list just built is dropped.
        if (mInfoListAdapter != null) {
            mInfoListAdapter.clear()
            mInfoListAdapter.addAll(list)
        }
    }

    fun blockUserDialogRequested() {
        // The cast throws ClassCastException when mProfile is not a User.
        BlockUserDialog.newInstance(mProfile as User).show(childFragmentManager, "com.gartavo.chat.BlockUserDialog_TAG")
    }

    fun profileMediaRequested(photo: Photo) {

        // Find the pager position of the requested media by its id
        val medias = mProfile.photos

        val size = medias.size
        // The search runs over the full mProfile.photos list, not the filtered list the row holds;
        // e.g. with photos [A, B, C] and C tapped, pageId is 2, and an id that is not found leaves
        // pageId at 0, the first page.
        var pageId = 0
        for (i in 0 until size) {
            val medium = medias[i]
            if (TextUtils.equals(photo.id, medium.id)) {
                pageId = i
                break
            }
        }

        // The pager is moved without animation before full screen is switched on, so it opens on
        // the tapped item.
        mPhotoPager.setCurrentItem(pageId, false)

        mIsFullScreen = true
        onSwitchFullScreen(mIsFullScreen)

        // Only media with video enabled also open the video dialog, on top of the full-screen
        // pager.
        if (photo.isVideoEnabled) {
            VideoDialog.showIfCan(childFragmentManager, photo.videoLink, mProfile.userId)
        }
    }

    override fun setUserInfo() {
        // The base setup runs first, then the view model's video-call UI is set up.
        super.setUserInfo()

        viewModel.setupVideoCallUI()
    }

    override fun getLayoutResID() = R.layout.fragment_profile_v2

    companion object {
        fun newInstance(profile: Profile?, shouldShowStartChatButton: Boolean): ProfileFragmentUserV2 {

            val f = ProfileFragmentUserV2()
            val args = Bundle()

            // With a null profile the user key is left out of the bundle entirely.
            if (profile != null) {
                args.putParcelable("com.gartavo.profile.ArgUser", profile)
            }
            args.putBoolean("com.gartavo.profile.ArgStartChatButton", shouldShowStartChatButton)
            f.arguments = args
            return f
        }
    }

}
