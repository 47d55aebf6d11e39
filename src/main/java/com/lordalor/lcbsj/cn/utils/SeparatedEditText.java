/*
 * Draws an EditText's text itself, as maxLength separate boxes. The constructor reads the styled
 * attributes, caps the length with a LengthFilter and hides the platform background and cursor.
 * onDraw then paints each box, a character or dot in the filled ones, and a blinking bar in the
 * first empty one. The blink runnable flips cursorOn and posts itself again every cursorDuration
 * milliseconds, from attachment until detachment; restartBlink restarts that cycle. onTextChanged
 * clears the error flag that showError sets.
 */
package com.lordalor.lcbsj.cn.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.lordalor.lcbsj.cn.R;

/**
 * A code entry drawn as one box per character up to maxLength (hollow, solid or underline boxes).
 * Typing always goes to the end; the listener hears every change and the moment all boxes are full.
 */
public class SeparatedEditText extends EditText {

    /**
     * Told of every change of the text, and once more when every box is filled.
     */
    public interface TextChangedListener {
        void textChanged(CharSequence changeText);

        void textCompleted(CharSequence text);
    }

    /**
     * separateType is compared with these values; any other value falls to onDraw's last branch
     * and is drawn hollow.
     */
    private static final int TYPE_HOLLOW = 1;
    private static final int TYPE_SOLID = 2;
    private static final int TYPE_UNDERLINE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * The constructor keeps this at least 1, so onDraw never divides by zero.
     */
    private int maxLength = 6;
    private int separateType = TYPE_HOLLOW;
    private float blockSpacing;
    private float corner;
    private float borderWidth;
    private int borderColor = 0xFFCCCCCC;
    private int blockColor = 0xFFF2F2F2;
    private int textColor = 0xFF333333;
    private int cursorColor = 0xFF333333;
    private float cursorWidth;
    private int cursorDuration = 500;
    private int errorColor = 0xFFE53935;
    private int highlightColor = 0xFF3F8CFF;
    private boolean highLightEnable = true;
    private boolean password;
    private boolean showCursor = true;
    /**
     * This is the blink phase; onDraw shows the bar only while it is true, and restartBlink sets
     * it back to true.
     */
    private boolean cursorOn = true;
    private boolean error;
    private TextChangedListener listener;

