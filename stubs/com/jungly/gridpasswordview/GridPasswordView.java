// Stand-in for com.jungly.gridpasswordview.GridPasswordView (Jungly's GridPasswordView, in the modified form
// the app was built with: getImeView(); not on Maven Central). Six boxes over one hidden number EditText that
// takes the digits; each typed digit shows as a dot, and the listener hears every change and the full entry.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {
    /**
     * Fixed at six boxes, unlike the library, where the gpvPasswordLength attribute sets the
     * count.
     */
    private static final int LENGTH = 6;

    public interface OnPasswordChangedListener {
        void onChanged(String psw);

        void onMaxLength(String psw);
    }

    private final TextView[] boxes = new TextView[LENGTH];
    private EditText imeView;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        super(context);
        init(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs reach only LinearLayout; the library also reads its gpv attributes from them
        // for text and grid colours, sizes, line width, length and the masking character, which
        // this stub never applies.
        init(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        imeView = new EditText(context);
        imeView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        imeView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
        imeView.setBackgroundColor(Color.TRANSPARENT);
        imeView.setTextColor(Color.TRANSPARENT);
        imeView.setCursorVisible(false);
        addView(imeView, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < LENGTH; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.GRAY);
            boxes[i] = new TextView(context);
            boxes[i].setBackgroundDrawable(border);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setTextSize(20);
            addView(boxes[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        imeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++)
                    boxes[i].setText(i < s.length() ? "\u25CF" : "");
                if (listener != null) {
                    listener.onChanged(s.toString());
                    if (s.length() == LENGTH)
                        listener.onMaxLength(s.toString());
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imeView.requestFocus();
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(imeView, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /** The hidden field that receives the keyboard's digits. */
    public EditText getImeView() {
        return imeView;
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return imeView.getText().toString();
    }

    public void clearPassword() {
        imeView.setText("");
    }
}
