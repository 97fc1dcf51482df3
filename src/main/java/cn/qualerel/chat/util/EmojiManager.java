/*
 * Keeps a fixed table of emoji tags and their Unicode glyphs. It turns a glyph into a drawable at
 * run time by drawing its text onto a square bitmap. Lookup by index serves an emoji panel. Lookup
 * by tag serves text rendering: MoonUtil runs PATTERN over the text, then passes each match to
 * getDrawable. Index order in EMOJIS is the only order; nothing sorts or deduplicates it.
 */
package cn.qualerel.chat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.regex.Pattern;

/**
 * The chat emoji set. An emoji travels in message text as its tag, e.g. "[微笑]"; the panel and
 * MoonUtil show it as a drawable made from its Unicode glyph, so no image files are needed.
 */
public class EmojiManager {

    /** Tag and glyph of each emoji, in panel order. */
    private static final String[][] EMOJIS = {
            {"[微笑]", "\uD83D\uDE0A"}, {"[大笑]", "\uD83D\uDE04"}, {"[笑哭]", "\uD83D\uDE02"},
            {"[眨眼]", "\uD83D\uDE09"}, {"[色]", "\uD83D\uDE0D"}, {"[飞吻]", "\uD83D\uDE18"},
            {"[调皮]", "\uD83D\uDE1C"}, {"[酷]", "\uD83D\uDE0E"}, {"[得意]", "\uD83D\uDE0F"},
            {"[无语]", "\uD83D\uDE12"}, {"[失落]", "\uD83D\uDE14"}, {"[流泪]", "\uD83D\uDE22"},
            {"[大哭]", "\uD83D\uDE2D"}, {"[发怒]", "\uD83D\uDE21"}, {"[惊恐]", "\uD83D\uDE31"},
            {"[脸红]", "\uD83D\uDE33"}, {"[睡觉]", "\uD83D\uDE34"}, {"[口罩]", "\uD83D\uDE37"},
            {"[天使]", "\uD83D\uDE07"}, {"[恶魔]", "\uD83D\uDE08"}, {"[赞]", "\uD83D\uDC4D"},
            {"[踩]", "\uD83D\uDC4E"}, {"[鼓掌]", "\uD83D\uDC4F"}, {"[拜托]", "\uD83D\uDE4F"},
            {"[加油]", "\uD83D\uDCAA"}, {"[胜利]", "\u270C"}, {"[好的]", "\uD83D\uDC4C"},
            {"[再见]", "\uD83D\uDC4B"}, {"[爱心]", "\u2764"}, {"[心碎]", "\uD83D\uDC94"},
            {"[玫瑰]", "\uD83C\uDF39"}, {"[蛋糕]", "\uD83C\uDF82"}, {"[庆祝]", "\uD83C\uDF89"},
            {"[咖啡]", "\u2615"}, {"[啤酒]", "\uD83C\uDF7A"}, {"[太阳]", "\uD83C\uDF1E"},
            {"[月亮]", "\uD83C\uDF19"}, {"[星星]", "\u2B50"}, {"[火]", "\uD83D\uDD25"},
            {"[满分]", "\uD83D\uDCAF"}
    };

    /** Matches anything written like a tag; MoonUtil keeps the text of tags not in the set. */
    private static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /** Side of the drawn emoji bitmap in dp. */
    private static final int SIZE_DP = 32;

    /**
     * The valid indexes for the other methods are 0 to this count minus one.
     */
    public static int getDisplayCount() {
        return EMOJIS.length;
    }

    /**
     * @return the tag of the emoji at index, or null past the end of the set
     */
    public static String getDisplayText(int index) {
        // Also returns null for negative indexes.
        return (index >= 0 && index < EMOJIS.length) ? EMOJIS[index][0] : null;
    }

    public static Drawable getDisplayDrawable(Context context, int index) {
        if (index < 0 || index >= EMOJIS.length) {
            return null;
        }
        // The side in pixels depends on screen density. For example, 32 dp at density 2 gives a 64
        // by 64 bitmap.
        int size = PhoneUtils.dp2px(context, SIZE_DP);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size is 80% of the side, which leaves a margin so the glyph's outline is not
        // clipped at the bitmap edges.
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centers the glyph vertically: the baseline sits half the glyph height below the middle.
        float baseline = size / 2f - (metrics.ascent + metrics.descent) / 2f;
        // Paint.Align.CENTER with x at size / 2 centers the glyph horizontally, to match the
        // vertical centering above.
        new Canvas(bitmap).drawText(EMOJIS[index][1], size / 2f, baseline, paint);
        // Every call draws a new bitmap; no drawable is cached or shared between calls.
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * @return the drawable of the emoji whose tag is text, or null if text is no tag of the set
     */
    public static Drawable getDrawable(Context context, String text) {
        // Linear scan with an exact, case-sensitive match, so "[ 微笑]" with a space is not found.
        for (int i = 0; i < EMOJIS.length; i++) {
            if (EMOJIS[i][0].equals(text)) {
                return getDisplayDrawable(context, i);
            }
        }
        return null;
    }

    /**
     * The pattern finds any bracket pair with at least one non-bracket character inside. "[]"
     * never matches, and in "[[微笑]" only "[微笑]" matches.
     */
    public static Pattern getPattern() {
        return PATTERN;
    }
}
