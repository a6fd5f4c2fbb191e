/*
 * readLrc parses a lyric file into a time-sorted list of LrcLine, updateTime picks the index of
 * the line due at a given play time, and onDraw paints that line with the larger highlight paint
 * and up to NEIGHBOURS lines on either side, spaced from offsetY. lines and currentLine are the
 * shared state: readLrc replaces the list whole and resets the index, while updateTime and onDraw
 * each copy the list reference once, so a list swapped in meanwhile is never seen half-built.
 * setTextSize and setOffsetY only change how the lines are laid out.
 */
package com.obvorio.mp3samsung.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.samsungmusicstyle.samsunga7mp3.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the lyrics of an .lrc file: the line for the current play time, highlighted, with a few
 * lines above and below it, or a short notice when there are no lines.
 */
public class LrcView extends View {

    /** [mm:ss], [mm:ss.x], [mm:ss.xx] or [mm:ss.xxx] */
    static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d{1,2})(?:\\.(\\d{1,3}))?\\]");
    /** How many lines are drawn above and below the current one. */
    static final int NEIGHBOURS = 6;

    /**
     * Always sorted by time; readLrc replaces it and never changes it in place.
     */
    List<LrcLine> lines = new ArrayList<LrcLine>();
    /** Index into lines of the highlighted line; 0 until the first line's time is reached. */
    int currentLine = 0;
    private int offsetY;
    private Paint normalPaint;
    private Paint currentPaint;
    private String noticeText;

    public LrcView(Context context) {
        super(context);
        init();
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(ContextCompat.getColor(getContext(), R.color.lrc_text));
        currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(ContextCompat.getColor(getContext(), R.color.lrc_current));
        noticeText = getContext().getString(R.string.lrc_no_lyrics);
        // init runs from both constructors after the paints exist, because setTextSize sets sizes
        // on them.
        setTextSize();
    }

    /**
     * Reads the lines of the file at path. A missing or unreadable file leaves no lines, so the
     * notice is shown.
     */
    public void readLrc(String path) {
        List<LrcLine> read;
        // The file is read as UTF-8 whatever the device charset, and the reader is closed on both
        // the success and the failure path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            read = parse(reader);
        } catch (IOException e) {
            read = new ArrayList<LrcLine>();
        }
        // Assigning only after parsing finishes means anything reading lines sees either the old
        // list or the complete new one.
        lines = read;
        currentLine = 0;
        invalidate();
    }

    /**
     * One entry per time tag, so a line with two tags gives two entries with the same text. Lines
     * without a time tag, such as [ar:...], are skipped. The entries come back sorted by time.
     */
    static List<LrcLine> parse(BufferedReader reader) throws IOException {
        List<LrcLine> result = new ArrayList<LrcLine>();
        String line;
        while ((line = reader.readLine()) != null) {
            List<Long> times = new ArrayList<Long>();
            int end = 0;
            Matcher matcher = TIME_TAG.matcher(line);
            // lookingAt matches only at the start of the region, and the region moves past each
            // tag, so only tags stacked at the start of the line are read:
            // "[00:10.00][00:20.00]Hi" gives 10000 and 20000, while a tag after text stays part of
            // the text.
            while (matcher.lookingAt()) {
                times.add(toMillis(matcher));
                end = matcher.end();
                matcher.region(end, line.length());
            }
            // end stays 0 when no tag matched, but times is then empty and nothing is added; a tag
            // with no text after it adds an entry with empty text.
            String text = line.substring(end).trim();
            for (int i = 0; i < times.size(); i++) {
                result.add(new LrcLine(times.get(i), text));
            }
        }
        Collections.sort(result);
        return result;
    }

    /** The fraction counts from the left: ".5" is 500 ms, ".05" 50 ms, ".005" 5 ms. */
    private static long toMillis(Matcher matcher) {
        long minutes = Long.parseLong(matcher.group(1));
        long seconds = Long.parseLong(matcher.group(2));
        long millis = 0;
        String fraction = matcher.group(3);
        if (fraction != null) {
            millis = Long.parseLong(fraction);
            // Pads the fraction to three digits: "5" becomes 500 and "05" becomes 50.
            for (int i = fraction.length(); i < 3; i++) {
                millis *= 10;
            }
        }
        // For example, [01:02.5] gives 60000 + 2000 + 500 = 62500.
        return minutes * 60000 + seconds * 1000 + millis;
    }

    /** 16sp for the other lines and the notice, 18sp for the current line. */
    public void setTextSize() {
        // scaledDensity includes the user's font-size setting, so the sizes follow it like sp
        // units.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextSize(16 * scaledDensity);
        currentPaint.setTextSize(18 * scaledDensity);
        invalidate();
    }

    /** The y, in pixels from the view's top, of the current line. */
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        invalidate();
    }

    /**
     * Makes the last line whose time is at most millis the current one and redraws when that
     * changes. Uses postInvalidate, so it may be called off the UI thread.
     */
    public void updateTime(long millis) {
        // A local copy of the reference, so a list that readLrc swaps in meanwhile is not mixed
        // with the old one.
        List<LrcLine> current = lines;
        int index = 0;
        for (int i = 0; i < current.size(); i++) {
            // lines is sorted, so the scan stops at the first later line: for times [1000, 5000,
            // 9000], 6000 gives index 1 and 500 gives 0, so the first line is highlighted even
            // before it starts.
            if (current.get(i).time <= millis) {
                index = i;
            } else {
                break;
            }
        }
        // Only a change of line triggers a redraw, so calling this on every progress tick costs
        // little drawing.
        if (index != currentLine) {
            currentLine = index;
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LrcLine> drawn = lines;
        float centerX = getWidth() / 2f;
        if (drawn.isEmpty()) {
            canvas.drawText(noticeText, centerX, getHeight() / 2f, normalPaint);
            return;
        }
        // Clamps an index that may belong to a longer list read earlier.
        int current = Math.min(currentLine, drawn.size() - 1);
        // Lines are spaced twice the highlighted text size: at 18sp and a scaledDensity of 2, the
        // text is 36 px and lines are 72 px apart.
        float lineHeight = currentPaint.getTextSize() * 2;
        int first = Math.max(0, current - NEIGHBOURS);
        int last = Math.min(drawn.size() - 1, current + NEIGHBOURS);
        for (int i = first; i <= last; i++) {
            // y is the text baseline: the current line sits at offsetY, line current-1 one step
            // above it, and line current+2 two steps below.
            float y = offsetY + (i - current) * lineHeight;
            canvas.drawText(drawn.get(i).text, centerX, y, i == current ? currentPaint : normalPaint);
        }
    }
}
