/*
 * Builds styled text piece by piece. append marks where the new piece starts, and every style
 * setter spans from that mark to the current end, so styles always land on the latest piece and
 * several setters can stack on it. create returns the live builder itself, not a snapshot.
 */
package cn.lannenia.weather.common.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpannableTextBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the most recent append; it is 0 before any append, so setters called then
     * span an empty range.
     */
    private int start;

    public SpannableTextBuilder append(CharSequence text) {
        // A null piece is appended as empty text, so setters after it span nothing.
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpannableTextBuilder setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpannableTextBuilder setClickableSpan(ClickableSpan span) {
        return span(span);
    }

    /** @param dip whether size is in dp (else px) */
    public SpannableTextBuilder setAbsoluteSize(int size, boolean dip) {
        return span(new AbsoluteSizeSpan(size, dip));
    }

    public SpannableTextBuilder setTypeface(Typeface typeface) {
        return typeface == null ? this : span(new TypefaceSpan(typeface));
    }

    public SpannableTextBuilder bold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private SpannableTextBuilder span(Object span) {
        // Example: append("26") then append("°C") leaves start at 2 and length at 4, so a colour
        // set now covers only "°C". EXCLUSIVE_EXCLUSIVE keeps later appends out of the span.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Draws a piece in a given font. */
    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        /**
         * Setting the font for measuring as well as drawing keeps the laid-out width in step with
         * the drawn glyphs.
         */
        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
