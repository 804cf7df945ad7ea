/*
 * Edits the signed-in user's profile. The text fields, city autocomplete, birthday picker,
 * language multi-choice list and photo grid are filled from the global profile, and on pause a
 * save request is sent only when some field differs from that profile. Tapping a grid item either
 * opens the add-photo dialog or enters a contextual action mode, where selected photos can be
 * deleted or one can be made the avatar. Upload results arrive through onActivityResult and go to
 * UploadHelper with this fragment's listeners: a new photo is shown at once and later replaced by
 * the copy the server returns. A local profile-update broadcast, registered only while resumed,
 * keeps the grid in step, and the view model calls back for pin-code, legal, account and email
 * actions.
 */
package com.gartavo.profile.edit;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.PinCodeActivity;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.PhotosDeleteRequest;
import com.gartavo.api.fatwood.requests.ProfileSaveRequest;
import com.gartavo.api.fatwood.responses.CitiesList;
import com.gartavo.api.fatwood.responses.PhotosDeleteResponse;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.base.BaseFragment;
import com.gartavo.databinding.FragmentEditProfileBinding;
import com.gartavo.gdpr.GdprDialog;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.ProfileUtils;
import com.gartavo.utils.TimeUtils;
import com.gartavo.utils.UploadHelper;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.adapters.MultiSelectionAdapter;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.responses.Photo;
import com.calredor.greenwood.api.fatwood.responses.UploadResponse;
import com.calredor.greenwood.utils.DateUtils;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.widget.ExpandedGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own listener for grid taps and long presses, file URIs obtained by UploadHelper,
 * view clicks, view-model actions and the change-email dialog.
 */
