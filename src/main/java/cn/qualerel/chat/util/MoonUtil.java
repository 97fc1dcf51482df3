/*
 * Renders message text with its emoji tags shown as inline images. Every tag that EmojiManager's
 * pattern finds is turned into an image span; text that does not match is left as it is.
 */
package cn.qualerel.chat.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;

/**
 * Shows message text with its emoji tags as images.
 */
public class MoonUtil {

    /**
     * Sets value on textView, each emoji tag replaced by its drawable sized to the text.
     *
     * @param align ImageSpan alignment, 0 is {@link ImageSpan#ALIGN_BOTTOM}
     */
    public static void identifyFaceExpression(Context context, TextView textView, String value, int align) {
        // A null value is shown as empty text rather than failing.
        SpannableString spannable = new SpannableString(value == null ? "" : value);
        // Emoji are drawn 30% larger than the text. For example, a text size of 40 px gives 52 by
        // 52 px images.
        int size = (int) (textView.getTextSize() * 1.3f);
        Matcher matcher = EmojiManager.getPattern().matcher(spannable);
        while (matcher.find()) {
            Drawable drawable = EmojiManager.getDrawable(context, matcher.group());
            if (drawable != null) {
                // ImageSpan draws the drawable at its bounds, so setting them here sizes every
                // emoji to match the text, whatever the bitmap's own size.
                drawable.setBounds(0, 0, size, size);
                // The exclusive flags stop text typed next to the emoji from being pulled into the
                // span.
                spannable.setSpan(new ImageSpan(drawable, align), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // A new spannable is built on every call, so any earlier spans on the view are replaced.
        textView.setText(spannable);
    }
}
