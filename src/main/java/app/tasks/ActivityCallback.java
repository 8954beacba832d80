package app.tasks;

import com.garlelor.signal.network.webSpeed.WebSpeedActivity;
import com.garlelor.signal.network.webSpeed.WebSpeedBean;

import functions.ValueFunction;

/** The web speed screen's callbacks; kind 1 saves a site the add dialog gives, lists it and times it. */
public final class ActivityCallback implements ValueFunction {
    public final WebSpeedActivity activity;
    public final int kind;

    public ActivityCallback(WebSpeedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object site) {
        WebSpeedBean bean = (WebSpeedBean) site;
        ((WebSpeedDao) activity.viewModel.getValue()).insert(bean);
        activity.adapter.add(bean);
        LoadTask.testLater(activity);
        return kotlin.Unit.INSTANCE;
    }
}
