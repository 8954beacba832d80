package app.speedlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.garlelor.signal.R;
import com.garlelor.signal.databinding.ItemWebSpeedBinding;
import com.garlelor.signal.network.webSpeed.WebSpeedBean;

import app.splitinstall.DebugFlags;

/**
 * The web speed list: each site's name and address and its time in seconds, "testing" while it
 * loads and the failure when it could not be loaded. A row tap goes to itemClickListener, its
 * delete button to itemChildClickListener. The first argument is not read.
 */
public final class WebSpeedAdapter extends BaseQuickAdapter<WebSpeedBean, WebSpeedAdapter.Holder> {
    public final int kind;
    public BaseQuickAdapter.OnItemClickListener<WebSpeedBean> itemClickListener;
    public BaseQuickAdapter.OnItemChildClickListener<WebSpeedBean> itemChildClickListener;

    public WebSpeedAdapter(int unused, int kind) {
        this.kind = kind;
    }

    /** Shows the empty layout while there is no site, and hands taps to the two listeners. */
    public final void prepare() {
        setStateViewEnable(true);
        setOnItemClickListener((adapter, view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(adapter, view, position);
            }
        });
        addOnItemChildClickListener(R.id.web_speed_delete, (adapter, view, position) -> {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemClick(adapter, view, position);
            }
        });
    }

    public final int itemPosition(WebSpeedBean bean) {
        return getItems().indexOf(bean);
    }

    @Override
    protected Holder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new Holder(ItemWebSpeedBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_web_speed, parent, false)));
    }

    @Override
    protected void onBindViewHolder(Holder holder, int position, WebSpeedBean item) {
        if (item == null) {
            return;
        }
        ItemWebSpeedBinding binding = holder.binding;
        binding.webSpeedName.setText(item.getName());
        binding.webSpeedUrl.setText(item.getUrl());
        String speed;
        if (item.isLoading()) {
            speed = holder.itemView.getContext().getString(R.string.speed_testing);
        } else if (!item.isLoad()) {
            speed = holder.itemView.getContext().getString(R.string.default_value);
        } else if (item.getSpeed() < 0) {
            // A negative time marks a site that could not be loaded.
            speed = holder.itemView.getContext().getString(R.string.open_web_failed);
        } else {
            speed = DebugFlags.format(item.getSpeed(), "%.2f s");
        }
        binding.webSpeedValue.setText(speed);
        binding.webSpeedProgress.setVisibility(item.isLoading() ? View.VISIBLE : View.GONE);
    }

    /** A row, bound once when it is created. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ItemWebSpeedBinding binding;

        public Holder(ItemWebSpeedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
