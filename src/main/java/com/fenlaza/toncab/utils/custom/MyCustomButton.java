/*
 * Builds a tappable card with a main label, an optional description line and an icon, whose look
 * comes from XML attributes or setters. The constructors that take attributes copy them into
 * fields through setAttrs. init inflates the binding and wires taps on the inner views to the two
 * nested listener interfaces, and onFinishInflate then pushes the stored fields onto the views.
 * Each setter updates both its field and the matching view, so the getters return what was last
 * applied. Some fields hold color values and others resource ids, and each setter expects the same
 * kind its field holds.
 */
package com.fenlaza.toncab.utils.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.ViewMyCustomButtonBinding;
import com.fenlaza.toncab.utils.Utils;

public class MyCustomButton extends ConstraintLayout {
    private static final String TAG = MyCustomButton.class.getSimpleName();

    /**
     * These defaults apply when an attribute is absent; field initializers run before the
     * constructor body, so setAttrs sees them.
     */
    private CharSequence btnText = "", btnDescText = "";
    /**
     * Both hold resource ids, not colors, because they are applied with setBackgroundResource.
     */
    private int iconBgColorResourceId = R.color.colorAccent, bgColorInt = R.color.theme;
    /**
     * textColorInt, textDescColorInt and iconTintColorInt hold color values, while iconDrawableInt
     * is a drawable resource id.
     */
    private int textColorInt, textDescColorInt, iconTintColorInt, iconDrawableInt = R.drawable.ic_info_tip;
    /**
     * Sizes are in pixels and applied with COMPLEX_UNIT_PX; Utils.spToPx turns the 18 and 12 sp
     * defaults into pixels.
     */
    private float btnRadius = 0f, textSize = Utils.spToPx(18f), descTextSize = Utils.spToPx(12f);
    /**
     * 1 places the icon at the start; any other value, including this default of 2, places it at
     * the end.
     */
    private int iconPosition = 2;
    private boolean showInfoIcon = false;
    private OnLayoutClickListener layoutClickListener = null;
    private OnInfoClickListener infoClickListener = null;
    private ViewMyCustomButtonBinding binding;
    private Context context;

