package com.rg.nomadvpn.ui.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rg.nomadvpn.App;
import com.rg.nomadvpn.R;

/**
 * The speed meter of the connection screen: shows the download speed in Mbit/s and its colour
 * follows the connection state. View changes are posted to the main looper.
 */
public class ConnectionView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;
    private TextView speedText;

    public ConnectionView(Context context) {
        super(context);
    }

    public ConnectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConnectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The screen's root view, which holds the meter's text. */
    public void setView(View view) {
        this.view = view;
    }

    public void init() {
        speedText = view.findViewById(R.id.text_speed);
        statusDisconnected();
    }

    /** The connection has just come up: the meter fades in in the connected colour. */
    public void statusConnected() {
        handler.post(() -> {
            showSpeed("0", R.color.status_textconnected);
            speedText.setAlpha(0f);
            speedText.animate().alpha(1f).setDuration(300).start();
        });
    }

    /** The screen was rebuilt during a connection: the connected look without animation. */
    public void statusConnectedTwo() {
        handler.post(() -> showSpeed("0", R.color.status_textconnected));
    }

    public void statusDisconnected() {
        handler.post(() -> {
            speedText.animate().cancel();
            speedText.setAlpha(1f);
            showSpeed("0", R.color.status_text);
        });
    }

    /** Fades the meter out and back in in the disconnected colour. */
    public void statusDisconnectedAnimated() {
        handler.post(() -> speedText.animate().alpha(0f).setDuration(150).withEndAction(() -> {
            showSpeed("0", R.color.status_text);
            speedText.animate().alpha(1f).setDuration(150).start();
        }).start());
    }

    /** Shows a new download speed sample, given in Mbit/s. */
    public void downloadAnimation(String mbit) {
        handler.post(() -> {
            speedText.setText(App.context.getString(R.string.speed_mbit, mbit));
            speedText.setScaleX(1.1f);
            speedText.setScaleY(1.1f);
            speedText.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        });
    }

    private void showSpeed(String mbit, int colorRes) {
        speedText.setText(App.context.getString(R.string.speed_mbit, mbit));
        speedText.setTextColor(App.context.getResources().getColor(colorRes));
    }
}
