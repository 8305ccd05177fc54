/*
 * TextView that draws its own text, spreading the characters of each wrapped line across the view
 * width. onDraw walks the lines TextView already laid out and justifies each line except the last,
 * an empty one or one ending in a newline; those are drawn plainly from x = 0. A two-space indent
 * keeps its natural width before the remaining characters are spaced.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

    private int lineY;
    private int viewWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = this.getMeasuredWidth();
        // The cast needs the text to be a plain String; styled text throws ClassCastException
        // here.
        String text = (String) this.getText();

        lineY = 0;
        // The first baseline sits one text size below the top, and each line then moves down by
        // getLineHeight.
        lineY += this.getTextSize();

        Layout layout = this.getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            if (i < layout.getLineCount() - 1 && needsJustify(line)) {
                drawJustifiedLine(canvas, lineStart, line, width);
            } else {
                canvas.drawText(line, 0, lineY, paint);
            }
            lineY += this.getLineHeight();
        }
    }

    private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float width) {
        float startX = 0;
        if (isIndented(lineStart, line)) {
            String removeIndenting = "  ";
            canvas.drawText(removeIndenting, 0, lineY, getPaint());
            startX += StaticLayout.getDesiredWidth(removeIndenting, getPaint());
            line = line.substring(2);
        }
        // Leftover width per character, minus 1 px: view 500, text 440, 20 chars gives 60 / 20 - 1
        // = 2 px after each character.
        float textInterval = (viewWidth - width) / line.length() - 1;
        for (int index = 0; index < line.length(); index++) {
            String c = String.valueOf(line.charAt(index));
            float currtenWidth = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, startX, lineY, getPaint());
            startX += currtenWidth + textInterval;
        }
    }

    private boolean isIndented(int lineStart, String line) {
        // 32 is a space: two leading spaces on a line longer than three characters.
        return line.length() > 3 && line.charAt(0) == 32 && line.charAt(1) == 32;
    }

    private boolean needsJustify(String line) {
        // 10 is a newline, so a line that ends a paragraph is not stretched.
        if (line.length() == 0 || line.charAt(line.length() - 1) == 10)
            return false;

        return true;
    }
}