public class EditProfileFragment extends BaseFragment implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        UploadHelper.ILocalFileUriListener,
        View.OnClickListener, EditProfileViewModel.IEditProfileActionListener,
        ChangeEmailDialog.IChangeEmailDialog {

    public static final int REQUEST_PROFILE_EDIT = 7001;
    /**
     * Set as the host activity's result as soon as the avatar or delete request is sent, before
     * the server replies, so it does not confirm success.
     */
    public static final int RESULT_AVATAR_CHANGED = 7002;
    public static final int RESULT_PHOTOS_DELETED = 7003;

    /**
     * Request code passed to startActivityForResult when PinCodeActivity is opened.
     */
    private static final int REQUEST_CODE_ENABLE = 11;
    private static final int REQUEST_CODE_DISABLE = 12;

    /**
     * Created and bound in onCreateView, so it is null before the view exists; it holds the name,
     * email and legal-acceptance fields read elsewhere here.
     */
    EditProfileViewModel mViewModel;

    private ExpandedGridView mExpandedGridViewPhotos;
    private AutoCompleteTextView mAutoCompleteTextViewCity;
    private TextView mTextViewBirthday;
    private Button mButtonLanguages;
    private EditText mEditTextStatus;
    private EditText mEditTextInterests;

    private ActionMode mActionMode;

    /**
     * Set only when a suggestion is tapped, and not cleared when the text is edited afterwards;
     * that is why isCityChanged also compares the typed text with this city's name.
     */
    private CitiesList.City mSelectedCity;
    private AutoCompletePlacesAdapter mCityEditAdapter;

    /**
     * Holds the birthday in local time, converted to and from the profile's seconds value; the
     * date may be estimated from the profile's age.
     */
    private Calendar mCalendarBirthday = Calendar.getInstance();
    /**
     * True when the profile had no birthday and the date was derived from age. While it is true, a
     * birthday difference alone does not make saveProfile send a request.
     */
    private boolean mBirthdayEstimated;
    /**
     * Becomes true once setData has run with a non-null profile; the update receiver uses it to
     * choose between a full fill and a grid-only refresh.
     */
    private boolean mFormFilled;
    /**
     * At most one date dialog is kept; the field is cleared when a date is picked and when the
     * fragment pauses.
     */
    private DatePickerDialog mDatePickerDialog;
    private EditProfilePhotosAdapter mPhotosAdapter;
    /**
     * Id, name and selected-flag model behind the languages dialog and the button text.
     */
    private Languages mLanguages = new Languages();

    /**
     * Refreshes the photo grid from the global profile whenever a profile update broadcast
     * arrives, leaving unsaved field edits alone. A form not yet filled (no profile when the view
     * was made) is filled whole. It is registered only between onResume and onPause.
     */
    private BroadcastReceiver mUpdateProfileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Profile profile = App.getProfile();
            if (!mFormFilled) {
                setData(profile);
            } else if (profile != null && !mPhotosAdapter.getData().containsAll(profile.getPhotos())) {
                mPhotosAdapter.setData(profile.getPhotos());
            }
        }
    };

    /**
     * Receives upload results; UploadHelper gets it in onActivityResult, and
     * getUploadRequestListener returns the same instance.
     */
    private IApiListener<UploadResponse> mUploadRequestListener = new IApiListener<UploadResponse>() {
        @Override
        public void onSuccess(UploadResponse response) {
            Debug.log("UPLOAD: success " + response);
            if (App.isProfileLoaded()) {
                List<Photo> photos = App.getProfile().getPhotos();
                Photo fakePhoto = response.getFakePhoto();
                Photo scrImage = response.getPhoto();
                // Looks up the placeholder photo by equality. The real photo replaces it at the
                // same index, so grid order is kept: [A, placeholder, B] becomes [A, real, B].
                int fakePhotoIndex = photos.indexOf(fakePhoto);
                if (fakePhotoIndex >= 0) {
                    photos.remove(fakePhotoIndex);
                    photos.add(fakePhotoIndex, scrImage);
                }

                // Called even when the placeholder was not in the profile list.
                mPhotosAdapter.updatePhoto(fakePhoto, scrImage, mExpandedGridViewPhotos);
                Profile.sendProfileUpdatedBroadcast();
            }
        }

        @Override
        public void onError(ApiError e) {
            Debug.error("UPLOAD: error " + e);
            // The callback can arrive after the fragment is detached, and getActivity and
            // getString need it attached.
            if (isAdded()) {
                Toast.makeText(getActivity(), getString(R.string.photo_upload_error), Toast.LENGTH_SHORT).show();
                // remove fake photos on error
                Profile profile = App.getProfile();
                if (profile != null) {
                    // The grid is reset only when removeFakePhotos reports that something was
                    // removed.
                    if (profile.removeFakePhotos()) {
                        mPhotosAdapter.setData(profile.getPhotos());
                    }
                }
            }
        }

        @Override
        public void onEnd() {
            // Runs after either outcome, so a profile-update broadcast goes out after every
            // upload, success or not.
            Profile.sendProfileUpdatedBroadcast();
        }
    };

    /**
     * Used for the avatar save; the photo list from the returned profile replaces the grid
     * contents.
     */
    IApiListener<Profile> mUpdatePhotosListener = new IApiListener<Profile>() {
        @Override
        public void onSuccess(Profile response) {
            mPhotosAdapter.setData(response.getPhotos());
        }

        @Override
        public void onError(ApiError e) {
            if (isAdded()) {
                Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onEnd() {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the view model is bound before the views are looked up, and setData runs
        // last because it touches every view and the photos adapter.
        Statistics.trackClientEvent(R.string.ce_screen_my_profile_editor);
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        FragmentEditProfileBinding binding = DataBindingUtil.bind(view);
        mViewModel = new EditProfileViewModel();
        mViewModel.setActionListener(this);
        binding.setViewModel(mViewModel);
        view = binding.getRoot();

        mEditTextStatus = (EditText) view.findViewById(R.id.edit_about_text);
        mEditTextInterests = (EditText) view.findViewById(R.id.edit_interests);
        mTextViewBirthday = (TextView) view.findViewById(R.id.edit_age);
        mTextViewBirthday.setOnClickListener(this);
        mButtonLanguages = (Button) view.findViewById(R.id.edit_button_languages);
        mButtonLanguages.setOnClickListener(this);

        mAutoCompleteTextViewCity = (AutoCompleteTextView) view.findViewById(R.id.edit_from);
        // Suggestions come from this adapter, and the item-click listener below reads the chosen
        // city back from it by position.
        mCityEditAdapter = new AutoCompletePlacesAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line);
        mAutoCompleteTextViewCity.setAdapter(mCityEditAdapter);
        mAutoCompleteTextViewCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedCity = mCityEditAdapter.getCityAtPosition(position);
            }
        });

        mExpandedGridViewPhotos = (ExpandedGridView) view.findViewById(R.id.edit_album_grid);
        // Starts with no data; setData or the update receiver fills it.
        mPhotosAdapter = new EditProfilePhotosAdapter(getActivity(), null);
        mExpandedGridViewPhotos.setAdapter(mPhotosAdapter);
        mExpandedGridViewPhotos.setOnItemClickListener(this);
        mExpandedGridViewPhotos.setOnItemLongClickListener(this);

        attachOnScrollKeyboardDismisser(view, mEditTextStatus, mEditTextInterests);

        view.findViewById(R.id.edit_logout).setOnClickListener(this);

        // If the profile is not loaded yet, setData does nothing and the form is filled when the
        // first update broadcast arrives.
        setData(App.getProfile());
        return view;
    }

    /**
     * A null profile leaves every field and mFormFilled as they were.
     */
    private void setData(Profile profile) {
        if (profile != null) {
            mFormFilled = true;
            mEditTextStatus.setText(profile.getAbout());

            // The language list is rebuilt from the app config's id-to-name map with nothing
            // selected, and then the profile's ids are marked, so the selection matches the
            // profile exactly.
            HashMap<String, String> languages = App.getAppConfig().getAvailableLanguages();
            mLanguages.fill(languages);
            mLanguages.setSelected(profile.getLanguages());
            updateSelectedLanguagesText();
            mEditTextInterests.setText(profile.getInterests());
            // The grid is not reset when it already holds every profile photo: a grid of [A, B, C]
            // and a profile of [A, B] keep the grid as it is.
            if (!mPhotosAdapter.getData().containsAll(profile.getPhotos())) mPhotosAdapter.setData(profile.getPhotos());
            mAutoCompleteTextViewCity.setText(profile.getLocation());

            long birthday = profile.getBirthday();
            // The profile stores seconds, with 0 meaning no birthday; seconds are multiplied by
            // 1000 to get milliseconds.
            if (birthday != 0) {
                mCalendarBirthday.setTimeInMillis(birthday * 1000L);
                mBirthdayEstimated = false;
            } else {
                // The estimate keeps today's day and month and subtracts the age from the year:
                // age 30 gives the same day and month 30 years back. A fresh Calendar replaces the
                // field.
                mCalendarBirthday = Calendar.getInstance();
                mBirthdayEstimated = true;
                mCalendarBirthday.set(mCalendarBirthday.get(Calendar.YEAR)-profile.getAge(),
                        mCalendarBirthday.get(Calendar.MONTH), mCalendarBirthday.get(Calendar.DAY_OF_MONTH));
            }
            updateBirthDay();
        }
    }

	private void updateSelectedLanguagesText() {
        // The button text is the comma-joined list of selected names, empty when none are
        // selected.
        mViewModel.updateEditButtonLanguagesText(mLanguages.getSelectedNames());
	}

    /**
     * Called from onPause. It rebuilds each value from the views, compares it with the global
     * profile and sends one save request when any of them differs; with no profile it does
     * nothing.
     */
    public void saveProfile() {
        Profile profile = App.getProfile();
        if (profile != null) {
            String about = mEditTextStatus.getText().toString().trim();
            String viewModelName = mViewModel.profileName.get().trim();
            // An empty or blank name falls back to the stored name, so the name cannot be cleared.
            String name = TextUtils.isEmpty(viewModelName) ? profile.getName() : viewModelName;
            // The email is sent as the view model holds it, but it is never compared, so an email
            // change alone does not trigger a save.
            String email = mViewModel.profileEmail.get();

            ArrayList<String> selectedLanguages = mLanguages.getSelectedIds();
            String[] languages = new String[selectedLanguages.size()];
            selectedLanguages.toArray(languages);

            String interests = mEditTextInterests.getText().toString();
            // Milliseconds are divided by 1000 to get the profile's seconds unit before comparing.
            long birthday = mCalendarBirthday.getTimeInMillis() / 1000L;
            // An estimated birthday is ignored in this test. If another field differs, the
            // calendar is still sent in full, estimated date included.
            if (!TextUtils.equals(profile.getInterests(), interests) ||
                    !isArraysSameByContent(profile.getLanguages(), selectedLanguages) ||
                    !TextUtils.equals(profile.getAbout(), about) ||
                    isCityChanged(profile) || !TextUtils.equals(profile.getName(), name) ||
                    (!mBirthdayEstimated && profile.getBirthday() != birthday)) {
                ProfileSaveRequest.sendSaveProfileRequest(email, name, about, interests, languages,
                        mCalendarBirthday, mSelectedCity).exec();
            }
        }
    }

    /**
     * True only when a suggestion was picked, the text still equals that suggestion's name, and
     * its id differs from the profile's location id. Picking city id 5 over stored id 3 gives
     * true; typing more after picking gives false.
     */
    private boolean isCityChanged(Profile profile) {
        if (mSelectedCity != null && profile != null) {
            long aprofileCityId = profile.getLocationId();
            long selectedCityId = mSelectedCity.getId();
            String selectedCityName = mAutoCompleteTextViewCity.getText().toString();

            return TextUtils.equals(selectedCityName,mSelectedCity.getName()) && aprofileCityId != selectedCityId;
        }
        return false;
    }

    private boolean isArraysSameByContent(ArrayList<String> aList, ArrayList<String> bList) {
        // Order is ignored: [a, b] and [b, a] count as the same.
        return aList.size() == bList.size() && aList.containsAll(bList);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed, matching the unregister in onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateProfileReceiver,
                new IntentFilter("com.calredor.PROFILE_UPDATE_ACTION"));

        // Posted to the view's message queue, so the view model update runs after the current
        // resume work has finished.
        getView().post(new Runnable() {
            @Override
            public void run() {
                mViewModel.updatePinCodeEnabledState(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // The receiver is removed before saveProfile, so broadcasts caused by the save are not
        // handled here.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateProfileReceiver);
        saveProfile();
        // Finishing the action mode clears the grid selection through onDestroyActionMode.
        if (mActionMode != null) mActionMode.finish();
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
            mDatePickerDialog = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While an action mode is active, the add-photo cell closes the mode instead of opening
        // the add dialog.
        if (mPhotosAdapter.isAddPhotoButton(position)) {
            if (mActionMode != null) {
                mActionMode.finish();
            } else {
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_add_photo);
                Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_add_photo);
                ChoosePhotoMethodDialog.newInstance().show(getChildFragmentManager(), "ChoosePhotoMethodDialog");
            }
        } else {
            // In selection mode a tap goes to selectItem; otherwise the tapped photo starts a new
            // action mode.
            if (mPhotosAdapter.isInMultiSelectionMode())
                mPhotosAdapter.selectItem(position);
            else startActionMode(position);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no click is also delivered.
        if (mActionMode == null) {
            startActionMode(position);
        } else if (mPhotosAdapter.isInMultiSelectionMode()) {
            mPhotosAdapter.selectItem(position);
        }
        return true;
    }

    private void startActionMode(int position) {
        if (getActivity() instanceof AppCompatActivity) {
            // The action mode starts only when the host is an AppCompatActivity and the adapter
            // accepts the start.
            if (mPhotosAdapter.startMultiSelectionMode(position)) {
                ((AppCompatActivity) getActivity()).startSupportActionMode(mActionActivityCallback);
            }
        }
    }

    private void deletePhotos(List<Photo> photos) {
        // An empty list sends no request and sets no result.
        if (!photos.isEmpty()) {
            new PhotosDeleteRequest(photos).setListener(new IApiListener<PhotosDeleteResponse>() {
                @Override
                public void onSuccess(PhotosDeleteResponse response) {
                    List<Photo> photos = App.getProfile().getPhotos();
                    // The iterator's remove is used because the profile list is changed while it
                    // is walked; only ids the response marks as deleted are dropped.
                    Iterator<Photo> iterator = photos.iterator();
                    while (iterator.hasNext()){
                        Photo photo = iterator.next();
                        if (response.isPhotoDeleted(photo.getId())) iterator.remove();
                    }
                    mPhotosAdapter.setData(photos);
                }

                @Override
                public void onError(ApiError e) {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onEnd() {
                }
            }).exec();
            // Runs right after exec, before the response arrives.
            getActivity().setResult(RESULT_PHOTOS_DELETED);
        }
    }

    public void setAvatar(List<Photo> photo) {
        if (!photo.isEmpty()) {
            // Only the first selected photo is used; the avatar action is visible only when
            // exactly one photo is selected.
            ProfileSaveRequest.sendSaveAvatarRequest(photo.get(0), mUpdatePhotosListener);
            getActivity().setResult(RESULT_AVATAR_CHANGED);
        }
    }

    private ActionMode.Callback mActionActivityCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The mode is stored so that taps, pause and the selection listener can finish it.
            mActionMode = mode;
            menu.clear();
            getActivity().getMenuInflater().inflate(R.menu.edit_profile_context_actions, menu);

            mPhotosAdapter.setSelectionListener(new MultiSelectionAdapter.ISelectionListener<Photo>() {

                @Override
                public void onItemSelected(Photo item, int position, int selectedItemsCount) {
                    // The avatar group is shown only for a single selection: selecting a second
                    // photo hides it again.
                    menu.setGroupVisible(R.id.avatar_group, selectedItemsCount == 1);
                }

                @Override
                public void onItemUnSelected(Photo item, int position, int selectedItemsCount) {
                    menu.setGroupVisible(R.id.avatar_group, selectedItemsCount == 1);
                    // Unselecting the last photo ends the mode.
                    if (selectedItemsCount == 0 && mActionMode != null) mActionMode.finish();
                }
            });
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete_photos:
                    Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_remove_photo);
                    deletePhotos(mPhotosAdapter.getSelectedItems());
                    break;

                case R.id.action_set_avatar:
                    setAvatar(mPhotosAdapter.getSelectedItems());
                    break;

                default:
                    break;
            }
            // Every action ends the mode, which in turn clears the selection in
            // onDestroyActionMode.
            if (mActionMode != null) mActionMode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Resetting mActionMode to null lets the next long press start a new mode.
            mPhotosAdapter.stopMultiSelectionMode();
            mPhotosAdapter.setSelectionListener(null);
            mActionMode = null;
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UploadHelper handles the result under the "photo" key; a null return means the result
        // was not an upload result and goes to the superclass.
        Object result = UploadHelper.processActivityResult("photo", requestCode, resultCode
                , data, getActivity(), mUploadRequestListener, this);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFileUriObtained(Photo photo) {
        // With no loaded profile the obtained photo is not shown.
        Profile profile = App.getProfile();
        if (profile != null) {
            // The new photo is added to the profile list first, then the grid is reset to it. The
            // form fields keep their unsaved edits.
            profile.getPhotos().add(photo);
            mPhotosAdapter.setData(profile.getPhotos());
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_myprofile_edit);
    }

    /**
     * Returns the same instance that onActivityResult hands to UploadHelper.
     */
    public IApiListener<UploadResponse> getUploadRequestListener() {
        return mUploadRequestListener;
    }


	@Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.edit_age: {
                showDatePickDialog();
                Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_birthdate);
                break;
            }

            case R.id.edit_logout: {
                Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_logout);
                Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_sign_out);
                ProfileUtils.performLogout(this, true);
                break;
            }

            case R.id.edit_button_languages: {
                Statistics.trackClientEvent(R.string.ce_tap_my_profile_editor_languages);
                // Checkbox taps write straight into mLanguages. Done and cancel both only refresh
                // the button text, so cancelling keeps the choices made.
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.profile_title_languages)
                        .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                updateSelectedLanguagesText();
                            }
                        })
                        .setMultiChoiceItems(mLanguages.getNamesArray(), mLanguages.getSelectedArray(), new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                mLanguages.setSelected(which, isChecked);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                updateSelectedLanguagesText();
                            }
                        })
                        .create();
                dialog.show();
                break;
            }
            default:
                break;
        }
    }

    private void updateBirthDay() {
        // The calendar is formatted for the user's locale.
        mTextViewBirthday.setText(DateUtils.createForUserLocale(getActivity(), mCalendarBirthday));
    }

    /**
     * Disables the other inputs while the date dialog is open; the dialog's dismiss listener turns
     * them back on.
     */
    private void enableInputs(boolean enable) {
        Utils.enableView(mAutoCompleteTextViewCity, enable);
        Utils.enableView(mEditTextInterests, enable);
        Utils.enableView(mEditTextStatus, enable);
        Utils.enableView(mButtonLanguages, enable);
    }

    private void showDatePickDialog() {
        enableInputs(false);

        // Any earlier dialog is dismissed first, so only one exists at a time.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
            mDatePickerDialog = null;
        }

        // The picker opens on the current calendar date, which may be the estimate.
        mDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Only year, month and day change; once a date is picked it counts as real, so
                // saveProfile compares it.
                mCalendarBirthday.set(year, monthOfYear, dayOfMonth);
                mBirthdayEstimated = false;
                updateBirthDay();
                // Dismissing fires the dismiss listener, which turns the inputs back on.
                mDatePickerDialog.dismiss();
                mDatePickerDialog = null;
            }
        }, mCalendarBirthday.get(Calendar.YEAR), mCalendarBirthday.get(Calendar.MONTH), mCalendarBirthday.get(Calendar.DAY_OF_MONTH));

        TimeUtils.setMinMaxDateToDatePicker(mDatePickerDialog);
        // Runs for every dismissal, including the one in onPause.
        mDatePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                enableInputs(true);
            }
        });
        mDatePickerDialog.show();
    }

    public void onFinishFailed() {

    }

    /**
     * Languages are kept sorted by name, so an index here matches the index in the dialog's name
     * and checked arrays, which lets setSelected(int) use the dialog's position directly.
     */
    private class Languages {
        private ArrayList<Language> mLanguages = new ArrayList<>();

        public void fill(HashMap<String, String> languages) {
            mLanguages.clear();
            // HashMap iteration order is unspecified, hence the sort afterwards.
            for (String id : languages.keySet()) {
                Language lang = new Language(languages.get(id), id);
                mLanguages.add(lang);
            }
            Collections.sort(mLanguages, new LanguageNameComparator());
        }

        /**
         * Updates the first language with that id; an unknown id is ignored.
         */
        public void setSelected(String languageId, boolean isSelected) {
            for (Language lang : mLanguages) {
                if (TextUtils.equals(languageId, lang.id)) {
                    lang.selected = isSelected;
                    break;
                }
            }
        }

        public void setSelected(int index, boolean isSelected) {
            // Indexes out of range are ignored.
            if (index >= 0 && index < mLanguages.size()) mLanguages.get(index).selected = isSelected;
        }

        /**
         * Only marks ids as selected and never clears any; fill gives every language an unselected
         * state first.
         */
        public void setSelected(ArrayList<String> languageIds) {
            for (String lang : languageIds) {
                setSelected(lang, true);
            }

        }

        public ArrayList<String> getSelectedIds() {
            ArrayList<String> result = new ArrayList<>();
            for (Language lang : mLanguages) {
                if (lang.selected) result.add(lang.id);
            }
           return result;
        }

        /**
         * Joins the selected names in sorted order with ", ": English and French give "English,
         * French", and no selection gives "".
         */
        public String getSelectedNames() {
            String result = "";
            boolean prefixNeeded = false;
            for (Language lang : mLanguages) {
                if (lang.selected) {
                    result += (prefixNeeded ? ", " : "") + lang.name;
                    prefixNeeded = true;
                }
            }
            return result;
        }

        /**
         * Same order and length as getSelectedArray, as setMultiChoiceItems needs.
         */
        public CharSequence[] getNamesArray() {
            CharSequence[] result = new CharSequence[mLanguages.size()];
            for (int i = 0; i < mLanguages.size(); i++) {
                result[i] = mLanguages.get(i).name;
            }
            return result;
        }

        public boolean[] getSelectedArray() {
            boolean[] result = new boolean[mLanguages.size()];
            for (int i = 0; i < mLanguages.size(); i++) {
                result[i] = mLanguages.get(i).selected;
            }
            return result;
        }
    }

    private class LanguageNameComparator implements Comparator<Language> {
        @Override
        public int compare(Language lang1, Language lang2) {
            // Case is ignored, so "english" sorts before "French".
            return lang1.name.compareToIgnoreCase(lang2.name);
        }
    }

    /**
     * One entry per language: display name, id and whether it is selected.
     */
    private class Language {
        public boolean selected;
        public String name;
        public String id;

        public Language(String inName, boolean inSelected, String id) {
            name = inName;
            selected = inSelected;
            this.id = id;
        }

        public Language(String inName, String id) {
            this(inName, false, id);
        }
    }

    @Override
    public void onShouldEnablePinCode() {
        // The "type" extra tells PinCodeActivity which mode to open in.
        Intent pinCodeIntent = new Intent(getActivity(), PinCodeActivity.class);
        pinCodeIntent.putExtra("type", PinCodeActivity.TYPE_ENABLE);
        startActivityForResult(pinCodeIntent, REQUEST_CODE_ENABLE);
    }

    @Override
    public void onShouldDisablePinCode() {
        Intent pinCodeIntent = new Intent(getActivity(), PinCodeActivity.class);
        pinCodeIntent.putExtra("type", PinCodeActivity.TYPE_DISABLE);
        startActivityForResult(pinCodeIntent, REQUEST_CODE_ENABLE);
    }

    @Override
    public void onShouldShowPrivacyPolicy() {
        // All three legal dialogs share one tag in the fragment manager.
        GdprDialog.newInstanceDisplayPrivacy().show(getFragmentManager(), "com.gartavo.gdpr.GdprDialog_TAG");
    }

    @Override
    public void onShouldShowTos() {
        GdprDialog.newInstanceDisplayTos().show(getFragmentManager(), "com.gartavo.gdpr.GdprDialog_TAG");
    }

    @Override
    public void onShouldShowPersonalData() {
        GdprDialog.newInstanceDisplayPersonalData().show(getFragmentManager(), "com.gartavo.gdpr.GdprDialog_TAG");
    }

    @Override
    public void onShouldDisablePrivacyPolicyOrTos() {
        ProfileUtils.showDeleteAccountDialog(this, R.string.gdpr_popup_decline_warning, new ProfileUtils.DeleteAccountDialogListener() {
            @Override
            public void onDismiss(boolean success) {
                // When the delete-account dialog ends without success, both acceptance flags are
                // set back to true, so the declined toggle shows accepted again.
                if (!success) {
                    mViewModel.privacyAccepted.set(true);
                    mViewModel.tosAccepted.set(true);
                }
            }
        });
    }

    @Override
    public void onShouldDeleteAccount() {
        // No listener is passed, so nothing in the view model is reset afterwards.
        ProfileUtils.showDeleteAccountDialog(this, R.string.legal_info_delete_account_confirm_message, null);
    }

    @Override
    public void onShouldChangeEmail() {
        // Shown in the child fragment manager with this fragment as callback; onEmailChanged then
        // refreshes the view model's email.
        ChangeEmailDialog.newInstance(this)
                .show(getChildFragmentManager(), "com.gartavo.profile.edit.ChangeEmailDialog_TAG");
    }

    @Override
    public void onEmailChanged() {
        mViewModel.updateEmail();
    }

    public boolean canSave() {
        // Always reports true; no field check is made.
        return true;
    }
}
