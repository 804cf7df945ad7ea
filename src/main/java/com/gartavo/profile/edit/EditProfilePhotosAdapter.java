/*
 * Feeds a grid of profile photos, with an optional add-photo cell at position 0 while fewer than
 * MAX_PHOTO_COUNT photos are held. getItemViewType decides whether that cell exists, and getCount
 * and getItem shift by one when it does. Photo cells load images with Glide at the grid cell size.
 * They are overlaid with an avatar frame for the default photo or a mask for selected ones.
 * updatePhoto finds the visible cell showing a given photo and swaps in a replacement, both in
 * that cell and in the data.
 */
package com.gartavo.profile.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.utils.MetricsUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calredor.greenwood.adapters.MultiSelectionAdapter;
import com.calredor.greenwood.api.fatwood.responses.Photo;

import java.util.List;

public class EditProfilePhotosAdapter extends MultiSelectionAdapter<Photo> {
    /**
     * Once the data holds 6 photos, the add cell disappears and the count equals the photo count.
     */
    public static final int MAX_PHOTO_COUNT = 6;

    private static final int TYPE_COUNT = 2;

    private static final int TYPE_ADD_BTN = 0;
    private static final int TYPE_PHOTO = 1;

    private LayoutInflater mLayoutInflater;

    private Drawable mSelectedDrawable;
    private Drawable mAvatarDrawable;

    public EditProfilePhotosAdapter(Context context, List<Photo> items) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setData(items, false);
    }

    @Override
    public Photo getItem(int position) {
        // Asks whether position 0 is the add cell. If so, position 0 maps to null and the rest
        // shift down; with 3 photos, position 2 returns the photo at data index 1.
        return isAddPhotoButton(TYPE_ADD_BTN) ? position == TYPE_ADD_BTN ? null : super
                .getItem(position - 1) : super.getItem(position);
    }

    @Override
    public int getCount() {
        // With 3 photos the count is 4; with 6 photos it is 6.
        return isAddPhotoButton(TYPE_ADD_BTN) ? super.getCount() + 1 : super.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the add cell, and only while the data holds fewer than 6 photos.
        return position == TYPE_ADD_BTN && super.getCount() < MAX_PHOTO_COUNT ? TYPE_ADD_BTN : TYPE_PHOTO;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getViewTypeCount returns 2, so a recycled convertView arriving here has the same type as
        // this cell. The add cell has no holder and no tag.
        if (isAddPhotoButton(position)) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.edit_photo_add_item, parent, false);
            }
        } else {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.edit_photo_item, parent, false);

                holder.frame = convertView.findViewById(R.id.edit_photo_frame);
                holder.photo = convertView.findViewById(R.id.edit_photo_image);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Not null here, because only the add cell maps to a null item.
            final Photo item = getItem(position);

            int gridImgSize = (int) App.getContext().getResources().getDimension(R.dimen.edit_profile_grid_item_width);
            gridImgSize = MetricsUtils.dpToPx(gridImgSize);

            // Center-cropped, unanimated load into the cell, cached on disk.
            Glide
                    .with(App.getContext())
                    .load(item.getSuitableLink(gridImgSize, gridImgSize))
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.photo);

            // Remembers which photo this cell shows, so updatePhoto can find it later.
            holder.originalPhoto = item;

            // Set on every bind, including null, so a recycled cell loses any overlay from its
            // previous photo.
            holder.frame.setForeground(getItemForeground(item, position));
        }
        return convertView;
    }

    /**
     * A default photo always gets the avatar frame, even if selected. Other photos get the mask
     * only when selected, and no overlay otherwise.
     */
    private Drawable getItemForeground(Photo item, int position) {
        if (item != null) {
            if (item.isDefault()) {
                return getAvatarDrawable();
            } else if (isSelected(position)) {
                return getSelectedDrawable();
            }
        }
        return null;
    }

    public boolean isAddPhotoButton(int position) {
        return getItemViewType(position) == TYPE_ADD_BTN;
    }

    /**
     * Loaded on first use and then shared by all cells.
     */
    private Drawable getSelectedDrawable() {
        if (mSelectedDrawable == null) {
            mSelectedDrawable = App.getContext().getResources().getDrawable(R.drawable.mask_photo_select);
        }
        return mSelectedDrawable;
    }

    private Drawable getAvatarDrawable() {
        if (mAvatarDrawable == null) {
            mAvatarDrawable = App.getContext()
                    .getResources()
                    .getDrawable(R.drawable.edit_photo_avatar_frame);
        }
        return mAvatarDrawable;
    }

    @Override
    protected boolean canSelectItem(Photo item, int position) {
        // The add cell (null), the default photo and fake photos cannot be selected.
        return item != null && !item.isDefault() && !item.isFake();
    }

    public void replaceFakePhoto(Photo fakePhoto, Photo normalPhoto, boolean move) {
        replaceItem(fakePhoto, normalPhoto, move);
    }

    /**
     * Scans only the currently attached child views. Cells without a ViewHolder tag are skipped,
     * which includes the add cell. At the first match, the cell points to the new photo and the
     * data item is replaced without moving. If view is null or no visible cell shows fakePhoto,
     * nothing changes.
     */
    public void updatePhoto(Photo fakePhoto, Photo photo, ViewGroup view) {
        if (view != null) {
            for (int i = 0; i < view.getChildCount(); i++) {
                final Object tag = view.getChildAt(i).getTag();
                if (tag != null && tag instanceof ViewHolder) {
                    ViewHolder holder = (ViewHolder) tag;
                    if (holder.originalPhoto.equals(fakePhoto)) {
                        holder.originalPhoto = photo;
                        replaceFakePhoto(fakePhoto, photo, false);
                        break;
                    }
                }
            }
        }
    }

    private class ViewHolder {
        Photo originalPhoto;
        ImageView photo;
        FrameLayout frame;
    }
}
