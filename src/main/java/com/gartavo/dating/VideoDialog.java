/*
 * Plays one video from a link in a floating dialog drawn on a TextureView. showIfCan and
 * newInstance put the link and user id into the arguments, and restoreArgs reads them back. When
 * the surface is ready, a MediaPlayer prepares asynchronously, and while it loads a tap on the
 * root asks whether to abort. Once prepared, the texture is scaled, fades in and plays, and only
 * then can the dialog be cancelled or closed by a tap. Completion, a close tap or an abort fades
 * it out and calls stopAndExit, which onStop also calls.
 */
package com.gartavo.dating;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;

import com.gartavo.App;
import com.gartavo.FloatDialogFragment;
import com.gartavo.R;
import com.gartavo.statistics.Statistics;
import com.calredor.greenwood.analytics.ITrackedScreen;

import java.io.IOException;

public class VideoDialog extends FloatDialogFragment implements TextureView.SurfaceTextureListener, ITrackedScreen {

    private static final String ANIMATION_TYPE = "alpha";
    private static final int FADE_OUT_ANIM_DURATION = 300;
    private static final int FADE_IN_ANIM_DURATION = 750;

    public static final String TAG = "com.gartavo.dating.VideoDialog.TAG";
    public static final String ARG_VIDEO_LINK = "com.gartavo.dating.VideoDialog.ArgVideoLink";
    public static final String ARG_VIDEO_USER_ID = "com.gartavo.dating.VideoDialog.ArgVideoUserId";

    private TextureView mTextureView;
    private MediaPlayer mMediaPlayer;
    private String mVideoLink;
    private String mUserId;
    private Dialog mAbortLoadDialog;
    /**
     * Makes stopAndExit run once. The fade's end, the fade's cancel and onStop can all call it.
     */
    private boolean mIsClosing = false;
    private ProgressBar mProgressBar;

    public static void showIfCan(FragmentManager fragmentManager, String videoLink, String userId) {
        // Does nothing when there is no fragment manager or the link is empty.
        if (fragmentManager != null && !TextUtils.isEmpty(videoLink)) {
            VideoDialog videoDialog = VideoDialog.newInstance(videoLink , userId);
            videoDialog.show(fragmentManager, TAG);
        }
    }

    public static VideoDialog newInstance(String videoLink , String userId) {
        VideoDialog dialog = new VideoDialog();
        // An empty link sets no arguments at all.
        if (!TextUtils.isEmpty(videoLink)) {
            Bundle args = new Bundle();
            args.putString(ARG_VIDEO_LINK, videoLink);
            args.putString(ARG_VIDEO_USER_ID , userId);
            dialog.setArguments(args);
        }
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Statistics.External.sendGaScreen(this);
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_video;
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.AppTheme_Dialog_Float_Video;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays non-cancelable until the fade-in ends, so back cannot close it while loading.
        setCancelable(false);
        mTextureView = view.findViewById(R.id.video_texture);
        mTextureView.setSurfaceTextureListener(this);
        // The texture is hidden until playback starts. Meanwhile the progress bar fades in over
        // 300 ms.
        mTextureView.setAlpha(0);
        mProgressBar = view.findViewById(R.id.progress_bar);
        ObjectAnimator progressBarAnim = ObjectAnimator.ofFloat(mProgressBar, ANIMATION_TYPE, 0f, 1f);
        progressBarAnim.setDuration(FADE_OUT_ANIM_DURATION);
        progressBarAnim.start();
    }

    @Override
    protected void restoreArgs(Bundle bundle) {
        mVideoLink = bundle.getString(ARG_VIDEO_LINK);
        mUserId = bundle.getString(ARG_VIDEO_USER_ID);
        // An empty link cannot be played, so the dialog closes at once.
        if (TextUtils.isEmpty(mVideoLink)) {
            dismiss();
        }
    }

