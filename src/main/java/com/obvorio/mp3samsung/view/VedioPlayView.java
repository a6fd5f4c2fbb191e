/*
 * Draws a cover clipped to a circle centred in the padded area and spins it while playing. play
 * posts a delayed runnable that calls turn; turn advances angle, redraws and posts itself again,
 * so the loop runs until pause removes it. onDraw computes the bounds and circle once and caches
 * them behind isInited, which setCover and onSizeChanged clear. All posting goes through the
 * handler that setUiHandler last set.
 */
package com.obvorio.mp3samsung.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * The cover of the now-playing screen, drawn as a circle in the middle of the view. While playing
 * it turns by TURN_STEP degrees every TURN_DELAY ms, posted on the UI handler.
 */
public class VedioPlayView extends View {

    /**
     * At 1 degree every 50 ms, a full turn takes 360 × 50 = 18000 ms, about 18 s, plus any posting
     * delay.
     */
    static final float TURN_STEP = 1f;
    static final long TURN_DELAY = 50;

    /**
     * Whether the cover's bounds and clip circle fit the current cover and size. setCover and a
     * size change clear it; onDraw computes them again and sets it.
     */
    public boolean isInited;
    /**
     * Posts and removals must use the same handler, or a pending turn cannot be cancelled.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    boolean playing;
    /** Rotation of the cover in degrees, 0 to 360. */
    float angle;
    private Drawable cover;
    private final Path clipPath = new Path();
    private float centerX;
    private float centerY;
    private final Runnable turnRunnable = new CoverTurnRunnable(this);

    public VedioPlayView(Context context) {
        super(context);
        // Loads the placeholder so cover is never null when onDraw runs.
        setCover((Bitmap) null);
    }

    public VedioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCover((Bitmap) null);
    }

    /** The turning is posted on this handler from then on. */
    public void setUiHandler(Handler handler) {
        // Cancels on the old handler first, so the turn never runs on two handlers at once.
        uiHandler.removeCallbacks(turnRunnable);
        uiHandler = handler;
        if (playing) {
            uiHandler.postDelayed(turnRunnable, TURN_DELAY);
        }
    }

    /** A null bitmap shows the placeholder cover. */
    public void setCover(Bitmap bitmap) {
        if (bitmap != null) {
            cover = new BitmapDrawable(getResources(), bitmap);
        } else {
            cover = ContextCompat.getDrawable(getContext(), R.drawable.icon_cover_default);
        }
        isInited = false;
        invalidate();
    }

    /**
     * url is a file path or a file:// uri. A null or empty url, or a file that does not decode,
     * shows the placeholder cover.
     */
    public void setCover(String url) {
        if (TextUtils.isEmpty(url)) {
            setCover((Bitmap) null);
            return;
        }
        String path = url;
        if (url.startsWith("file://")) {
            path = Uri.parse(url).getPath();
        }
        setCover(BitmapFactory.decodeFile(path));
    }

    public void play() {
        // The guard stops a second play from posting a second runnable, which would double the
        // turning speed.
        if (!playing) {
            playing = true;
            uiHandler.postDelayed(turnRunnable, TURN_DELAY);
        }
    }

    public void pause() {
        playing = false;
        // Drops the pending turn; turn re-posts itself only when it runs, so nothing else is
        // needed to stop it.
        uiHandler.removeCallbacks(turnRunnable);
    }

    public boolean isPlay() {
        return playing;
    }

    /** A new song: the cover starts again from 0 degrees; playing or paused stays as it was. */
    public void prev() {
        angle = 0;
        invalidate();
    }

    /** A new song: the cover starts again from 0 degrees; playing or paused stays as it was. */
    public void next() {
        angle = 0;
        invalidate();
    }

    /** Called by CoverTurnRunnable on the UI handler while playing. */
    void turn() {
        // The modulo keeps angle below 360: at 359 the step gives 360 % 360 = 0.
        angle = (angle + TURN_STEP) % 360;
        invalidate();
        uiHandler.postDelayed(turnRunnable, TURN_DELAY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        isInited = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInited) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            // Example: a 300 by 200 view with no padding gives radius 100, centre (150, 100) and
            // bounds (50, 0, 250, 200). A width of 301 puts the centre at 150.5, and the int casts
            // cut the bounds to 50 and 250.
            int radius = Math.min(width, height) / 2;
            centerX = getPaddingLeft() + width / 2f;
            centerY = getPaddingTop() + height / 2f;
            cover.setBounds((int) (centerX - radius), (int) (centerY - radius), (int) (centerX + radius), (int) (centerY + radius));
            // Reset so the recomputed circle replaces the old one instead of being added to it.
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
            isInited = true;
        }
        // restore undoes both the rotation and the clip, so anything drawn after onDraw is neither
        // turned nor clipped. The circle is symmetric about the rotation centre, so the clip keeps
        // its shape at any angle.
        canvas.save();
        canvas.rotate(angle, centerX, centerY);
        canvas.clipPath(clipPath);
        cover.draw(canvas);
        canvas.restore();
    }
}
