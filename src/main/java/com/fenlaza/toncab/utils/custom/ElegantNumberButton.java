/*
 * Provides a stepper control: a counter text between minus and plus buttons, inflated from
 * layout_enb and styled from XML attributes read in initView. Each button tap parses the shown
 * number, steps it by one and passes it to setNumber. setNumber clamps the value into the range
 * initialNumber to finalNumber and updates the text. With notification on, the click listener
 * fires on every tap, and the value-change listener fires only when the clamped value differs from
 * the previous one. currentNumber and lastNumber are the state that setNumber and callListener
 * share.
 */
package com.fenlaza.toncab.utils.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.Utils;

public class ElegantNumberButton extends RelativeLayout {

    public TextView addBtn;
    public TextView subtractBtn;
    private Context context;
    private TextView TextView;
    private OnValueChangeListener mOnValueChangeListener;

    /**
     * Lower and upper bounds of the counter; setNumber clamps to them, and initialNumber is also
     * the starting value.
     */
    private int initialNumber;
    private int finalNumber;
    private int currentNumber;
    /**
     * Value before the most recent setNumber call, passed as oldValue to the value-change
     * listener.
     */
    private int lastNumber;
    private OnClickListener mListener;
    private AttributeSet attrs;
    private int styleAttr;


    public ElegantNumberButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();

    }

    public ElegantNumberButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = defStyle;
        initView();

    }

    private void initView() {

        inflate(context, R.layout.layout_enb, this);

        final Resources res = getResources();
        int defaultColor = 0;
        int defaultTextColor = 0;
        int defaultTextColorPlus = 0;
        int defaultTextColorMinus = 0;

        int defaultColorPlus = 0;
        int defaultColorMinus = 0;

        Drawable defaultDrawablePlus = null;
        Drawable defaultDrawableMinus = null;

        {
            defaultColor = res.getColor(R.color.white_new);
            defaultTextColor = res.getColor(R.color.text_color_black_new);
            defaultTextColorPlus = res.getColor(R.color.plus_text);
            defaultTextColorMinus = res.getColor(R.color.minus_text);
            defaultColorPlus = res.getColor(R.color.plus_bg);
            defaultColorMinus = res.getColor(R.color.minus_bg);
            defaultDrawablePlus = res.getDrawable(R.drawable.background_plus);
            defaultDrawableMinus = res.getDrawable(R.drawable.background_minus);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ElegantNumberButton, styleAttr, 0);

        // Values are read by position within R.styleable.ElegantNumberButton; with nothing set,
        // the range is 0 through Integer.MAX_VALUE (0x7FFFFFFF).
        initialNumber = typedArray.getInt(6, 0);
        finalNumber = typedArray.getInt(5, 0x7FFFFFFF);
        // Read as an integer and applied below as sp to all three texts; the default is 24.
        float textSize = typedArray.getInt(10, 24);
        int color = typedArray.getColor(0, defaultColor);
        int colorPlus = typedArray.getColor(2, defaultColorPlus);
        int colorMinus = typedArray.getColor(1, defaultColorMinus);
        int textColor = typedArray.getColor(7, defaultTextColor);

        // Side length in dp for both buttons, default 28, converted to pixels with Utils.dpToPx.
        int buttonSize = typedArray.getInt(4, 28);

        subtractBtn = (TextView) findViewById(R.id.subtract_btn);
        addBtn = (TextView) findViewById(R.id.add_btn);

        ViewGroup.LayoutParams params = addBtn.getLayoutParams();
        params.height = Utils.dpToPx(buttonSize, context);
        params.width = Utils.dpToPx(buttonSize, context);

        params = subtractBtn.getLayoutParams();
        params.height = Utils.dpToPx(buttonSize, context);
        params.width = Utils.dpToPx(buttonSize, context);

        TextView = (TextView) findViewById(R.id.number_counter);

        CardView mLayout = (CardView) findViewById(R.id.layout);

        // The plus and minus text colors always come from resources; only the counter's text color
        // is read from attributes.
        subtractBtn.setTextColor(defaultTextColorMinus);
        addBtn.setTextColor(defaultTextColorPlus);
        TextView.setTextColor(textColor);
        subtractBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        addBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mLayout.setCardBackgroundColor(color);

        // Tints the plus drawable with colorPlus, read from the attributes or from the plus_bg
        // resource.
        defaultDrawablePlus.setColorFilter(new PorterDuffColorFilter(colorPlus, PorterDuff.Mode.SRC));
        addBtn.setBackground(defaultDrawablePlus);

        defaultDrawableMinus.setColorFilter(new PorterDuffColorFilter(colorMinus, PorterDuff.Mode.SRC));
        subtractBtn.setBackground(defaultDrawableMinus);

        TextView.setText(String.valueOf(initialNumber));
        currentNumber = initialNumber;
        lastNumber = initialNumber;

        subtractBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                // The value is re-read from the displayed text, so a tap at the lower bound
                // produces a number below it, which setNumber then clamps back.
                int num = Integer.valueOf(TextView.getText().toString());
                setNumber(String.valueOf(--num), true);
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                int num = Integer.valueOf(TextView.getText().toString());
                setNumber(String.valueOf(++num), true);
            }
        });
        typedArray.recycle();
    }

    private void callListener(View view) {
        if (mListener != null) {
            mListener.onClick(view);
        }

        // After a clamped tap, lastNumber equals currentNumber, so only mListener hears it and the
        // value-change listener is skipped.
        if (mOnValueChangeListener != null && lastNumber != currentNumber) {
            mOnValueChangeListener.onValueChange(this, lastNumber, currentNumber);
        }
    }

    public String getNumber() {
        return String.valueOf(currentNumber);
    }

    /**
     * Parses the string, so non-numeric text throws NumberFormatException. With range 0 to 5 and 5
     * shown, a plus tap passes "6": lastNumber becomes 5, currentNumber 6, then clamped to 5. The
     * bounds are not checked against each other; if initialNumber exceeds finalNumber, the second
     * check wins.
     */
    public void setNumber(String number) {
        this.lastNumber = currentNumber;
        this.currentNumber = Integer.parseInt(number);
        if (currentNumber > finalNumber)
            currentNumber = finalNumber;
        if (currentNumber < initialNumber)
            currentNumber = initialNumber;

        TextView.setText(String.valueOf(currentNumber));
    }

    public void setNumber(String number, boolean notifyListener) {
        // Listeners run only after the value is stored and clamped, so getNumber already returns
        // the final number inside them.
        setNumber(number);
        if (notifyListener)
            callListener(this);
    }

    /**
     * Takes the nested OnClickListener type, so it overloads View.setOnClickListener rather than
     * replacing it; the listener is called from callListener after each button tap.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mListener = onClickListener;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.mOnValueChangeListener = onValueChangeListener;
    }

    /**
     * Only stores the bounds; the shown value is not re-clamped until the next setNumber call.
     */
    public void setRange(Integer startingNumber, Integer endingNumber) {
        this.initialNumber = startingNumber;
        this.finalNumber = endingNumber;
    }

    public void updateColors(int backgroundColor, int textColor)
    {
        // Flat background colors replace the tinted drawables set in initView.
        TextView.setBackgroundColor(backgroundColor);
        addBtn.setBackgroundColor(backgroundColor);
        subtractBtn.setBackgroundColor(backgroundColor);
        TextView.setTextColor(textColor);
        addBtn.setTextColor(textColor);
        subtractBtn.setTextColor(textColor);
    }

    public void updateTextSize(int unit, float textSize)
    {
        TextView.setTextSize(unit, textSize);
        addBtn.setTextSize(unit, textSize);
        subtractBtn.setTextSize(unit, textSize);
    }

    public interface OnValueChangeListener {
        void onValueChange(ElegantNumberButton view, int oldValue, int newValue);
    }

    @FunctionalInterface
    public interface OnClickListener {
        void onClick(View view);
    }
}
