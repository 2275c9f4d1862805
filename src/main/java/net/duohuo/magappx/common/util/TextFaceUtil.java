package net.duohuo.magappx.common.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFaceUtil {

    /**
     * Needs at least one character that is neither # nor a newline between the marks, so "##" and
     * a topic broken across lines do not match.
     */
    private static final Pattern TOPIC = Pattern.compile("#[^#\\n]+#");

    private static final int LINK_COLOR = Color.parseColor("#4a90e2");

    /** Drops the {@code <a ...>} and {@code </a>} tags and keeps the text between them. */
    public static String removeALabel(String content) {
        return content.replaceAll("<a[^>]*>|</a>", "");
    }

    /** Shows each #topic# in the link colour. */
    public static CharSequence parseTopicLink(String content) {
        SpannableString text = new SpannableString(content);
        Matcher matcher = TOPIC.matcher(content);
        while (matcher.find()) {
            // Each match gets its own span; the exclusive ends keep text typed at the edges
            // uncoloured.
            text.setSpan(new ForegroundColorSpan(LINK_COLOR), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
