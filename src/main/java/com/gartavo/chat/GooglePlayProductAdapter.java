/*
 * Feeds a list view of Google Play products, and each row is bound to a new GoogleProductViewModel
 * that reports choices to the listener set on the adapter. setData replaces the whole list, while
 * updateData only copies SKU details onto products already held, matched by product id. Rows are
 * split into sale, best-value and normal types, but the layout and binding class come from the app
 * config's product design version.
 */
package com.gartavo.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.GooglePlayProduct;
import com.gartavo.billing.GoogleProductViewModel;
import com.gartavo.billing.IGoogleProductChosenListener;
import com.gartavo.databinding.ListItemGpProductBinding;
import com.gartavo.databinding.ListItemGpProductV2Binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GooglePlayProductAdapter<T extends GooglePlayProduct> extends BaseAdapter {

    private static final int TYPES_COUNT = 3;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_BEST = 1;
    private static final int TYPE_SALE = 2;

    private List<T> mData = new ArrayList<>();
    private IGoogleProductChosenListener mProductChosenListener;
    private LayoutInflater mInflater;

    public GooglePlayProductAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setOnProductChosenListener(IGoogleProductChosenListener listener) {
        mProductChosenListener = listener;
    }

    /**
     * Update data
     */
    public void setData(List<T> data) {
        // Copies the caller's elements into the adapter's own list, so later changes to the
        // caller's list do not reach the adapter; null or empty input leaves the adapter empty.
        mData.clear();
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Update data
     */
    public void setData(T[] data) {
        setData(Arrays.asList(data));
    }

    /**
     * Updates only sku
     */
    public void updateData(T[] data) {
        boolean hasChanges = false;
        // Each held product takes SKU details from the first incoming product with the same id.
        // Products with no match stay as they are, and items found only in data are never added.
        // hasChanges is set on any match, even when the details were already equal.
        for (T localItem : mData) {
            for (T google : data) {
                if (TextUtils.equals(localItem.getProductId(), google.getProductId())) {
                    localItem.setSkuDetails(google.getSkuDetails());
                    hasChanges = true;
                    break;
                }
            }
        }

        if (hasChanges) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPES_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        T gp = mData.get(position);
        // Sale wins over best value: a product flagged as both becomes TYPE_SALE.
        return gp.getIsSale() ? TYPE_SALE : gp.getIsBestValue() ? TYPE_BEST : TYPE_NORMAL;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T model = getItem(position);
        GoogleProductViewModel viewModel = new GoogleProductViewModel(mProductChosenListener);
        viewModel.setModel(model);

        int type = getItemViewType(position);
        ViewDataBinding binding = DataBindingUtil.inflate(mInflater, getLayoutResId(type), null, false);
        // The design version has to give the same answer here as in getLayoutResId, because the
        // binding class cast must match the layout that was inflated.
        if (App.getAppConfig().getProducts().getDesignVersion() != 2) {
            ((ListItemGpProductBinding) binding).setGpViewModel(viewModel);
        } else {
            ((ListItemGpProductV2Binding) binding).setGpViewModel(viewModel);
        }

        return binding.getRoot();
    }

    private int getLayoutResId(int viewType) {
        if (viewType == TYPE_NORMAL || viewType == TYPE_BEST || viewType == TYPE_SALE) {
            return App.getAppConfig().getProducts().getDesignVersion() != 2 ?
                    R.layout.list_item_gp_product :
                    R.layout.list_item_gp_product_v2;
        }
        return 0; // cant be here
    }
}
