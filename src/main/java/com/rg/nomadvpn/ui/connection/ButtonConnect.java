/*
 * Drives the connect button's press scaling, vibration, visibility and progress bar.
 * updateProgressBar animates from the bar's current value to the target. When a run to 100
 * completes without being cancelled, it calls the connected callback. clear() cancels any run and
 * resets the bar to 0. The last animator is kept so that each new call, or clear, can stop the one
 * before it.
 */
package com.rg.nomadvpn.ui.connection;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.rg.nomadvpn.App;
import com.rg.nomadvpn.R;

/**
 * Wraps the connect button and its progress bar. View changes are posted to the main looper, so
 * the methods can be called from any thread.
 */
public class ButtonConnect {
    private final CardView card;
    private final ProgressBar progressBar;
    /**
     * Bound to the main looper; every view change goes through it, because views may only be
     * touched on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectedCallBack connectedCallBack;
    private ObjectAnimator progressAnimator;

    public ButtonConnect(View view) {
        this.card = view.findViewById(R.id.button_connect);
        this.progressBar = view.findViewById(R.id.progress_connect);
    }

    public void setOnTouchListener(View.OnTouchListener l) {
        card.setOnTouchListener(l);
    }

    public void setConnectedCallBack(ConnectedCallBack connectedCallBack) {
        this.connectedCallBack = connectedCallBack;
    }

    public void vibrate() {
        vibrateShort();
    }

    /** The short (25 ms) vibration of a button press, shared with ButtonDisconnect. */
    static void vibrateShort() {
        Vibrator vibrator = (Vibrator) App.context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(25, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // Before Android 8.0 there is no VibrationEffect, so the plain millisecond call is
            // used.
            vibrator.vibrate(25);
        }
    }

    public void buttonPressDownAnimation() {
        handler.post(() -> card.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start());
    }

    public void buttonPressUpAnimation() {
        handler.post(() -> card.animate().scaleX(1f).scaleY(1f).setDuration(100).start());
    }

    /**
     * Moves the bar to the given percent. When a move to 100 finishes, the connected callback
     * fires.
     */
    public void updateProgressBar(int percent) {
        handler.post(() -> {
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            // Starts from the bar's current value, not the old target. If a 40→80 run was
            // cancelled at 55, a call with 100 animates 55→100.
            progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), percent);
            progressAnimator.setDuration(300);
            if (percent >= 100) {
                progressAnimator.addListener(new AnimatorListenerAdapter() {
                    // Android's Animator calls onAnimationEnd after onAnimationCancel as well.
                    // This flag keeps a cancelled run, for example one stopped by clear() or by a
                    // newer call, from firing the callback.
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!cancelled && connectedCallBack != null) {
                            connectedCallBack.onConnected();
                        }
                    }
                });
            }
            progressAnimator.start();
        });
    }

    /** Empties the progress bar. */
    public void clear() {
        handler.post(() -> {
            if (progressAnimator != null) {
                progressAnimator.cancel();
                progressAnimator = null;
            }
            progressBar.setProgress(0);
        });
    }

    public void showButton() {
        handler.post(() -> card.setVisibility(View.VISIBLE));
    }

    public void hideButton() {
        handler.post(() -> card.setVisibility(View.GONE));
    }

    /**
     * Notified once the bar has animated all the way to 100 without being cancelled.
     */
    public interface ConnectedCallBack {
        void onConnected();
    }
}