    public MyCustomButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MyCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // setAttrs runs before init, so the fields hold attribute values before the views exist;
        // nothing reaches the views until onFinishInflate.
        setAttrs(context, attrs);
        init();
    }

    public MyCustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setAttrs(context, attrs);
        init();
    }

    private void setAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by index into R.styleable.MyCustomButton; the finally block recycles
        // the array even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyCustomButton, 0, 0);
        try {
            String btnString = a.getString(3);
            if (btnString != null) {
                btnText = btnString;
            }

            String btnDescString = a.getString(1);
            if (btnDescString != null) {
                btnDescText = btnDescString;
            }

            textColorInt = a.getColor(12, ContextCompat.getColor(context, R.color.white_new));
            textDescColorInt = a.getColor(5, ContextCompat.getColor(context, R.color.white_new));

            // getDimensionPixelSize works in whole pixels, so the float defaults are truncated to
            // int for the fallback.
            textSize = a.getDimensionPixelSize(4, (int) textSize);
            descTextSize = a.getDimensionPixelSize(6, (int) descTextSize);

            // getResourceId keeps the reference itself, so this value must be a resource, and it
            // is later used as a background resource.
            bgColorInt = a.getResourceId(0, bgColorInt);
            btnRadius = a.getDimension(2, btnRadius);

            iconDrawableInt = a.getResourceId(8, iconDrawableInt);

            iconTintColorInt = a.getColor(10, ContextCompat.getColor(context, R.color.theme));
            iconBgColorResourceId = a.getResourceId(7, R.color.colorAccent);
            iconPosition = a.getInt(9, iconPosition);
            showInfoIcon = a.getBoolean(11, showInfoIcon);
        } finally {
            a.recycle();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init() {

        // Attaches the inflated layout as children of this view; every constructor calls init, so
        // binding is set before any setter can run.
        binding = ViewMyCustomButtonBinding.inflate(LayoutInflater.from(context), this, true);

        // Taps are reported through setOnLayoutClickListener, because the listeners are wired to
        // the inner views, not to this layout.
        binding.clickableContainer.setOnClickListener(view -> {
            if (layoutClickListener != null) layoutClickListener.onClickListener();
        });

        // Icon taps go to infoClickListener with the icon view; with no listener set, the tap does
        // nothing.
        binding.ivButtonIcon.setOnClickListener(view -> {
            if (infoClickListener != null) infoClickListener.onInfoClickListener(view);
        });


    }

    /**
     * Applies every stored attribute once the children exist.
     */
    @Override
    protected void onFinishInflate() {
        // The framework calls this after inflating from XML; an instance created in code keeps the
        // layout's own values until setters are called.
        super.onFinishInflate();
        binding.tvButtonText.setText(btnText);
        binding.tvButtonText.setTextColor(textColorInt);
        binding.tvButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // setDesc also hides the description when btnDescText is empty, which is the default.
        setDesc(btnDescText);
        binding.tvButtonDesc.setTextColor(textDescColorInt);
        binding.tvButtonDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);

        binding.ivButtonIcon.setImageResource(iconDrawableInt);
        setIconBgColor(iconBgColorResourceId);
        setIconTintColor(iconTintColorInt);
        setIconPosition(iconPosition);
        setIconVisibility(showInfoIcon);
        setVBackgroundImage(bgColorInt);
        setCornerRadius(btnRadius);
    }

    public void setIconVisibility(boolean show) {
        // startSpace is shown and hidden together with the icon.
        binding.ivButtonIcon.setVisibility(show ? VISIBLE : GONE);
        binding.startSpace.setVisibility(!show ? GONE : VISIBLE);
    }

    public void setIconPosition(int newPosition) {
        // The LayoutParams objects are changed in place; when this runs from onFinishInflate, the
        // first layout pass picks them up.
        ConstraintLayout.LayoutParams paramsIcon = (ConstraintLayout.LayoutParams) binding.ivButtonIcon.getLayoutParams();
        ConstraintLayout.LayoutParams paramsSpace = (ConstraintLayout.LayoutParams) binding.startSpace.getLayoutParams();

        switch (newPosition) {
            // Icon pinned to the parent's start and space to its end; each view's other horizontal
            // constraint is UNSET so it is held to one edge only.
            case 1:
                paramsIcon.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsIcon.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsIcon.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsIcon.endToEnd = ConstraintLayout.LayoutParams.UNSET;

                paramsSpace.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsSpace.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsSpace.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsSpace.startToStart = ConstraintLayout.LayoutParams.UNSET;
                break;
            // Mirror of case 1: space at the start, icon at the end.
            default:
                paramsSpace.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsSpace.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsSpace.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsSpace.endToEnd = ConstraintLayout.LayoutParams.UNSET;

                paramsIcon.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsIcon.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsIcon.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                paramsIcon.startToStart = ConstraintLayout.LayoutParams.UNSET;

                break;
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.d(TAG, "onSizeChanged: ");
    }

    public void updateBackground()
    {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the alpha changes here: 0.5 when disabled, 1 when enabled.
        if (!enabled) {
            setAlpha(.5f);
        } else {
            setAlpha(1f);
        }
    }

    public CharSequence getText() {
        return btnText;
    }

    public void setText(CharSequence text) {
        this.btnText = text;
        binding.tvButtonText.setText(text);;
    }

    public CharSequence getDesc() {
        return btnDescText;
    }

    public void setDesc(CharSequence desc) {
        this.btnDescText = desc;
        binding.tvButtonDesc.setText(desc);
        // Both null and empty text hide the description with GONE; any other text shows it.
        binding.tvButtonDesc.setVisibility(desc == null || desc.length() == 0 ? GONE : View.VISIBLE);
    }

    public int getTextColor() {
        return textColorInt;
    }

    public void setTextColor(int textColor) {
        this.textColorInt = textColor;
        binding.tvButtonText.setTextColor(textColor);
    }

    public int getDescTextColor() {
        return textDescColorInt;
    }

    public void setDescTextColor(int descTextColor) {
        this.textDescColorInt = descTextColor;
        binding.tvButtonDesc.setTextColor(descTextColor);
    }

    public int getVBackgroundImage() {
        return bgColorInt;
    }

    /**
     * Expects a drawable or color resource id, not a color value.
     */
    public void setVBackgroundImage(int bgColor) {
        this.bgColorInt = bgColor;
        binding.clickableContainer.setBackgroundResource(bgColor);
    }

    public float getCornerRadius() {
        return btnRadius;
    }

    public void setCornerRadius(float radius) {
        this.btnRadius = radius;
        binding.cardViewContainer.setRadius(radius);
    }

    public int getArrowTintColorRes() {
        return iconTintColorInt;
    }

    /**
     * Takes a color value, not a resource id, because it goes straight to setColorFilter;
     * getArrowTintColorRes returns this same value.
     */
    public void setIconTintColor(int arrowTintColorRes) {
        this.iconTintColorInt = arrowTintColorRes;
        binding.ivButtonIcon.setColorFilter(arrowTintColorRes);
    }

    /**
     * Takes a resource id, applied with setBackgroundResource.
     */
    public void setIconBgColor(int iconBgColor) {
        this.iconBgColorResourceId = iconBgColor;
        binding.ivButtonIcon.setBackgroundResource(iconBgColor);
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * The size is in pixels, as in setAttrs.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        binding.tvButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public float getDescTextSize() {
        return descTextSize;
    }

    public void setDescTextSize(float textSize) {
        this.descTextSize = textSize;
        binding.tvButtonDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setOnLayoutClickListener(OnLayoutClickListener layoutClickListener) {
        this.layoutClickListener = layoutClickListener;
    }

    public void setOnInfoClickListener(OnInfoClickListener infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    public interface OnLayoutClickListener {
        void onClickListener();
    }

    public interface OnInfoClickListener {
        void onInfoClickListener(View v);
    }

}
