/*
 * Rebuilds its whole text from a held copy of the liker list and three display settings. Each
 * setter stores its value and then calls render, so after any setter the text matches the latest
 * data, colour, separator and icon bounds. render puts an image span for the icon first, then each
 * nickname in its own colour span, with the separator between names.
 */
package com.lordalor.lcbsj.cn.utils.praise;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lordalor.lcbsj.cn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The likes of a post: a like icon, then the likers' names joined by the middle string.
 */
public class PraiseTextView extends TextView {

    /**
     * One liker.
     */
    public static class PraiseInfo {
        private String id;
        private String nickname;
        private String logo;

        public PraiseInfo setId(String id) {
            this.id = id;
            return this;
        }

        public PraiseInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public PraiseInfo setLogo(String logo) {
            this.logo = logo;
            return this;
        }
    }

    /**
     * Owned by the view: setData copies the caller's items into it, so later changes to the
     * caller's list do not show until setData is called again.
     */
    private final List<PraiseInfo> infos = new ArrayList<>();
    /**
     * Opaque ARGB colour. Only the nicknames get it; the separators keep the TextView's own text
     * colour.
     */
    private int nameTextColor = 0xFF626882;
    private String middleStr = ",";
    /**
     * Pixel bounds, a 40 by 40 square by default. setIconSize copies the given Rect, so the caller
     * may keep changing their own.
     */
    private Rect iconSize = new Rect(0, 0, 40, 40);

    public PraiseTextView(Context context) {
        super(context);
    }

    public PraiseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<PraiseInfo> data) {
        infos.clear();
        if (data != null) {
            infos.addAll(data);
        }
        render();
    }

    public void setNameTextColor(int color) {
        nameTextColor = color;
        render();
    }

    public void setMiddleStr(String middleStr) {
        this.middleStr = middleStr == null ? "" : middleStr;
        render();
    }

    /**
     * The bounds of the like icon.
     */
    public void setIconSize(Rect iconSize) {
        this.iconSize = new Rect(iconSize);
        render();
    }

    private void render() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // The drawable is loaded anew on each render. If it is null, the text starts straight with
        // the names.
        Drawable icon = getResources().getDrawable(R.mipmap.icon_dianzan, getContext().getTheme());
        if (icon != null) {
            icon.setBounds(iconSize);
            // The single space is a placeholder that the ImageSpan draws over; the plain space
            // after it keeps the first name off the icon.
            text.append(" ", new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(" ");
        }
        for (int i = 0; i < infos.size(); i++) {
            if (i > 0) {
                text.append(middleStr);
            }
            // A null nickname shows as an empty name, but its separator is still added: names A,
            // null and B give "A,,B".
            String name = infos.get(i).nickname == null ? "" : infos.get(i).nickname;
            text.append(name, new ForegroundColorSpan(nameTextColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
