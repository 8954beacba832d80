package com.garlelor.signal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlelor.signal.R;
import com.garlelor.signal.databinding.CopyVerLinerLayoutBinding;

import app.wifi.CopyOrFinishClickListener;

/** A title over a value; a tap copies the value. The title comes from the copyTitle attribute. */
public final class CopyVerLinerLayout extends LinearLayout {
    public static int INIT_MARKER;

    public final TextView titleView;
    public final TextView valueView;

    public CopyVerLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CopyVerLinerLayoutBinding binding = CopyVerLinerLayoutBinding.inflate(android.view.LayoutInflater.from(context), this);
        titleView = binding.copyTitle;
        valueView = binding.copyValue;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CopyVerLinerLayout);
        titleView.setText(array.getString(R.styleable.CopyVerLinerLayout_copyTitle));
        array.recycle();
        setOnClickListener(new CopyOrFinishClickListener(this, 2));
    }

    public final void setInfo(String value) {
        valueView.setText(value);
    }
}
