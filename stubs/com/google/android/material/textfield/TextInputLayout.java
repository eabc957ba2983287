// Stand-in for com.google.android.material.textfield.TextInputLayout (Material 1.11).
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A vertical layout around an edit text. */
public class TextInputLayout extends LinearLayout {

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Every child, an EditText included, is added as in a plain LinearLayout; Material's
     * TextInputLayout instead moves an EditText child into its own input frame and takes it as the
     * layout's edit text.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /** An obfuscated listener type of the layout; the code only implements it. */
    public interface f_2 {
    }
}
