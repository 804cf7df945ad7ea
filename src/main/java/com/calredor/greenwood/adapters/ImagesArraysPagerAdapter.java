/*
 * Pages through a fixed set of screens, each built from one layout whose text view and image view
 * are filled from two typed array resources at the same index. The constructor reads every
 * resource id once into int arrays, so paging needs no further resource lookups. instantiateItem
 * inflates a page and adds it to the container, destroyItem removes it, and isViewFromObject can
 * compare by identity because the page key is the view itself.
 */
package com.calredor.greenwood.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ImagesArraysPagerAdapter extends PagerAdapter {
    private Context mContext;
    private int mLayoutId;
    private int mTextLayoutId;
    private int mImageLayoutId;
    private int[] mImagesRes;
    private int[] mTextsRes;
    private int mSize;

    public ImagesArraysPagerAdapter(Context context, int layoutId, int textLayoutId, int textArrayId, int imageLayoutId, int imageArrayId) {
        mContext = context;
        mLayoutId = layoutId;
        mTextLayoutId = textLayoutId;
        mImageLayoutId = imageLayoutId;
        TypedArray imagesRes = mContext.getResources().obtainTypedArray(imageArrayId);
        TypedArray textsRes = mContext.getResources().obtainTypedArray(textArrayId);
        // Page count is the shorter array: five images and four texts give four pages, and the
        // fifth image is ignored.
        mSize = Math.min(imagesRes.length(), textsRes.length());
        mImagesRes = new int[mSize];
        mTextsRes = new int[mSize];
        for (int i = 0; i < mSize; i++) {
            // An entry that is not a resource reference is stored as -1.
            mImagesRes[i] = imagesRes.getResourceId(i, -1);
            mTextsRes[i] = textsRes.getResourceId(i, -1);
        }
        // The ids are already copied into plain arrays, so both TypedArrays can be returned to the
        // system here.
        imagesRes.recycle();
        textsRes.recycle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, mLayoutId, null);
        TextView text = (TextView) view.findViewById(mTextLayoutId);
        text.setText(mTextsRes[position]);
        ImageView image = (ImageView) view.findViewById(mImageLayoutId);
        image.setImageResource(mImagesRes[position]);
        // The pager expects instantiateItem to attach the page to the container itself before
        // returning it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
