/*
 * Maps layout resource ids to their data binding classes, and maps tag strings and variable ids
 * back to names and ids. getDataBinder turns a resource id into a dense local index through
 * INTERNAL_LAYOUT_ID_LOOKUP and checks the root view's tag string. It then builds the matching
 * binding object. For a single root view, the dispatch is split across two helper methods in
 * blocks of fifty indices. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns a numeric variable id into its name. Every table is static and is
 * filled once in a static initializer, so all instances share it and later code only reads it.
 */
package com.gartavo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavo.databinding.ActivityChatBindingImpl;
import com.gartavo.databinding.AttachmentInputPanelBindingImpl;
import com.gartavo.databinding.ChatInputPanelBindingImpl;
import com.gartavo.databinding.ChatItemAttachmentBindingImpl;
import com.gartavo.databinding.ChatItemGiftBindingImpl;
import com.gartavo.databinding.ChatItemMessageBindingImpl;
import com.gartavo.databinding.ChatItemRequestedGiftBindingImpl;
import com.gartavo.databinding.ChatItemTrialBindingImpl;
import com.gartavo.databinding.ChatMessageBuyBindingImpl;
import com.gartavo.databinding.DatingTileItemBindingImpl;
import com.gartavo.databinding.DialogChangeEmailBindingImpl;
import com.gartavo.databinding.DialogDialVideoBindingImpl;
import com.gartavo.databinding.DialogDisablePincodeBindingImpl;
import com.gartavo.databinding.DialogGdprBindingImpl;
import com.gartavo.databinding.DialogGiphyFeedBindingImpl;
import com.gartavo.databinding.DialogItemBindingImpl;
import com.gartavo.databinding.DialogNewTrialsBindingImpl;
import com.gartavo.databinding.DialogPhotoGalleryBindingImpl;
import com.gartavo.databinding.DialogSecurityMarketingBindingImpl;
import com.gartavo.databinding.DialogsListItemBindingImpl;
import com.gartavo.databinding.FragmentAuthMainBindingImpl;
import com.gartavo.databinding.FragmentChatBindingImpl;
import com.gartavo.databinding.FragmentContactsBindingImpl;
import com.gartavo.databinding.FragmentDatingBindingImpl;
import com.gartavo.databinding.FragmentDatingTilesBindingImpl;
import com.gartavo.databinding.FragmentEditProfileBindingImpl;
import com.gartavo.databinding.FragmentNavigationDrawerBindingImpl;
import com.gartavo.databinding.FragmentProfileBindingImpl;
import com.gartavo.databinding.FragmentProfileDatingBindingImpl;
import com.gartavo.databinding.FragmentProfileV2BindingImpl;
import com.gartavo.databinding.GifListItemBindingImpl;
import com.gartavo.databinding.GiftItemBindingImpl;
import com.gartavo.databinding.GiftsPanelBindingImpl;
import com.gartavo.databinding.ImageFullscreenPreviewBindingImpl;
import com.gartavo.databinding.ItemMessageBindingImpl;
import com.gartavo.databinding.ItemMessageHolderBindingImpl;
import com.gartavo.databinding.ListItemGpProductBindingImpl;
import com.gartavo.databinding.ListItemGpProductV2BindingImpl;
import com.gartavo.databinding.NavigationListItemBindingImpl;
import com.gartavo.databinding.ProfileContentDragInfoDatingV2BindingImpl;
import com.gartavo.databinding.ProfileListItemBindingImpl;
import com.gartavo.databinding.ProfileMediaItemBindingImpl;
import com.gartavo.databinding.ProfileSliderSwitchButtonsBindingImpl;
import com.gartavo.databinding.ProfileSliderSwitchButtonsDatingBindingImpl;
import com.gartavo.databinding.ProfileViewBlockUserV2BindingImpl;
import com.gartavo.databinding.ProfileViewDetailsV2BindingImpl;
import com.gartavo.databinding.ProfileViewListItemEmptyBindingImpl;
import com.gartavo.databinding.ProfileViewListItemV2BindingImpl;
import com.gartavo.databinding.ProfileViewListMediaItemV2BindingImpl;
import com.gartavo.databinding.SupportListItemBindingImpl;
import com.gartavo.databinding.TopupButtonHolderBindingImpl;
import com.gartavo.databinding.VideoNoanswerPopupBindingImpl;
import com.gartavo.databinding.VideoPermissionsPopupBindingImpl;
import com.gartavo.databinding.ViewDatingCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the lookups that the DataBinderMapper base type declares for this package's layouts.
 * Four kinds of lookup are covered: resource id plus one root view, resource id plus several root
 * views, tag to resource id, and variable id to name. The class holds no instance state, so any
 * number of instances behave the same. One layout is tied to one local index, one tag string, one
 * binding class and one InnerLayoutIdLookup entry, and these must agree with each other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indices run densely from 1 to 54 with no gaps, one per layout. Zero is never used,
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one
   * of ours". A new layout needs a new index, a put in the static block below, and a case in the
   * helper chosen by (index - 1) / 50. Index 55, for example, gives 54 / 50 = 1, so its case goes
   * in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ATTACHMENTINPUTPANEL = 2;

  private static final int LAYOUT_CHATINPUTPANEL = 3;

  private static final int LAYOUT_CHATITEMATTACHMENT = 4;

  private static final int LAYOUT_CHATITEMGIFT = 5;

  private static final int LAYOUT_CHATITEMMESSAGE = 6;

  private static final int LAYOUT_CHATITEMREQUESTEDGIFT = 7;

  private static final int LAYOUT_CHATITEMTRIAL = 8;

  private static final int LAYOUT_CHATMESSAGEBUY = 9;

  private static final int LAYOUT_DATINGTILEITEM = 10;

  private static final int LAYOUT_DIALOGCHANGEEMAIL = 11;

  private static final int LAYOUT_DIALOGDIALVIDEO = 12;

  private static final int LAYOUT_DIALOGDISABLEPINCODE = 13;

  private static final int LAYOUT_DIALOGGDPR = 14;

  private static final int LAYOUT_DIALOGGIPHYFEED = 15;

  private static final int LAYOUT_DIALOGITEM = 16;

  private static final int LAYOUT_DIALOGNEWTRIALS = 17;

  private static final int LAYOUT_DIALOGPHOTOGALLERY = 18;

  private static final int LAYOUT_DIALOGSECURITYMARKETING = 19;

  private static final int LAYOUT_DIALOGSLISTITEM = 20;

  private static final int LAYOUT_FRAGMENTAUTHMAIN = 21;

  private static final int LAYOUT_FRAGMENTCHAT = 22;

  private static final int LAYOUT_FRAGMENTCONTACTS = 23;

  private static final int LAYOUT_FRAGMENTDATING = 24;

  private static final int LAYOUT_FRAGMENTDATINGTILES = 25;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 26;

  private static final int LAYOUT_FRAGMENTNAVIGATIONDRAWER = 27;

  private static final int LAYOUT_FRAGMENTPROFILE = 28;

  private static final int LAYOUT_FRAGMENTPROFILEDATING = 29;

  private static final int LAYOUT_FRAGMENTPROFILEV2 = 30;

  private static final int LAYOUT_GIFLISTITEM = 31;

  private static final int LAYOUT_GIFTITEM = 32;

  private static final int LAYOUT_GIFTSPANEL = 33;

  private static final int LAYOUT_IMAGEFULLSCREENPREVIEW = 34;

  private static final int LAYOUT_ITEMMESSAGE = 35;

  private static final int LAYOUT_ITEMMESSAGEHOLDER = 36;

  private static final int LAYOUT_LISTITEMGPPRODUCT = 37;

  private static final int LAYOUT_LISTITEMGPPRODUCTV2 = 38;

  private static final int LAYOUT_NAVIGATIONLISTITEM = 39;

  private static final int LAYOUT_PROFILECONTENTDRAGINFODATINGV2 = 40;

  private static final int LAYOUT_PROFILELISTITEM = 41;

  private static final int LAYOUT_PROFILEMEDIAITEM = 42;

  private static final int LAYOUT_PROFILESLIDERSWITCHBUTTONS = 43;

  private static final int LAYOUT_PROFILESLIDERSWITCHBUTTONSDATING = 44;

  private static final int LAYOUT_PROFILEVIEWBLOCKUSERV2 = 45;

  private static final int LAYOUT_PROFILEVIEWDETAILSV2 = 46;

  private static final int LAYOUT_PROFILEVIEWLISTITEMEMPTY = 47;

  private static final int LAYOUT_PROFILEVIEWLISTITEMV2 = 48;

  private static final int LAYOUT_PROFILEVIEWLISTMEDIAITEMV2 = 49;

  private static final int LAYOUT_SUPPORTLISTITEM = 50;

  private static final int LAYOUT_TOPUPBUTTONHOLDER = 51;

  private static final int LAYOUT_VIDEONOANSWERPOPUP = 52;

  private static final int LAYOUT_VIDEOPERMISSIONSPOPUP = 53;

  private static final int LAYOUT_VIEWDATINGCARD = 54;

  /**
   * Keyed by resource id, with the local index as the value. The initial capacity of 54 matches
   * the number of puts below, so filling it does not need to grow the arrays. Resource ids are
   * large and sparse, while the local indices are small and dense, so a switch can run on the
   * index instead of the resource id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // The puts follow the same order as the constants, but order does not matter for lookup. What
    // matters is that each resource id appears once; a second put for the same key would replace
    // the first index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachment_input_panel, LAYOUT_ATTACHMENTINPUTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_input_panel, LAYOUT_CHATINPUTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_attachment, LAYOUT_CHATITEMATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_gift, LAYOUT_CHATITEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_message, LAYOUT_CHATITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_requested_gift, LAYOUT_CHATITEMREQUESTEDGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_trial, LAYOUT_CHATITEMTRIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_buy, LAYOUT_CHATMESSAGEBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dating_tile_item, LAYOUT_DATINGTILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_email, LAYOUT_DIALOGCHANGEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dial_video, LAYOUT_DIALOGDIALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_disable_pincode, LAYOUT_DIALOGDISABLEPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gdpr, LAYOUT_DIALOGGDPR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_giphy_feed, LAYOUT_DIALOGGIPHYFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_item, LAYOUT_DIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_trials, LAYOUT_DIALOGNEWTRIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_photo_gallery, LAYOUT_DIALOGPHOTOGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_security_marketing, LAYOUT_DIALOGSECURITYMARKETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialogs_list_item, LAYOUT_DIALOGSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_main, LAYOUT_FRAGMENTAUTHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dating, LAYOUT_FRAGMENTDATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dating_tiles, LAYOUT_FRAGMENTDATINGTILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation_drawer, LAYOUT_FRAGMENTNAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_dating, LAYOUT_FRAGMENTPROFILEDATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_v2, LAYOUT_FRAGMENTPROFILEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gif_list_item, LAYOUT_GIFLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_item, LAYOUT_GIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gifts_panel, LAYOUT_GIFTSPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_fullscreen_preview, LAYOUT_IMAGEFULLSCREENPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_holder, LAYOUT_ITEMMESSAGEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gp_product, LAYOUT_LISTITEMGPPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gp_product_v2, LAYOUT_LISTITEMGPPRODUCTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_list_item, LAYOUT_NAVIGATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_content_drag_info_dating_v2, LAYOUT_PROFILECONTENTDRAGINFODATINGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_list_item, LAYOUT_PROFILELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_media_item, LAYOUT_PROFILEMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_slider_switch_buttons, LAYOUT_PROFILESLIDERSWITCHBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_slider_switch_buttons_dating, LAYOUT_PROFILESLIDERSWITCHBUTTONSDATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_block_user_v2, LAYOUT_PROFILEVIEWBLOCKUSERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_details_v2, LAYOUT_PROFILEVIEWDETAILSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_list_item_empty, LAYOUT_PROFILEVIEWLISTITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_list_item_v2, LAYOUT_PROFILEVIEWLISTITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_list_media_item_v2, LAYOUT_PROFILEVIEWLISTMEDIAITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_list_item, LAYOUT_SUPPORTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topup_button_holder, LAYOUT_TOPUPBUTTONHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_noanswer_popup, LAYOUT_VIDEONOANSWERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_permissions_popup, LAYOUT_VIDEOPERMISSIONSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dating_card, LAYOUT_VIEWDATINGCARD);
  }

  /**
   * Handles local indices 1 to 50, the first block chosen by getDataBinder. It returns a new
   * binding for the given root view only when the tag matches that layout's expected string. If
   * the tag does not match, it throws instead of returning null. It is reached only after
   * getDataBinder has checked that the tag is not null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Each case either returns a binding or throws, so control never falls through from one case
    // into the next.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYCHAT: {
        // The string literal goes first so that a tag that is not a String simply fails the equals
        // test. Such a tag leads to the IllegalArgumentException below, not a ClassCastException.
        // The tag must match exactly, including the trailing "_0". A root view tagged with a
        // different suffix or layout name is rejected.
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        // A non-null tag that belongs to another layout or another variant ends up here. This
        // signals a mismatch between the inflated view and the requested resource id, rather than
        // letting the caller carry on with a null binding.
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ATTACHMENTINPUTPANEL: {
        if ("layout/attachment_input_panel_0".equals(tag)) {
          // This layout's binding takes an array of root views, so the single view is wrapped in a
          // one-element array. The same holds for chat_input_panel and both video popups. These
          // four are the only layouts that the multi-view getDataBinder also handles.
          return new AttachmentInputPanelBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for attachment_input_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATINPUTPANEL: {
        if ("layout/chat_input_panel_0".equals(tag)) {
          return new ChatInputPanelBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for chat_input_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATITEMATTACHMENT: {
        if ("layout/chat_item_attachment_0".equals(tag)) {
          return new ChatItemAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATITEMGIFT: {
        if ("layout/chat_item_gift_0".equals(tag)) {
          return new ChatItemGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATITEMMESSAGE: {
        if ("layout/chat_item_message_0".equals(tag)) {
          return new ChatItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATITEMREQUESTEDGIFT: {
        if ("layout/chat_item_requested_gift_0".equals(tag)) {
          return new ChatItemRequestedGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_requested_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATITEMTRIAL: {
        if ("layout/chat_item_trial_0".equals(tag)) {
          return new ChatItemTrialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_trial is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATMESSAGEBUY: {
        if ("layout/chat_message_buy_0".equals(tag)) {
          return new ChatMessageBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_message_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_DATINGTILEITEM: {
        if ("layout/dating_tile_item_0".equals(tag)) {
          return new DatingTileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dating_tile_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGEEMAIL: {
        if ("layout/dialog_change_email_0".equals(tag)) {
          return new DialogChangeEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_email is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDIALVIDEO: {
        if ("layout/dialog_dial_video_0".equals(tag)) {
          return new DialogDialVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dial_video is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDISABLEPINCODE: {
        if ("layout/dialog_disable_pincode_0".equals(tag)) {
          return new DialogDisablePincodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_disable_pincode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGDPR: {
        if ("layout/dialog_gdpr_0".equals(tag)) {
          return new DialogGdprBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gdpr is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGIPHYFEED: {
        if ("layout/dialog_giphy_feed_0".equals(tag)) {
          return new DialogGiphyFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_giphy_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGITEM: {
        if ("layout/dialog_item_0".equals(tag)) {
          return new DialogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWTRIALS: {
        if ("layout/dialog_new_trials_0".equals(tag)) {
          return new DialogNewTrialsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_trials is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPHOTOGALLERY: {
        if ("layout/dialog_photo_gallery_0".equals(tag)) {
          return new DialogPhotoGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_photo_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSECURITYMARKETING: {
        if ("layout/dialog_security_marketing_0".equals(tag)) {
          return new DialogSecurityMarketingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_security_marketing is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSLISTITEM: {
        if ("layout/dialogs_list_item_0".equals(tag)) {
          return new DialogsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialogs_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHMAIN: {
        if ("layout/fragment_auth_main_0".equals(tag)) {
          return new FragmentAuthMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHAT: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new FragmentChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTS: {
        if ("layout/fragment_contacts_0".equals(tag)) {
          return new FragmentContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDATING: {
        if ("layout/fragment_dating_0".equals(tag)) {
          return new FragmentDatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dating is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDATINGTILES: {
        if ("layout/fragment_dating_tiles_0".equals(tag)) {
          return new FragmentDatingTilesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dating_tiles is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITPROFILE: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new FragmentEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVIGATIONDRAWER: {
        if ("layout/fragment_navigation_drawer_0".equals(tag)) {
          return new FragmentNavigationDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_navigation_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEDATING: {
        if ("layout/fragment_profile_dating_0".equals(tag)) {
          return new FragmentProfileDatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_dating is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEV2: {
        if ("layout/fragment_profile_v2_0".equals(tag)) {
          return new FragmentProfileV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFLISTITEM: {
        if ("layout/gif_list_item_0".equals(tag)) {
          return new GifListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gif_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTITEM: {
        if ("layout/gift_item_0".equals(tag)) {
          return new GiftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTSPANEL: {
        if ("layout/gifts_panel_0".equals(tag)) {
          return new GiftsPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gifts_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEFULLSCREENPREVIEW: {
        if ("layout/image_fullscreen_preview_0".equals(tag)) {
          return new ImageFullscreenPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_fullscreen_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEHOLDER: {
        if ("layout/item_message_holder_0".equals(tag)) {
          return new ItemMessageHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGPPRODUCT: {
        if ("layout/list_item_gp_product_0".equals(tag)) {
          return new ListItemGpProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gp_product is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGPPRODUCTV2: {
        if ("layout/list_item_gp_product_v2_0".equals(tag)) {
          return new ListItemGpProductV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gp_product_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVIGATIONLISTITEM: {
        if ("layout/navigation_list_item_0".equals(tag)) {
          return new NavigationListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECONTENTDRAGINFODATINGV2: {
        if ("layout/profile_content_drag_info_dating_v2_0".equals(tag)) {
          return new ProfileContentDragInfoDatingV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_content_drag_info_dating_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILELISTITEM: {
        if ("layout/profile_list_item_0".equals(tag)) {
          return new ProfileListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEMEDIAITEM: {
        if ("layout/profile_media_item_0".equals(tag)) {
          return new ProfileMediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_media_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILESLIDERSWITCHBUTTONS: {
        if ("layout/profile_slider_switch_buttons_0".equals(tag)) {
          return new ProfileSliderSwitchButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_slider_switch_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILESLIDERSWITCHBUTTONSDATING: {
        if ("layout/profile_slider_switch_buttons_dating_0".equals(tag)) {
          return new ProfileSliderSwitchButtonsDatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_slider_switch_buttons_dating is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEVIEWBLOCKUSERV2: {
        if ("layout/profile_view_block_user_v2_0".equals(tag)) {
          return new ProfileViewBlockUserV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_view_block_user_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEVIEWDETAILSV2: {
        if ("layout/profile_view_details_v2_0".equals(tag)) {
          return new ProfileViewDetailsV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_view_details_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEVIEWLISTITEMEMPTY: {
        if ("layout/profile_view_list_item_empty_0".equals(tag)) {
          return new ProfileViewListItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_view_list_item_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEVIEWLISTITEMV2: {
        if ("layout/profile_view_list_item_v2_0".equals(tag)) {
          return new ProfileViewListItemV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_view_list_item_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEVIEWLISTMEDIAITEMV2: {
        if ("layout/profile_view_list_media_item_v2_0".equals(tag)) {
          return new ProfileViewListMediaItemV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_view_list_media_item_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPPORTLISTITEM: {
        if ("layout/support_list_item_0".equals(tag)) {
          return new SupportListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for support_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case in this block. getDataBinder sends only indices 1 to
    // 50 here, so in practice every call returns or throws above.
    return null;
  }

  /**
   * Handles local indices 51 to 54, the second block chosen by getDataBinder. It follows the same
   * tag-check-then-construct pattern as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_TOPUPBUTTONHOLDER: {
        if ("layout/topup_button_holder_0".equals(tag)) {
          return new TopupButtonHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for topup_button_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONOANSWERPOPUP: {
        if ("layout/video_noanswer_popup_0".equals(tag)) {
          // As with the panels in the first block, this binding takes a View array, so the single
          // root view is wrapped in a one-element array.
          return new VideoNoanswerPopupBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for video_noanswer_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOPERMISSIONSPOPUP: {
        if ("layout/video_permissions_popup_0".equals(tag)) {
          return new VideoPermissionsPopupBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for video_permissions_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDATINGCARD: {
        if ("layout/view_dating_card_0".equals(tag)) {
          return new ViewDatingCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dating_card is invalid. Received: " + tag);
      }
    }
    // Indices 1 to 50 have no case here and would fall through to null. getDataBinder never routes
    // them to this method.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id is not an error here: SparseIntArray returns its default of 0, and
    // that value fails the check on the next line.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices belong to this mapper, so any resource id outside the table skips
    // straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view itself. It is checked before dispatch so that both
      // helpers can assume it is non-null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This picks the helper by block of fifty, mapping 1–50 to block 0 and 51–100 to block 1.
      // For example, index 50 (support_list_item) gives 49 / 50 = 0, index 51
      // (topup_button_holder) gives 50 / 50 = 1, and index 54 gives 53 / 50 = 1. An index of 101
      // or more would match no case and fall through to null, but no such index exists.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This is reached for unknown resource ids, and for a block number with no case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. The remaining views in the array are passed to
      // the binding without being inspected here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With only four cases, this switch runs on the local index directly and has no block split.
      // The indices handled are 2, 3, 52 and 53, which are the same layouts whose single-view
      // cases wrap the view in an array.
      switch(localizedLayoutId) {
        case  LAYOUT_ATTACHMENTINPUTPANEL: {
          if ("layout/attachment_input_panel_0".equals(tag)) {
            return new AttachmentInputPanelBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for attachment_input_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATINPUTPANEL: {
          if ("layout/chat_input_panel_0".equals(tag)) {
            return new ChatInputPanelBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for chat_input_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEONOANSWERPOPUP: {
          if ("layout/video_noanswer_popup_0".equals(tag)) {
            return new VideoNoanswerPopupBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for video_noanswer_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOPERMISSIONSPOPUP: {
          if ("layout/video_permissions_popup_0".equals(tag)) {
            return new VideoPermissionsPopupBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for video_permissions_popup is invalid. Received: " + tag);
        }
      }
    }
    // This return covers resource ids not in the table, and known layouts that have no multi-view
    // binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown tag. That null is mapped to 0 on the next line, not
    // unboxed, which would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The holder class is a separate static nested class, so Java's class initialization rules fill
   * the table on first access to sKeys. That happens on the first call to convertBrIdToString, not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 13 matches the puts below for ids 0 through 12.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 is paired with "_all". Ids 1 to 12 are paired with names in alphabetical order, so a
      // name's id equals its position in that sorted list. For example, "title" is the eleventh
      // name after "_all", so it gets id 10.
      sKeys.put(0, "_all");
      sKeys.put(1, "avatarUrl");
      sKeys.put(2, "badgeSubtitle");
      sKeys.put(3, "badgeTitle");
      sKeys.put(4, "description");
      sKeys.put(5, "dialogModel");
      sKeys.put(6, "fullVisibility");
      sKeys.put(7, "gpViewModel");
      sKeys.put(8, "isEnabled");
      sKeys.put(9, "modifierText");
      sKeys.put(10, "title");
      sKeys.put(11, "userName");
      sKeys.put(12, "viewModel");
    }
  }

  /**
   * A lazily loaded holder, like InnerBrLookup. It is initialized on the first getLayoutId call
   * that gets past the null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 54 is the number of entries rather than a load-factor-adjusted size. HashMap
     * may therefore resize while the static block fills it, which affects only startup cost, not
     * correctness.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // Each key is the exact tag string checked in the getDataBinder helpers, and each value is
      // the same resource id used in INTERNAL_LAYOUT_ID_LOOKUP. The two tables must stay in step,
      // or getLayoutId could return an id that getDataBinder does not recognise.
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/attachment_input_panel_0", R.layout.attachment_input_panel);
      sKeys.put("layout/chat_input_panel_0", R.layout.chat_input_panel);
      sKeys.put("layout/chat_item_attachment_0", R.layout.chat_item_attachment);
      sKeys.put("layout/chat_item_gift_0", R.layout.chat_item_gift);
      sKeys.put("layout/chat_item_message_0", R.layout.chat_item_message);
      sKeys.put("layout/chat_item_requested_gift_0", R.layout.chat_item_requested_gift);
      sKeys.put("layout/chat_item_trial_0", R.layout.chat_item_trial);
      sKeys.put("layout/chat_message_buy_0", R.layout.chat_message_buy);
      sKeys.put("layout/dating_tile_item_0", R.layout.dating_tile_item);
      sKeys.put("layout/dialog_change_email_0", R.layout.dialog_change_email);
      sKeys.put("layout/dialog_dial_video_0", R.layout.dialog_dial_video);
      sKeys.put("layout/dialog_disable_pincode_0", R.layout.dialog_disable_pincode);
      sKeys.put("layout/dialog_gdpr_0", R.layout.dialog_gdpr);
      sKeys.put("layout/dialog_giphy_feed_0", R.layout.dialog_giphy_feed);
      sKeys.put("layout/dialog_item_0", R.layout.dialog_item);
      sKeys.put("layout/dialog_new_trials_0", R.layout.dialog_new_trials);
      sKeys.put("layout/dialog_photo_gallery_0", R.layout.dialog_photo_gallery);
      sKeys.put("layout/dialog_security_marketing_0", R.layout.dialog_security_marketing);
      sKeys.put("layout/dialogs_list_item_0", R.layout.dialogs_list_item);
      sKeys.put("layout/fragment_auth_main_0", R.layout.fragment_auth_main);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
      sKeys.put("layout/fragment_dating_0", R.layout.fragment_dating);
      sKeys.put("layout/fragment_dating_tiles_0", R.layout.fragment_dating_tiles);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_navigation_drawer_0", R.layout.fragment_navigation_drawer);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_dating_0", R.layout.fragment_profile_dating);
      sKeys.put("layout/fragment_profile_v2_0", R.layout.fragment_profile_v2);
      sKeys.put("layout/gif_list_item_0", R.layout.gif_list_item);
      sKeys.put("layout/gift_item_0", R.layout.gift_item);
      sKeys.put("layout/gifts_panel_0", R.layout.gifts_panel);
      sKeys.put("layout/image_fullscreen_preview_0", R.layout.image_fullscreen_preview);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_message_holder_0", R.layout.item_message_holder);
      sKeys.put("layout/list_item_gp_product_0", R.layout.list_item_gp_product);
      sKeys.put("layout/list_item_gp_product_v2_0", R.layout.list_item_gp_product_v2);
      sKeys.put("layout/navigation_list_item_0", R.layout.navigation_list_item);
      sKeys.put("layout/profile_content_drag_info_dating_v2_0", R.layout.profile_content_drag_info_dating_v2);
      sKeys.put("layout/profile_list_item_0", R.layout.profile_list_item);
      sKeys.put("layout/profile_media_item_0", R.layout.profile_media_item);
      sKeys.put("layout/profile_slider_switch_buttons_0", R.layout.profile_slider_switch_buttons);
      sKeys.put("layout/profile_slider_switch_buttons_dating_0", R.layout.profile_slider_switch_buttons_dating);
      sKeys.put("layout/profile_view_block_user_v2_0", R.layout.profile_view_block_user_v2);
      sKeys.put("layout/profile_view_details_v2_0", R.layout.profile_view_details_v2);
      sKeys.put("layout/profile_view_list_item_empty_0", R.layout.profile_view_list_item_empty);
      sKeys.put("layout/profile_view_list_item_v2_0", R.layout.profile_view_list_item_v2);
      sKeys.put("layout/profile_view_list_media_item_v2_0", R.layout.profile_view_list_media_item_v2);
      sKeys.put("layout/support_list_item_0", R.layout.support_list_item);
      sKeys.put("layout/topup_button_holder_0", R.layout.topup_button_holder);
      sKeys.put("layout/video_noanswer_popup_0", R.layout.video_noanswer_popup);
      sKeys.put("layout/video_permissions_popup_0", R.layout.video_permissions_popup);
      sKeys.put("layout/view_dating_card_0", R.layout.view_dating_card);
    }
  }
}