    /**
     * The runnable posts itself again, so a single post keeps it going until removeCallbacks.
     * restartBlink removes it first, so two cycles never run at once and blink twice as fast.
     */
    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            cursorOn = !cursorOn;
            invalidate();
            postDelayed(this, cursorDuration);
        }
    };

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These dp defaults serve as fallbacks for the attributes read below.
        blockSpacing = dp(8);
        corner = dp(4);
        borderWidth = dp(1);
        cursorWidth = dp(2);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeparatedEditText);
        maxLength = Math.max(1, a.getInt(R.styleable.SeparatedEditText_maxLength, maxLength));
        separateType = a.getInt(R.styleable.SeparatedEditText_separateType, separateType);
        blockSpacing = a.getDimension(R.styleable.SeparatedEditText_blockSpacing, blockSpacing);
        corner = a.getDimension(R.styleable.SeparatedEditText_corner, corner);
        borderWidth = a.getDimension(R.styleable.SeparatedEditText_borderWidth, borderWidth);
        borderColor = a.getColor(R.styleable.SeparatedEditText_borderColor, borderColor);
        blockColor = a.getColor(R.styleable.SeparatedEditText_blockColor, blockColor);
        textColor = a.getColor(R.styleable.SeparatedEditText_textColor, textColor);
        cursorColor = a.getColor(R.styleable.SeparatedEditText_cursorColor, cursorColor);
        cursorWidth = a.getDimension(R.styleable.SeparatedEditText_cursorWidth, cursorWidth);
        // cursorDuration is kept at 100 ms or more.
        cursorDuration = Math.max(100, a.getInt(R.styleable.SeparatedEditText_cursorDuration, cursorDuration));
        errorColor = a.getColor(R.styleable.SeparatedEditText_errorColor, errorColor);
        highlightColor = a.getColor(R.styleable.SeparatedEditText_highlightColor, highlightColor);
        highLightEnable = a.getBoolean(R.styleable.SeparatedEditText_highLightEnable, highLightEnable);
        password = a.getBoolean(R.styleable.SeparatedEditText_password, password);
        showCursor = a.getBoolean(R.styleable.SeparatedEditText_showCursor, showCursor);
        a.recycle();

        // setFilters replaces any filters set earlier. The text then never outgrows the boxes, so
        // onDraw's loop covers every character.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setBackground(null);
        // onDraw draws its own bar instead of the platform cursor.
        setCursorVisible(false);
        setLongClickable(false);
    }

    public void setShowCursor(boolean showCursor) {
        this.showCursor = showCursor;
        // The change shows at once; turning the cursor off removes the pending blink.
        restartBlink();
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Draws the boxes in the error colour until the text next changes.
     */
    public void showError() {
        error = true;
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        error = false;
        // Runs from the super constructor too, before this class has set its fields.
        if (listener != null) {
            listener.textChanged(text);
            // This fires on every change that leaves the text full, not only the first one. For
            // example, setting a new 6-character text with maxLength 6 completes again.
            if (text.length() >= maxLength) {
                listener.textCompleted(text);
            }
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The caret always stays at the end, since the boxes are filled in order.
        int end = getText() == null ? 0 : getText().length();
        if (selStart != end || selEnd != end) {
            // setSelection calls this method again, but then both ends equal end, so the loop
            // stops.
            setSelection(end);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Blinking starts on attach and stops on detach, so the runnable does not keep posting to
        // a detached view.
        restartBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(blink);
        super.onDetachedFromWindow();
    }

    private void restartBlink() {
        removeCallbacks(blink);
        cursorOn = true;
        if (showCursor) {
            postDelayed(blink, cursorDuration);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        float left = getPaddingLeft();
        // The half-border inset keeps the stroke, which is centred on the box edge, inside the
        // padding.
        float top = getPaddingTop() + borderWidth / 2;
        float bottom = getHeight() - getPaddingBottom() - borderWidth / 2;
        float inner = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, 300 px inside the padding, 8 px spacing and 6 boxes give (300 − 5·8)/6 ≈
        // 43.3 px per box.
        float boxWidth = (inner - blockSpacing * (maxLength - 1)) / maxLength;
        // The index is clamped, so a full text still highlights the last box: a length of 6 with
        // maxLength 6 gives 5.
        int current = Math.min(text.length(), maxLength - 1);

        for (int i = 0; i < maxLength; i++) {
            float x = left + i * (boxWidth + blockSpacing);
            box.set(x + borderWidth / 2, top, x + boxWidth - borderWidth / 2, bottom);
            // Error overrides the highlight, and the highlight shows only while the view has
            // focus.
            int lineColor = error ? errorColor
                    : (highLightEnable && i == current && isFocused() ? highlightColor : borderColor);
            // The stroke width is set again for each box, because the cursor branch changes it to
            // cursorWidth.
            paint.setStrokeWidth(borderWidth);
            if (separateType == TYPE_SOLID) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(error ? errorColor : blockColor);
                canvas.drawRoundRect(box, corner, corner, paint);
                // Solid boxes get an outline only in error or highlight colour. If highlightColor
                // equals borderColor, no outline is drawn.
                if (lineColor != borderColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(lineColor);
                    canvas.drawRoundRect(box, corner, corner, paint);
                }
            } else if (separateType == TYPE_UNDERLINE) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(lineColor);
                // drawLine uses the stroke width whatever the style, so the underline is
                // borderWidth thick.
                canvas.drawLine(box.left, box.bottom, box.right, box.bottom, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(lineColor);
                canvas.drawRoundRect(box, corner, corner, paint);
            }

            if (i < text.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(textColor);
                if (password) {
                    // The dot's radius is one eighth of the box's smaller side.
                    canvas.drawCircle(box.centerX(), box.centerY(), Math.min(boxWidth, bottom - top) / 8, paint);
                } else {
                    paint.setTextSize(getTextSize());
                    paint.setTextAlign(Paint.Align.CENTER);
                    Paint.FontMetrics fm = paint.getFontMetrics();
                    // ascent is negative and descent positive, so this centres the glyphs
                    // vertically. For example, ascent −30 and descent 8 put the baseline 11 px
                    // below the centre.
                    float baseline = box.centerY() - (fm.ascent + fm.descent) / 2;
                    canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, paint);
                }
            } else if (i == text.length() && showCursor && cursorOn && isFocused()) {
                // The bar is half the box height, centred in the box.
                float h = (bottom - top) / 2;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(cursorColor);
                paint.setStrokeWidth(cursorWidth);
                canvas.drawLine(box.centerX(), box.centerY() - h / 2, box.centerX(), box.centerY() + h / 2, paint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
