/*
 * Builds one spannable text from a list of CommentInfo and turns taps on it into listener calls.
 * setData copies the list, and each colour, word or limit setter stores its value and calls
 * render, which rebuilds the whole text from scratch, so setters may come in any order. render
 * wraps each name in a ColorSpan, and the reply word and the comment in a LineSpan that carries
 * the comment's position. onTouchEvent finds the span under a finger lift and calls its onClick,
 * or onOtherClick when no span is hit.
 */
package com.lordalor.lcbsj.cn.ui.discover.utils;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a post, one line each: "nick: comment", or "nick 回复 tonick: comment" for a
 * reply. Names are coloured; a tap on a name, on the rest of a line, or beside the text goes to
 * the listener.
 */
public class CommentListTextView extends TextView {

    /**
     * One comment; index is its position in the post's reply list.
     */
    public static class CommentInfo {
        private String id;
        private String comment;
        private String nickname;
        private String tonickname;
        /**
         * index is only stored and returned by getIndex. The listener's position comes from the
         * place in setData's list instead, so the two can differ.
         */
        private int index;

        /**
         * Each setter returns this, so a comment can be built in one chain, e.g. new
         * CommentInfo().setNickname("a").setTonickname("b").setComment("hi").
         */
        public CommentInfo setID(String id) {
            this.id = id;
            return this;
        }

        public CommentInfo setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public CommentInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * A null or empty tonickname makes the line a plain comment, with no reply word and no
         * second name.
         */
        public CommentInfo setTonickname(String tonickname) {
            this.tonickname = tonickname;
            return this;
        }

        public CommentInfo setIndex(int index) {
            this.index = index;
            return this;
        }

        public int getIndex() {
            return index;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTonickname() {
            return tonickname;
        }
    }

    /**
     * position is the comment's place in the list given to setData.
     */
    public interface onCommentListener {
        /**
         * mInfo is the same object that was in setData's list, not a copy.
         */
        void onNickNameClick(int position, CommentInfo mInfo);

        void onToNickNameClick(int position, CommentInfo mInfo);

        void onCommentItemClick(int position, CommentInfo mInfo);

        /**
         * Called when a finger lift hits no span, for example to the left or right of a line's
         * text.
         */
        void onOtherClick();
    }

    private final List<CommentInfo> infos = new ArrayList<>();
    /**
     * At 0, every comment is shown.
     */
    private int maxlines = 0;
    private int nameColor = 0xFF626882;
    private int commentColor = 0xFF333333;
    /**
     * render pads this word with a space on each side, giving "a 回复 b: hi".
     */
    private String talkStr = "回复";
    private int talkColor = 0xFF333333;
    private onCommentListener listener;

