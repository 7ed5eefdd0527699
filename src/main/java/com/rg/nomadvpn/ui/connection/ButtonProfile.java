/*
 * Wraps the profile card inside a given view and gives it press feedback. The constructor looks up
 * the card, a layout and a title. clickAnimationDown grows the card to the layout's height and
 * saves both heights, and clickAnimationUp then reverses them, so down must run before up.
 * Visibility changes and the nudge animation are posted to a Handler, and vibrate() picks a
 * vibration call by Android version.
 */
package com.rg.nomadvpn.ui.connection;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rg.nomadvpn.App;
import com.rg.nomadvpn.R;

public class ButtonProfile {
    private int buttonCardHeight;
    private int buttonLayoutHeight;
    private CardView card;
    private ConstraintLayout layout;
    private TextView title;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs ButtonProfile,
     * and that thread must have a Looper. Posted work runs on that thread.
     */
    private Handler handler = new Handler();
    private View view;

    public ButtonProfile(View view2) {
        this.view = view2;
        init();
    }

    public static CardView getCard(ButtonProfile button) {
        return button.card;
    }

    /**
     * The view passed in must contain these three ids. If one is missing, its field is null and
     * later calls that use it throw NullPointerException.
     */
    private void init() {
        this.card = view.findViewById(R.id.card_profile);
        this.layout = view.findViewById(R.id.layout_profile);
        this.title = view.findViewById(R.id.title_profile);
    }

    /**
     * Pre-VibrationEffect path: a plain 25 ms vibration.
     */
    private void vibrateApiEight() {
        ((Vibrator) App.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(25);
    }

    private void vibrateApiTen() {
        long[] pattern = {25};
        final Vibrator vibrator = App.context.getSystemService(Vibrator.class);
        // Devices without a vibrator are skipped silently.
        if (!vibrator.hasVibrator()) {
            return;
        }
        if (vibrator.hasAmplitudeControl()) {
            vibrator.vibrate(VibrationEffect.createOneShot(25, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            // A repeat index of -1 means the pattern plays once without repeating.
            vibrator.vibrate(pattern, -1);
        }
    }

    public void clickAnimation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int px = (int) (7.0f * (App.context.getResources().getDisplayMetrics().density));
                float scale = App.context.getResources().getDisplayMetrics().density;
                // The animated values go straight to setTranslationY as pixels, moving the card
                // down from 0 to 7 px over the animator's default duration.
                ValueAnimator anim = ValueAnimator.ofFloat(0, 7);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float val = (Float) animation.getAnimatedValue();
                        getCard(ButtonProfile.this).setTranslationY(val);
                    }
                });
                anim.start();
            }
        });
    }

    public void clickAnimationDown() {
        // Heights are saved in fields for clickAnimationUp. For example, a 120 px card in a 160 px
        // layout grows from 120 to 160 over 200 ms.
        buttonCardHeight = getCard(ButtonProfile.this).getHeight();
        buttonLayoutHeight = layout.getHeight();
        ValueAnimator anim = ValueAnimator.ofInt(buttonCardHeight, buttonLayoutHeight);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getCard(ButtonProfile.this).getLayoutParams();
                // Setting the LayoutParams again on each frame makes the card re-lay out at the
                // animated height.
                layoutParams.height = val;
                getCard(ButtonProfile.this).setLayoutParams(layoutParams);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(anim);
        set.setDuration(200);
        set.start();
    }

    public void clickAnimationUp() {
        // Reverses the saved heights. Before any clickAnimationDown both fields are 0, so the card
        // is set to height 0.
        ValueAnimator anim = ValueAnimator.ofInt(buttonLayoutHeight, buttonCardHeight);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getCard(ButtonProfile.this).getLayoutParams();
                layoutParams.height = val;
                getCard(ButtonProfile.this).setLayoutParams(layoutParams);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(anim);
        set.setDuration(200);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        set.start();
    }

    public void hideButton() {
        // Posted, so the change happens on the handler's thread whichever thread calls this.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getCard(ButtonProfile.this).setVisibility(View.GONE);
            }
        });
    }

    public void setOnClickListener(View.OnClickListener l) {
        // Listeners go on the card view, not on the layout.
        this.card.setOnClickListener(l);
    }

    public void setOnTouchListener(View.OnTouchListener l) {
        this.card.setOnTouchListener(l);
    }

    public void showButton() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getCard(ButtonProfile.this).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Both paths give a 25 ms pulse, and SDK_INT picks the API that is available.
     */
    public void vibrate() {
        // Android 10 (Q), matching the method name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrateApiTen();
        } else {
            vibrateApiEight();
        }
    }
}
