// Stand-in for the video player library's TxVideoPlayerController: a cover image with a play button
// and the video length; tapping starts or pauses the player, the cover hides while playing.
package com.library.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A black cover image with a centred glyph and a length label; a tap pauses while playing and
 * calls start otherwise, and playing hides the overlay while idle or completed restores it through
 * reset. Unlike the library controller, it has no progress bar, seeking or title.
 */
public class TxVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {

    private final ImageView image;
    private final TextView center;
    private final TextView length;
    private boolean showLength = true;

    public TxVideoPlayerController(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.BLACK);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        center = new TextView(context);
        center.setText("\u25B6");
        center.setTextColor(Color.WHITE);
        center.setTextSize(36);
        addView(center, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        length = new TextView(context);
        length.setTextColor(Color.WHITE);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        length.setPadding(padding, padding, padding, padding);
        length.setVisibility(GONE);
        addView(length, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        setOnClickListener(this);
    }

    /** The cover image view (the caller loads the cover into it). */
    public ImageView imageView() {
        return image;
    }

    /** (sic) Video length in milliseconds, shown at the bottom right. */
    public void setLenght(long lengthMillis) {
        length.setText(NiceUtil.formatTime(lengthMillis));
        length.setVisibility(showLength ? VISIBLE : GONE);
    }

    public void setShowLength(boolean show) {
        showLength = show;
        if (!show) {
            length.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        } else {
            mNiceVideoPlayer.start();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case STATE_PREPARING:
                center.setText("\u2026");
                break;
            case STATE_PLAYING:
                image.setVisibility(GONE);
                center.setVisibility(GONE);
                length.setVisibility(GONE);
                break;
            case STATE_PAUSED:
                center.setText("\u25B6");
                center.setVisibility(VISIBLE);
                break;
            case STATE_ERROR:
                center.setText("\u00D7");
                center.setVisibility(VISIBLE);
                break;
            default:
                reset();
                break;
        }
    }

    @Override
    protected void reset() {
        image.setVisibility(VISIBLE);
        center.setText("\u25B6");
        center.setVisibility(VISIBLE);
        length.setVisibility(showLength && length.getText().length() > 0 ? VISIBLE : GONE);
    }
}
