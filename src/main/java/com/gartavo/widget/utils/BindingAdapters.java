/*
 * Static helpers that push values into views. Most load remote images through Glide with the
 * application context and differ only in crop, blur, size and disk-cache strategy. Others rewrite
 * layout params, run fade, height and blink animations, wire WebView, RecyclerView and focus
 * callbacks, and trim or flag long text. The only shared state is the panel animation duration.
 * Callers learn that an animation ended or that focus changed through the small interfaces
 * declared at the end, and each of these is called only when non-null.
 */
package com.gartavo.widget.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.chat.PhotoGalleryDialog;
import com.gartavo.profile.TextViewExpansionListener;
import com.gartavo.statistics.Statistics;
import com.gartavo.widget.DialogsMessageView;
import com.gartavo.widget.ImageViewRemote;
import com.gartavo.widget.ImageViewVideoCallAvailability;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calredor.greenwood.api.fatwood.responses.Photo;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.utils.SystemUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class BindingAdapters {
    /**
     * Duration in milliseconds, read only by setAnimatedHeight; setFadeElement uses its own
     * literal 200.
     */
    private static int ANIMATE_PANEL_DURATION = 200;

    public static void setCirclePurchaseAvatar(ImageView imageView, String imageUrl) {
        // The circle crop is a bitmap transformation, so DiskCacheStrategy.ALL keeps both the
        // downloaded source and the cropped result on disk, and a failed load shows the empty
        // circle drawable.
        Glide.with(App.getContext()).load(imageUrl)
                .dontAnimate()
                .error(R.drawable.empty_circle_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(App.getContext()))
                .into(imageView);
    }

    public static void setCivBorderColor(CircleImageView imageView, int colorResId) {
        // Takes a color resource id, not a color value, and resolves it through the application
        // resources before handing the int to the view.
        imageView.setBorderColor(App.getContext().getResources().getColor(colorResId));
    }

    public static void setStrokedAvatar(CircleImageView imageView, String imageUrl) {

        Glide
                .with(App.getContext())
                .load(imageUrl)
                .dontAnimate()
                .error(R.drawable.empty_circle_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }

    public static void setStrokedAvatarResized(CircleImageView imageView, String imageUrl) {

        // Clears the previous bitmap first, so a reused view shows nothing, rather than an older
        // avatar, while the new load runs.
        imageView.setImageBitmap(null);

        Glide
                .with(App.getContext())
                .load(imageUrl)
                .dontAnimate()
                .error(R.drawable.empty_circle_photo)
                .override(80, 80)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);

    }

    public static void setImageFromResource(CircleImageView imageView, int imageResId) {
        imageView.setImageResource(imageResId);
    }

    public static void setProfile(ImageViewVideoCallAvailability imageView, Profile profile) {
        imageView.setProfile(profile);
    }

    public static void setAttachmentThumbnail(ImageView imageView, String imageUrl) {
        // A null or empty URL returns without touching the view, which keeps whatever image it
        // already had.
        if (imageUrl == null || imageUrl.equals("")) return;
        Glide
                .with(App.getContext())
                .load(imageUrl)
                .dontAnimate()
                .error(R.drawable.empty_circle_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void setAttachmentThumbnailBlur(ImageView imageView, String imageUrl) {
        if (imageUrl == null || imageUrl.equals("")) return;
        Glide
                .with(App.getContext())
                .load(imageUrl)
                .dontAnimate()
                .error(R.drawable.empty_circle_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new BlurTransformation(App.getContext(), 30, 1))
                .into(imageView);
    }

    public static void setImageUrl(ImageView imageView, String imageUrl) {
        // TextUtils.isEmpty treats null and "" alike, so both leave the view unchanged.
        if(TextUtils.isEmpty(imageUrl)) return;
        Glide
                .with(App.getContext())
                .load(imageUrl)
                .dontAnimate()
                .error(R.drawable.empty_circle_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void setImageUrlBlur(ImageView imageView, String imageUrl) {
        if(TextUtils.isEmpty(imageUrl)) return;
        Glide
                .with(App.getContext())
                .load(imageUrl)
                .dontAnimate()
                .error(R.drawable.empty_circle_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new BlurTransformation(App.getContext(), 30, 1))
                .into(imageView);
    }

    public static void setThumbnailUri(ImageView imageView, Uri imageUri) {
        if(imageUri == null) return;
        try {
            // Decodes the full image synchronously on the calling thread, with no resizing.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(App.getContext().getContentResolver(), imageUri);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            // On any failure the error is only logged and the view keeps its current image.
            Debug.log("Failed to load bitmap from MediaStore: " + e.toString());
        }
    }

    public static void setGifImage(ImageView imageView, String imageUrl) {
        if (imageUrl == null || imageUrl.equals("")) {
            // Cancels any pending Glide request for this view, so an earlier load cannot land
            // after the image is cleared.
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        // Only the original data is cached, not a transformed result. Null or empty URLs clear
        // the view, so a recycled cell shows no earlier GIF.
        Glide
                .with(App.getContext())
                .load(imageUrl)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    public static void setDialogModel(DialogsMessageView imageView, DialogsList.Dialog model) {
        imageView.setModel(model);
    }

    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The float is truncated toward zero, so 12.7 becomes 12; setLayoutParams is what makes
        // the view lay out again.
        lp.width = (int) width;
        view.setLayoutParams(lp);
    }

    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int) height;
        view.setLayoutParams(lp);
    }

    public static void setBottomMargin(View view, float margin) {
        // Throws ClassCastException unless the parent gives the view MarginLayoutParams; the left,
        // top and right margins are kept.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, (int) margin);
        view.setLayoutParams(lp);
    }

    public static void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setMarginTopEqualsStatusBarHeight(View view, int statusBarHeight) {
        // The top margin is replaced by the passed height while the other three margins are kept,
        // so the view sits below a status bar of that size.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(lp.leftMargin, statusBarHeight, lp.rightMargin, lp.bottomMargin);
        view.setLayoutParams(lp);
    }

    public static void setToolbarAvatar(ImageViewRemote imageView, Photo photo) {
        imageView.setPhoto(photo);
    }

    public static void setFadeElement(View element, boolean enabled) {
        if (enabled) {
            // Если элемент уже виден, то ничего не делаем
            if (element.getVisibility() == View.VISIBLE && element.getAlpha() == 1) return;
            element.setVisibility(View.VISIBLE);
            element.setAlpha(0f);
            // Setting a new listener replaces the one a running fade-out installed, so its end
            // callback cannot hide the view after this fade-in.
            element.animate()
                    .setDuration(200)
                    .alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            element.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // Fading out has no early return and ends at INVISIBLE, which keeps the view's layout
            // space, unlike the GONE used by setTargetViewVisible.
            element.animate()
                    .setDuration(200)
                    .alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            element.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    public static void setAnimatedHeight(final View element, final int finalHeight, final IGiftItemPanelAnimationEndListener giftPanelAnimationListener) {
        int startHeight = element.getLayoutParams().height;
        int endHeight = finalHeight;
        int d = startHeight > 0 ? startHeight : 0;    // negative values are MATCH_PARENT / WRAP_CONTENT

        // With a start height of 0 and finalHeight 300, each frame writes a value between 0 and
        // 300 into the layout params over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(d, endHeight);
        animator.setDuration(ANIMATE_PANEL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                element.getLayoutParams().height = value.intValue();
                // Changing the params object in place does not trigger layout by itself, so every
                // frame requests it.
                element.requestLayout();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if(giftPanelAnimationListener != null) {
                    giftPanelAnimationListener.animationEnded();
                }
            }
        });
        animator.start();
    }

    public static void setBlinkAnimation(View view, boolean isActivated, final IBlinkAnimationListener blinkAnimationListener){
        // Passing false neither starts nor stops anything, so a running blink continues.
        if(!isActivated) return;
        // The animation is loaded from its resource on every call, so each view gets its own
        // instance and listener.
        Animation animation = AnimationUtils.loadAnimation(App.getContext(), R.anim.creating_secured_chat);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(blinkAnimationListener != null)
                    blinkAnimationListener.onBlinkAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(animation);

    }

    public static void setFullSizeImageUrl(ImageView imageView, String imageUrl, MessagesList.Message message, final PhotoGalleryDialog.IImageDownloadCompleteListener imageReadyListener) {
        // Messages with a requested gift load nothing here, and the view keeps its current image.
        if (message.isRequestedGift()) return;

        RequestListener requestListener = new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (imageReadyListener != null)
                    imageReadyListener.onItemDownloadComplete();
                // Returning false lets Glide set the resource on the view itself; the callback
                // only signals that a download finished.
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Failures are not reported to imageReadyListener, so a caller waiting for
                // completion hears nothing when a load fails.
                return false;
            }
        };

        DiskCacheStrategy diskCacheStrategy;

        // A GIF keeps only its original bytes on disk (SOURCE), while other types also cache the
        // decoded result (ALL).
        if (message.getAttachment().getType() == MessagesList.Attachments.ATTACHMENT_TYPE_GIF) {
            diskCacheStrategy = DiskCacheStrategy.SOURCE;
        } else {
            diskCacheStrategy = DiskCacheStrategy.ALL;
        }

        String fullImageUrl = message.isRequestedGift() ?
                message.getRequestedGift().getImageUrl() :
                message.getAttachment().photoAttachment().getOriginalUrl();

        // When paid is 0, a blurred 640 preview (radius 35, sampling 2) is shown instead of the
        // original image.
        if (message.getAttachment().getPaid() == 0) {
            Glide
                    .with(App.getContext())
                    .load(message.getAttachment().photoAttachment().get640PreviewUrl())
                    .crossFade()
                    .diskCacheStrategy(diskCacheStrategy)
                    .listener(requestListener)
                    .bitmapTransform(new BlurTransformation(App.getContext(), 35, 2))
                    .into(imageView);
        } else {
            Glide
                    .with(App.getContext())
                    .load(fullImageUrl)
                    .crossFade()
                    .diskCacheStrategy(diskCacheStrategy)
                    .listener(requestListener)
                    .into(imageView);
        }
    }

    public static void setTargetViewVisible(View targetView, boolean isVisible) {
        // Hiding uses GONE, so the view also gives up its layout space.
        targetView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public static void setSoftKeyboardHidden(View anyView, boolean isHidden) {
        // Passing false does not show the keyboard; it only skips hiding it.
        if(isHidden) {
            SystemUtils.hideSoftKeyboard(App.getContext(), anyView);
        }
    }

    public static void setTargetViewVisibleCollapsed(View targetView, boolean isVisible) {
        setTargetViewVisible(targetView, isVisible);
        // The view becomes visible but is drawn with zero vertical scale until scaleY is raised
        // again.
        if(isVisible) targetView.setScaleY(0.f);
    }

    public static void setOnFocusTrackEvent(EditText editText, final ITextEditOnFocusListener textEditorListener) {
        // Replaces any earlier focus listener, so this overload and the event-id overload cannot
        // both be active on one EditText; the later call wins.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(textEditorListener != null)
                    textEditorListener.onFocusChange(hasFocus);
            }
        });
    }

    public static void setHtmlString(WebView view, String text) {
        if(text != null)
            view.loadData(text, "text/html; charset=utf-8", "UTF-8");
    }

    public static void setUrl(WebView view, String url) {
        // A null URL keeps the current page loaded.
        if(url != null)
            view.loadUrl(url);
    }

    public static void setWebClient(WebView view, WebViewClient webViewClient) {
        view.setWebViewClient(webViewClient);
    }

    public static void setOnFocusTrackEvent(EditText editText, final int onFocusTrackEventWithId) {
        // Reports only when focus is gained; losing focus sends nothing.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    Statistics.trackClientEvent(onFocusTrackEventWithId);
                }
            }
        });
    }

    /**
     * The pre-draw listener removes itself once the text has a layout. Text that fits trims
     * maxLines to its real line count. Longer text calls showReadMore. Returning true lets the
     * draw proceed.
     */
    public static void setExpandableText(TextView textView, final String text, final TextViewExpansionListener expansionListener) {
        // The listener is added before setText, so it sees the first layout built for the new
        // text.
        final TextView textViewFinal = textView;
        textViewFinal.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        Layout layout = textViewFinal.getLayout();
                        if (layout != null) {
                            textViewFinal.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lines = layout.getLineCount();
                            // With maxLines 3, text of 2 lines sets maxLines to 2; a count of 3 or
                            // more, including one equal to the limit, takes the read-more branch.
                            if (lines < textViewFinal.getMaxLines()) {
                                textViewFinal.setMaxLines(lines);
                            } else {
                                if (expansionListener != null) expansionListener.showReadMore();
                            }
                        }

                        return true;
                    }
                });
        textView.setText(text);
    }

    public static void setLayoutManager(RecyclerView view, RecyclerView.LayoutManager layoutManager) {
        view.setLayoutManager(layoutManager);
    }

    public static void setAdapter(RecyclerView view, RecyclerView.Adapter adapter) {
        view.setAdapter(adapter);
    }

    /**
     * Receives every focus change, both gained and lost, from setOnFocusTrackEvent.
     */
    public interface ITextEditOnFocusListener {
        void onFocusChange(boolean hasFocus);
    }

    /**
     * Called once the blink animation ends.
     */
    public interface IBlinkAnimationListener {
        void onBlinkAnimationEnd();
    }

    /**
     * Called when the height animation ends.
     */
    public interface IGiftItemPanelAnimationEndListener {
        void animationEnded();
    }
}
