package com.rg.nomadvpn.ui.connection;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.rg.nomadvpn.R;

/**
 * Wraps the disconnect button. View changes are posted to the main looper, so the methods can be
 * called from any thread.
 */
public class ButtonDisconnect {
    private final CardView card;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ButtonDisconnect(View view) {
        this.card = view.findViewById(R.id.button_disconnect);
    }

    public void setOnTouchListener(View.OnTouchListener l) {
        card.setOnTouchListener(l);
    }

    public void vibrate() {
        ButtonConnect.vibrateShort();
    }

    public void clickAnimationDown() {
        handler.post(() -> card.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start());
    }

    /**
     * Releases the button; animationEndInterface is called when the release animation ends.
     */
    public void clickAnimationUp(AnimationEndInterface animationEndInterface) {
        handler.post(() -> card.animate().scaleX(1f).scaleY(1f).setDuration(100)
                .withEndAction(animationEndInterface::animationEnd).start());
    }

    public void showButton() {
        handler.post(() -> card.setVisibility(View.VISIBLE));
    }

    public void hideButton() {
        handler.post(() -> card.setVisibility(View.GONE));
    }

    public interface AnimationEndInterface {
        void animationEnd();
    }
}
