package com.drarivia.android.inbox.videoCall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The video call's caller card: the other person's picture, name and a line on how the call goes (ringing,
 * ended, failed), side by side, or one under the other when centered.
 */
public class VideoCallImageView extends LinearLayout {
    public boolean centered;
    public final ImageView picture;
    public final TextView title;
    public final TextView subTitle;
    private final LinearLayout lines;

    public VideoCallImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picture = new ImageView(context);
        title = new TextView(context);
        subTitle = new TextView(context);
        lines = new LinearLayout(context);
        lines.setOrientation(VERTICAL);
        lines.addView(title);
        lines.addView(subTitle);
        addView(picture, new LayoutParams(144, 144));
        addView(lines);
        updateLayout();
    }

    public void setText(String text) {
        title.setText(text);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
    }

    public void setImageUrl(String url) {
        no.ImageLoader.loadImage(getContext(), url, picture);
    }

    public void updateLayout() {
        setOrientation(centered ? VERTICAL : HORIZONTAL);
        setGravity(centered ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        lines.setGravity(centered ? Gravity.CENTER_HORIZONTAL : Gravity.START);
    }
}
