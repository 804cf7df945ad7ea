/*
 * Maps generated layout resource ids and layout tag strings to their generated binding classes,
 * and binding-resource indexes back to property names. A caller first turns a root view's tag into
 * a layout id with getLayoutId, then passes that id to getDataBinder to get a binding for the
 * view. An id of 0 from getLayoutId matches no case, so it yields null. The chat input panel is
 * the only layout with a multi-root overload, and it is built through its constructor rather than
 * a static bind method. convertBrIdToString reads a fixed name table held in a nested class.
 */
package android.databinding;

import android.view.View;

import com.gartavo.R;
import com.gartavo.databinding.ActivityChatBinding;
import com.gartavo.databinding.ChatInputPanelBinding;
import com.gartavo.databinding.ChatItemMessageBinding;
import com.gartavo.databinding.ChatItemTrialBinding;
import com.gartavo.databinding.ChatMessageBuyBinding;
import com.gartavo.databinding.DialogItemBinding;
import com.gartavo.databinding.DialogNewTrialsBinding;
import com.gartavo.databinding.DialogsListItemBinding;
import com.gartavo.databinding.FragmentChatBinding;
import com.gartavo.databinding.FragmentDatingBinding;
import com.gartavo.databinding.FragmentNavigationDrawerBinding;
import com.gartavo.databinding.ItemMessageBinding;
import com.gartavo.databinding.ItemMessageHolderBinding;
import com.gartavo.databinding.ListItemGpProductBinding;
import com.gartavo.databinding.NavigationListItemBinding;
import com.gartavo.databinding.ProfileListItemBinding;
import com.gartavo.databinding.TopupButtonHolderBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  public DataBinderMapper() {
  }

  /**
   * Builds the binding for a single root view whose layout id is already known. Every listed
   * layout except the chat input panel goes through its binding class's static bind. The chat
   * input panel is constructed directly, with the one view wrapped in a one-element array, which
   * matches the constructor used by the multi-root overload below. Any id without a case,
   * including 0, falls through to null, so callers must handle a null result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
        case  R.layout.activity_chat:
            return ActivityChatBinding.bind(view, bindingComponent);
        case  R.layout.chat_input_panel:
            return new ChatInputPanelBinding(bindingComponent, new View[]{view});
        case  R.layout.chat_item_message:
            return ChatItemMessageBinding.bind(view, bindingComponent);
        case  R.layout.chat_item_trial:
            return ChatItemTrialBinding.bind(view, bindingComponent);
        case  R.layout.chat_message_buy:
            return ChatMessageBuyBinding.bind(view, bindingComponent);
        case  R.layout.dialog_item:
            return DialogItemBinding.bind(view, bindingComponent);
        case  R.layout.dialog_new_trials:
            return DialogNewTrialsBinding.bind(view, bindingComponent);
        case  R.layout.dialogs_list_item:
            return DialogsListItemBinding.bind(view, bindingComponent);
        case  R.layout.fragment_chat:
            return FragmentChatBinding.bind(view, bindingComponent);
        case  R.layout.fragment_dating:
            return FragmentDatingBinding.bind(view, bindingComponent);
        case  R.layout.fragment_navigation_drawer:
            return FragmentNavigationDrawerBinding.bind(view, bindingComponent);
        case  R.layout.item_message:
            return ItemMessageBinding.bind(view, bindingComponent);
        case  R.layout.item_message_holder:
            return ItemMessageHolderBinding.bind(view, bindingComponent);
        case  R.layout.list_item_gp_product:
            return ListItemGpProductBinding.bind(view, bindingComponent);
        case  R.layout.navigation_list_item:
            return NavigationListItemBinding.bind(view, bindingComponent);
        case  R.layout.profile_list_item:
            return ProfileListItemBinding.bind(view, bindingComponent);
        case  R.layout.topup_button_holder:
            return TopupButtonHolderBinding.bind(view, bindingComponent);
    }
    return null;
  }

  /**
   * Multi-root variant: only the chat input panel accepts an array of root views. Every other id
   * returns null here, even one that the single-view overload handles.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] refView, int layoutId) {
    switch(layoutId) {
        case  R.layout.chat_input_panel:
            return new ChatInputPanelBinding(bindingComponent, refView);
    }
    return null;
  }

  /**
   * Turns a view tag of the form "layout/<name>_0" into its layout resource id. It returns 0 for a
   * null tag or for any tag not listed. For example, "layout/dialog_item_0" selects the case for
   * its hash, passes the equals check and returns R.layout.dialog_item.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the hash narrows the candidates to at most one branch. Each branch still
    // compares the full string, because unrelated tags can share a hash. A mismatch breaks out to
    // the final return of 0.
    final int code = tag.hashCode();
    switch(code) {
        case -2024329313: {
            if(tag.equals("layout/navigation_list_item_0")) {
                return  R.layout.navigation_list_item;
            }
            break;
        }
        case 207764150: {
            if(tag.equals("layout/dialog_item_0")) {
                return  R.layout.dialog_item;
            }
            break;
        }
        case 1851804748: {
            if(tag.equals("layout/dialogs_list_item_0")) {
                return  R.layout.dialogs_list_item;
            }
            break;
        }
        case -100401702: {
            if(tag.equals("layout/list_item_gp_product_0")) {
                return  R.layout.list_item_gp_product;
            }
            break;
        }
        case -677315282: {
            if(tag.equals("layout/chat_item_message_0")) {
                return  R.layout.chat_item_message;
            }
            break;
        }
        case -740161722: {
            if(tag.equals("layout/fragment_dating_0")) {
                return  R.layout.fragment_dating;
            }
            break;
        }
        case 1645684638: {
            if(tag.equals("layout/chat_input_panel_0")) {
                return  R.layout.chat_input_panel;
            }
            break;
        }
        case 1583537354: {
            if(tag.equals("layout/profile_list_item_0")) {
                return  R.layout.profile_list_item;
            }
            break;
        }
        case -1265947405: {
            if(tag.equals("layout/fragment_chat_0")) {
                return  R.layout.fragment_chat;
            }
            break;
        }
        case 143693652: {
            if(tag.equals("layout/activity_chat_0")) {
                return  R.layout.activity_chat;
            }
            break;
        }
        case -1881166511: {
            if(tag.equals("layout/item_message_0")) {
                return  R.layout.item_message;
            }
            break;
        }
        case 400857628: {
            if(tag.equals("layout/item_message_holder_0")) {
                return  R.layout.item_message_holder;
            }
            break;
        }
        case -1593511715: {
            if(tag.equals("layout/chat_message_buy_0")) {
                return  R.layout.chat_message_buy;
            }
            break;
        }
        case -920724995: {
            if(tag.equals("layout/chat_item_trial_0")) {
                return  R.layout.chat_item_trial;
            }
            break;
        }
        case -536541313: {
            if(tag.equals("layout/dialog_new_trials_0")) {
                return  R.layout.dialog_new_trials;
            }
            break;
        }
        case -1861023722: {
            if(tag.equals("layout/topup_button_holder_0")) {
                return  R.layout.topup_button_holder;
            }
            break;
        }
        case -857148797: {
            if(tag.equals("layout/fragment_navigation_drawer_0")) {
                return  R.layout.fragment_navigation_drawer;
            }
            break;
        }
    }
    return 0;
  }

  /**
   * Returns the property name stored at the given binding-resource index, or null when the index
   * is negative or past the end of the table. With the eleven names below, 0 gives "_all", 10
   * gives "viewModel" and 11 gives null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeps the name table in a nested class, so it is initialized only when convertBrIdToString
   * first reads it. The array order defines the index of each name, so reordering it changes every
   * lookup.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"
      ,"avatarUrl"
      ,"description"
      ,"dialogModel"
      ,"fullVisibility"
      ,"gpViewModel"
      ,"isEnabled"
      ,"modifierText"
      ,"title"
      ,"userName"
      ,"viewModel"};
  }
}
