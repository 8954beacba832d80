package app.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.garlelor.signal.R;

import app.ui.ClickDispatcher;

/**
 * The "share this app" dialog: its button shares the app's store link for the channel the app was
 * published on (ClickDispatcher kind 28). Without a channel the generic app page is shared.
 */
public final class ShareManager extends DialogFragment {
    public String channel;
    public String shareUrl = "";

    public String getShareUrl() {
        return shareUrl;
    }

    /** Closes the dialog; with allowStateLoss even after the state was saved. */
    public void refresh(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_app, container, false);
        view.findViewById(R.id.share_app_button).setOnClickListener(new ClickDispatcher(28, this));
        return view;
    }
}
