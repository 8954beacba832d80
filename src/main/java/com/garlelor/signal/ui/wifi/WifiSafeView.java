/*
 * Shows the state of one detection task by switching which of four children is visible (the
 * waiting text, the detecting layout, the ok layout or the not-ok layout), and restyles the
 * container background and task-name color to match. The constructor inflates the item layout into
 * this view, looks up the children and reads the task name and two colors from XML attributes.
 * setSignalVal only stores a string, and setStatus reads it later. It must therefore be called
 * before setStatus to affect the waiting text for statuses 0 and 3. Every child lookup is
 * null-checked before use, so a layout lacking one of the ids does not crash here.
 */
package com.garlelor.signal.ui.wifi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import compat.ColorCompat;

import com.garlelor.signal.R;

public final class WifiSafeView extends LinearLayoutCompat {
    public final TextView taskNameView;
    public final LinearLayoutCompat detectingLayout;
    public final LinearLayoutCompat okLayout;
    public final LinearLayoutCompat notOkLayout;
    public final TextView waitingText;
    public final LinearLayoutCompat safeContainer;

    /**
     * Status codes accepted by setStatus, alongside 0, which has no named field; any other value
     * leaves the view unchanged.
     */
    public final int stateDetecting;
    public final int stateSafe;
    public final int stateResult;

    /**
     * Both start at the same packed ARGB int used as the accent default below; the constructor
     * then overwrites both from attributes.
     */
    public int textColor;
    public int accentColor;
    public String signalVal;

    public WifiSafeView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        this.stateDetecting = 1;
        this.stateSafe = 2;
        this.stateResult = 3;
        this.textColor = -12303292;
        this.accentColor = -12303292;

        // Passing this as the root attaches the inflated children to this layout, so the lookups
        // below can run on the returned view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_detection, this);

        taskNameView = rootView.findViewById(R.id.taskName);
        detectingLayout = rootView.findViewById(R.id.llDetecting);
        okLayout = rootView.findViewById(R.id.llResultOk);
        notOkLayout = rootView.findViewById(R.id.llResultNotOk);
        waitingText = rootView.findViewById(R.id.llWaiting);
        safeContainer = rootView.findViewById(R.id.safe_container);

        // The WifiSafeView styleable gives the text color, the accent color and the task name.
        // array changes which attribute feeds the text color, the accent color and the task name.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WifiSafeView, 0, 0);

        if (taskNameView != null) {
            String name = a.getString(R.styleable.WifiSafeView_safeTaskName);
            taskNameView.setText(name);
        }

        // The accent color falls back to the field's initial constant, while the text color falls
        // back to the app's text_color resource.
        accentColor = a.getColor(R.styleable.WifiSafeView_safeAccentColor, -12303292);
        textColor = a.getColor(R.styleable.WifiSafeView_safeTextColor, ColorCompat.getColor(getContext(), R.color.text_color));

        // The TypedArray must be recycled once read; nothing reads from it after this.
        a.recycle();
    }

    /**
     * Stored only; it takes effect on the next setStatus call with status 0 or 3.
     */
    public final void setSignalVal(@Nullable String signalVal) {
        this.signalVal = signalVal;
    }

    /**
     * Branches 0, 1 and 2 set the visibility of all four panels. Branch 3 shows either the waiting
     * text or the ok layout, and with a signal value set it leaves the ok layout as it was.
     */
    public final void setStatus(int status) {
        LinearLayoutCompat detecting = detectingLayout;
        LinearLayoutCompat ok = okLayout;
        LinearLayoutCompat notOk = notOkLayout;

        TextView waiting = waitingText;
        // Status 0 shows only the waiting text on the dark grey background, with the task name in
        // the accent color.
        if (status == 0) {
            if (waiting != null) {
                waiting.setVisibility(View.VISIBLE);
            }
            if (detecting != null) {
                detecting.setVisibility(View.GONE);
            }
            if (ok != null) {
                ok.setVisibility(View.GONE);
            }
            if (notOk != null) {
                notOk.setVisibility(View.GONE);
            }

            LinearLayoutCompat safe = safeContainer;
            if (safe != null) {
                safe.setBackgroundResource(R.drawable.shape_harmony_bg_dark_grey);
            }
            TextView taskName = taskNameView;
            if (taskName != null) {
                taskName.setTextColor(accentColor);
            }
            // With a stored signal value, the waiting text is reset to the to_be_test string in
            // the default grey; with none, its text and color stay as they were.
            if (signalVal != null) {
                if (waiting != null) {
                    waiting.setText(getContext().getString(R.string.to_be_test));
                }
                if (waiting != null) {
                    waiting.setTextColor(-12303292);
                }
            }
        } else if (status == stateDetecting) {
            if (waiting != null) {
                waiting.setVisibility(View.GONE);
            }
            if (detecting != null) {
                detecting.setVisibility(View.VISIBLE);
            }
            if (ok != null) {
                ok.setVisibility(View.GONE);
            }
            if (notOk != null) {
                notOk.setVisibility(View.GONE);
            }

            // The detecting state is the only one that colors the task name with textColor rather
            // than accentColor.
            LinearLayoutCompat safe = safeContainer;
            if (safe != null) {
                safe.setBackgroundResource(R.drawable.shape_harmony_bg_light_grey);
            }
            TextView taskName = taskNameView;
            if (taskName != null) {
                taskName.setTextColor(textColor);
            }
        } else if (status == stateResult) {
            // For a result, a stored signal value is shown as the waiting text in the text_color
            // resource; without one, the ok layout is shown instead.
            String signal = signalVal;
            if (signal != null) {
                if (waiting != null) {
                    waiting.setText(signal);
                }
                if (waiting != null) {
                    waiting.setTextColor(ColorCompat.getColor(getContext(), R.color.text_color));
                }
                if (waiting != null) {
                    waiting.setVisibility(View.VISIBLE);
                }
            } else {
                if (waiting != null) {
                    waiting.setVisibility(View.GONE);
                }
                if (ok != null) {
                    ok.setVisibility(View.VISIBLE);
                }
            }
            if (detecting != null) {
                detecting.setVisibility(View.GONE);
            }
            if (notOk != null) {
                notOk.setVisibility(View.GONE);
            }

            LinearLayoutCompat safe = safeContainer;
            if (safe != null) {
                safe.setBackgroundResource(R.drawable.shape_harmony_bg_light_grey);
            }
            TextView taskName = taskNameView;
            if (taskName != null) {
                taskName.setTextColor(accentColor);
            }
        } else if (status == stateSafe) {
            // stateSafe (2) shows the not-ok layout and hides the other three.
            LinearLayoutCompat safe = safeContainer;
            if (safe != null) {
                safe.setBackgroundResource(R.drawable.shape_harmony_bg_light_grey);
            }
            if (waiting != null) {
                waiting.setVisibility(View.GONE);
            }
            if (detecting != null) {
                detecting.setVisibility(View.GONE);
            }
            if (ok != null) {
                ok.setVisibility(View.GONE);
            }
            if (notOk != null) {
                notOk.setVisibility(View.VISIBLE);
            }
            TextView taskName = taskNameView;
            if (taskName != null) {
                taskName.setTextColor(accentColor);
            }
        }
    }
}
