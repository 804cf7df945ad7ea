/*
 * Shows a full-screen dialog with a three-column grid of GIFs and, when one is tapped, downloads
 * it and hands a shareable content Uri to the target fragment. onCreateView creates the
 * GiphyFeedDialogViewModel before the GifAdapter, because the adapter's constructor registers that
 * view model as a GiphyApi monitor, starts a trending request and subscribes to its collection
 * changes. Results flow from GiphyApi into the view model, which tells the adapter to redraw. A
 * tap starts a ShareTask whose result closes the dialog, and onDismiss unregisters the monitor.
 */
package com.gartavo.chat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.gartavo.App;
import com.gartavo.FloatDialogFragment;
import com.gartavo.R;
import com.gartavo.databinding.DialogGiphyFeedBinding;
import com.gartavo.statistics.Statistics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.calredor.greenwood.analytics.ITrackedScreen;

import java.io.File;

/**
 * Class contains a GridList where users can choose
 * necessary GIF to share it.
 */
public class GiphyFeedDialog extends FloatDialogFragment implements ITrackedScreen {

    public static final String TAG = "com.gartavo.GiphyFeedDialog_TAG";
    /**
     * Cell size used until the adapter replaces it with a third of the screen width.
     */
    public static final float DEFAULT_ITEM_SIZE = 120;

    private GifAdapter mAdapter;
    GiphyFeedDialogViewModel mViewModel;

    public static GiphyFeedDialog newInstance() {
        return new GiphyFeedDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pairs with addMonitor in the GifAdapter constructor, so the view model stops receiving
        // search callbacks once the dialog is gone.
        GiphyApi.get().removeMonitor(mViewModel);
        super.onDismiss(dialog);
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_photo_gallery;
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.AppTheme_Dialog_Float_PopInOut_PhotoGalleryDialog;
    }

    @Override
    protected void restoreArgs(Bundle arguments) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it runs before the dialog is created, which is why it is
        // called in onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogGiphyFeedBinding binding = DataBindingUtil.bind(inflater.inflate(R.layout.dialog_giphy_feed, container, false));
        // mViewModel has to be assigned here, before the adapter is built a few lines below,
        // because the GifAdapter constructor uses it.
        binding.setViewModel(mViewModel = new GiphyFeedDialogViewModel());
        View rootView = binding.getRoot();

        RecyclerView giphyList = (RecyclerView) rootView.findViewById(R.id.gif_list);
        giphyList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        giphyList.setAdapter(mAdapter = new GifAdapter(getActivity()));

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Statistics.External.sendGaScreen(this);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.ga_popup_giphy_feed);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and then there is no
        // window to animate.
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);
    }

    private class GifAdapter extends RecyclerView.Adapter<GifViewHolder> implements
            GifViewHolder.IGifItemActionListener,
            GiphyFeedDialogViewModel.IIGiphyFeedCollectionListener {

        private float itemSize = DEFAULT_ITEM_SIZE;
        private LayoutInflater inflater;
        private ShareTask shareTask;

        GifAdapter(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Integer division happens before the float conversion: a 1080-pixel-wide screen gives
            // 360, a 1000-pixel one gives 333, one cell per grid column.
            itemSize = (metrics.widthPixels / 3);
            GiphyApi.get().addMonitor(mViewModel);
            // A null keyword makes the view model ask for trending GIFs rather than search
            // results.
            mViewModel.searchKeywords(null);
            mViewModel.setGifCollectionListener(this);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            if (inflater == null) {
                inflater = LayoutInflater.from(recyclerView.getContext());
            }
        }

        @Override
        public void onBindViewHolder(GifViewHolder holder, int position) {
            holder.bindView(mViewModel.getItemAtPosition(position), this);
        }

        @Override
        public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GifViewHolder(inflater.inflate(R.layout.gif_list_item, parent, false), itemSize);
        }

        @Override
        public int getItemCount() {
            return mViewModel.getItemCount();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void onGifItemClick(GiphyApi.GifResult item) {
            // Ignores taps while an earlier share task is still pending or running, so only one
            // download runs at a time.
            if (shareTask != null && shareTask.getStatus() != AsyncTask.Status.FINISHED) {
                return;
            }
            shareTask = new ShareTask(App.getContext());
            // Shares the fixed_height_downsampled rendition, not the preview_gif URL shown in the
            // grid.
            shareTask.execute(item.images.fixed_height_downsampled.url);
        }

        @Override
        public void onCollectionChanged() {
            notifyDataSetChanged();
        }
    }

    public interface IIGiphyFeedListener {
        void onGifSelected(Uri localUrl);
    }

    private class ShareTask extends AsyncTask<String, Void, File> {

        private final Context context;

        public ShareTask(Context cxt) {
            context = cxt;
        }

        @Override
        protected File doInBackground(String... params) {
            String url = params[0];
            try {
                return Glide
                        .with(context)
                        .load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File result) {
            // A failed download leaves the dialog open and shows no message.
            if (result == null) {
                return;
            }
            // The authority is the package name plus ".share" and must match a FileProvider
            // declared for the app; the target fragment has to implement IIGiphyFeedListener,
            // because the cast is unchecked.
            Uri shareUri = FileProvider.getUriForFile(context, context.getPackageName() + ".share", result);
            ((IIGiphyFeedListener) getTargetFragment()).onGifSelected(shareUri);
            dismiss();
        }
    }
}