    public CommentListTextView(Context context) {
        super(context);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The most comments shown; 0 or less shows them all.
     */
    public int getMaxlines() {
        return maxlines;
    }

    public void setMaxlines(int maxlines) {
        this.maxlines = maxlines;
        render();
    }

    public int getCommentColor() {
        return commentColor;
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
        render();
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
        render();
    }

    /**
     * The word between the two names of a reply.
     */
    public void setTalkStr(String talkStr) {
        // With null the word becomes empty, so a reply reads "a  b: hi", with two spaces.
        this.talkStr = talkStr == null ? "" : talkStr;
        render();
    }

    public void setTalkColor(int talkColor) {
        this.talkColor = talkColor;
        render();
    }

    /**
     * The list is copied, so later changes to data show only after another setData. The
     * CommentInfo objects themselves are shared.
     */
    public void setData(List<CommentInfo> data) {
        infos.clear();
        if (data != null) {
            infos.addAll(data);
        }
        render();
    }

    /**
     * No re-render is needed, because the spans read the listener field at tap time, so a new
     * listener also applies to text already shown.
     */
    public void setonCommentListener(onCommentListener listener) {
        this.listener = listener;
    }

    private void render() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Examples: maxlines 3 with 5 comments shows 3, maxlines 0 with 5 shows 5, and maxlines 10
        // with 5 shows 5.
        int count = maxlines > 0 ? Math.min(maxlines, infos.size()) : infos.size();
        for (int i = 0; i < count; i++) {
            // Each span captures its own final copies, so a click reports that line's comment and
            // not the last one in the loop.
            final int position = i;
            final CommentInfo info = infos.get(i);
            // A newline goes only between comments, so the text never ends with one.
            if (i > 0) {
                text.append("\n");
            }
            int lineStart = text.length();
            append(text, info.nickname, new ColorSpan(nameColor) {
                @Override
                public void onClick(View widget) {
                    if (listener != null) listener.onNickNameClick(position, info);
                }
            });
            if (info.tonickname != null && !info.tonickname.isEmpty()) {
                append(text, " " + talkStr + " ", new LineSpan(talkColor, position, info));
                append(text, info.tonickname, new ColorSpan(nameColor) {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) listener.onToNickNameClick(position, info);
                    }
                });
            }
            // The colon and the comment share one LineSpan, so a tap on either is an item click. A
            // null comment still leaves ": ".
            append(text, ": " + (info.comment == null ? "" : info.comment), new LineSpan(commentColor, position, info));
            if (text.length() == lineStart) {
                text.append(" ");
            }
        }
        setText(text);
    }

    /**
     * Null or empty parts add nothing and get no span. A null nickname, for example, makes the
     * line start at ": hi".
     */
    private static void append(SpannableStringBuilder text, String part, ClickableSpan span) {
        if (part == null || part.isEmpty()) return;
        int start = text.length();
        text.append(part);
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A tap is handed to the span under it; a tap beside the text is an other-click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first layout, or when plain text was set directly, TextView's own touch
        // handling is used.
        CharSequence text = getText();
        Layout layout = getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // Consuming the down is what lets this view receive the matching up. Returning false would
        // end the gesture here.
        if (action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            // Moves the touch point into layout coordinates by taking off the padding and adding
            // the scroll.
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan hit = null;
            // getOffsetForHorizontal gives the nearest offset even past the end of a line. This
            // bound stops a tap to the right of a short line from landing on its last span.
            if (x >= layout.getLineLeft(line) && x <= layout.getLineRight(line)) {
                Spanned spanned = (Spanned) text;
                for (ClickableSpan span : spanned.getSpans(offset, offset, ClickableSpan.class)) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    // getSpans also returns a span that ends exactly at offset. The half-open
                    // check drops it. With name "ab" at 0–2 and ": c" at 2–5, offset 2 goes to the
                    // comment and not to the name.
                    if (start <= offset && offset < end) {
                        hit = span;
                        break;
                    }
                }
            }
            if (hit != null) {
                hit.onClick(this);
            } else if (listener != null) {
                listener.onOtherClick();
            }
            // The up is consumed whether or not a span was hit, so TextView's own click handling
            // never sees it.
            return true;
        }
        // Moves, cancels and other actions still reach TextView.
        return super.onTouchEvent(event);
    }

    /**
     * Coloured, not underlined, text that reacts to a tap.
     */
    private abstract static class ColorSpan extends ClickableSpan {
        private final int color;

        ColorSpan(int color) {
            this.color = color;
        }

        /**
         * Because super is not called, ClickableSpan's default link colour and underline are
         * replaced by the span's own colour and no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    /**
     * The non-name parts of a line: a tap is a click on the whole comment.
     */
    private class LineSpan extends ColorSpan {
        /**
         * LineSpan is an inner class, so onClick reads the view's current listener; position is
         * the place in setData's list.
         */
        private final int position;
        private final CommentInfo info;

        LineSpan(int color, int position, CommentInfo info) {
            super(color);
            this.position = position;
            this.info = info;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) listener.onCommentItemClick(position, info);
        }
    }
}