    private void startFadeOutAnimationAndDismiss() {
        // The completion listener is cleared so that playback ending during the fade does not
        // start a second fade-out. This requires mMediaPlayer to be non-null.
        mMediaPlayer.setOnCompletionListener(null);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTextureView, ANIMATION_TYPE, 1f, 0f);
        Intent stopPlaybackIntent = new Intent("PlayButton.Action.ShowPlayButtonBack");
        // Sends the action string as a local broadcast, on the application context, before the
        // fade begins.
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(stopPlaybackIntent);
        animator.setDuration(FADE_OUT_ANIM_DURATION);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mProgressBar.setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both the end and the cancel of the fade lead to stopAndExit, so the dialog
                // closes either way.
                stopAndExit();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                stopAndExit();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void startFadeInAnimation() {
        // Loading is done, so the abort-prompt tap listener is removed and any open abort prompt
        // is cancelled.
        setClickListenerToRoot(null);
        if (mAbortLoadDialog != null) mAbortLoadDialog.cancel();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTextureView, ANIMATION_TYPE, 0f, 1f);
        animator.setDuration(FADE_IN_ANIM_DURATION);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                allowCancel(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                allowCancel(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void allowCancel(boolean isAbleToCancel) {
        setCancelable(isAbleToCancel);
        // When passed true, a root tap logs the close and fades out. When passed false, the root
        // listener is cleared.
        setClickListenerToRoot(isAbleToCancel ? new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_close);
                                       Statistics.trackClientEvent(R.string.ce_tap_video_close, mUserId);
                                       startFadeOutAnimationAndDismiss();
                                   }
                               }
                : null);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // This Surface wrapper is released in finally on both the success and the failure paths.
        Surface videoSurface = new Surface(surface);
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Statistics.External.sendGaEvent(getScreenName(), R.string.ga_auto_hide);
                    Statistics.trackClientEvent(R.string.ce_auto_video_ended, mUserId);
                    startFadeOutAnimationAndDismiss();
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Scaling waits for onPrepared because the video size is known only after
                    // preparation.
                    applyCenterCropToTexture(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                    startFadeInAnimation();
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setSurface(videoSurface);
            mMediaPlayer.setDataSource(mVideoLink);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation runs in the background. onPrepared then starts the fade-in and playback.
            mMediaPlayer.prepareAsync();
            // While loading, a root tap shows a prompt. Its cancel button fades out and closes the
            // dialog, and its wait button only closes the prompt.
            setClickListenerToRoot(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.video_message)
                            .setNegativeButton(R.string.video_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Statistics.External.sendGaEvent(getScreenName(), R.string.ga_btn_close);
                                    startFadeOutAnimationAndDismiss();
                                }
                            })
                            .setPositiveButton(R.string.video_wait, null);
                    mAbortLoadDialog = builder.create();
                    mAbortLoadDialog.show();
                }
            });
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            // Any setup failure logs the error and closes the dialog.
            dismiss();
        } finally {
            videoSurface.release();
        }
    }

    private void setClickListenerToRoot(View.OnClickListener clickListener) {
        View rootView = getView();
        if (rootView != null) {
            rootView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    /**
     * Compares the video with half the view size; the pivot is at the centre of the view.
     * Example: view 1080x1920 gives halves 540x960; a 1280x720 video gives scaleX
     * 1280/540 ≈ 2.37, scaleY 720/960 = 0.75, pivot (540, 960).
     */
    private void applyCenterCropToTexture(float videoWidth, float videoHeight) {
        // Integer division happens before the conversion to float, so an odd width of 1081 gives
        // 540.
        float halfViewWidth = mTextureView.getWidth() / 2;
        float halfViewHeight = mTextureView.getHeight() / 2;
        float scaleX = 1f;
        float scaleY = 1f;
        // Both sides larger scales each axis by video over half view. Both smaller sets scaleY
        // from the widths and scaleX from the heights. Example: halves 540x960 and a video of
        // 480x640 give scaleY 1.125 and scaleX 1.5.
        if (videoWidth > halfViewWidth && videoHeight > halfViewHeight) {
            scaleX = videoWidth / halfViewWidth;
            scaleY = videoHeight / halfViewHeight;
        } else if (videoWidth < halfViewWidth && videoHeight < halfViewHeight) {
            scaleY = halfViewWidth / videoWidth;
            scaleX = halfViewHeight / videoHeight;
        } else if (halfViewWidth > videoWidth) {
            scaleY = (halfViewWidth / videoWidth) / (halfViewHeight / videoHeight);
        } else if (halfViewHeight > videoHeight) {
            scaleX = (halfViewHeight / videoHeight) / (halfViewWidth / videoWidth);
        }
        float pivotPointX = halfViewWidth;
        float pivotPointY = halfViewHeight;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);

        mTextureView.setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void stopAndExit() {
        if (!mIsClosing) {
            mIsClosing = true;
            if (mMediaPlayer != null) {
                try {
                    // stop throws IllegalStateException if the player never reached a playable
                    // state. It is caught so that release still runs.
                    mMediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mMediaPlayer.release();
            }
            // Allows state loss because this can run from onStop, after the state has been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops and dismisses the video rather than pausing it.
        stopAndExit();
    }

    @Override
    public String getScreenName() {
        // Reads the string through the application context, so it does not depend on the fragment
        // being attached.
        return App.getContext().getResources().getString(R.string.ga_video);
    }
}
