/*
 * Creates and binds one row kind for a BaseMultiItemAdapter. The kind is the viewType given at
 * construction, not the type that the adapter passes in. onCreate inflates the kind's layout and
 * wraps it in a binding and holder, onBind fills that holder from the item, and isFullSpanItem
 * answers per kind. The attach, recycle and g callbacks change nothing, and detach only checks for
 * null.
 */
package app.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import com.garlelor.signal.R;

import java.util.List;

import app.binding.ItemSingleTextBinding;
import app.language.LanguageHolder;
import app.network.diagnose.NetworkItem;
import app.network.diagnose.NetworkTextHolder;
import app.language.LanguageItem;
import app.savedstate.Check;
import app.sensor.SensorHeaderViewHolder;
import app.sensor.SensorItemHolder;
import app.viewbinding.SensorItemBinding;
import com.garlelor.signal.ui.sensor.SensorBean;

/**
 * The row binder of the lists with several row kinds, one viewType each. The network detection's
 * host rows (2), the language list's rows (3) and the sensor list's rows (6) and headers (7) are in
 * the build; the others return with their screens.
 * viewType fixes one holder/item pair for every method: 0 ClickListener/SignalObserver, 1
 * NetworkHeaderHolder/NetworkItem, 2 NetworkTextHolder/NetworkItem, 3 LanguageHolder/LanguageItem,
 * 4 SensorHolder/SensorItem, 5 TraceHeaderHolder/SensorItem, 6 SensorItemHolder/SensorItemData, 7
 * SensorHeaderViewHolder/SensorItemData, and any other value TextItemViewHolder/TraceItem. The
 * casts assume the holder came from e with the same viewType; a mismatch throws
 * ClassCastException.
 */
public final class ItemDelegate
        implements BaseMultiItemAdapter.OnMultiItemAdapterListener<Object, RecyclerView.ViewHolder> {

    /**
     * Fixed for the instance's life, and every method switches on this field alone, so one
     * instance serves exactly one kind. For example, new ItemDelegate(3) inflates
     * item_language_text and shows LanguageItem.displayName, while new ItemDelegate(4) throws
     * IllegalArgumentException("viewType 4") from onCreate and from both onBind methods.
     */
    public final int viewType;

    public ItemDelegate(final int viewType){
        this.viewType = viewType;
    }

    @Override
    public final void onBind(final RecyclerView.ViewHolder holder, final int position, final Object item, final List payloads) {
        switch (this.viewType){
            case 2:
                androidx.activity.f.b(this, (NetworkTextHolder) holder, position, (NetworkItem) item, payloads);
                return;
            case 3:
                androidx.activity.f.b(this, (LanguageHolder) holder, position, (LanguageItem) item, payloads);
                return;
            case 6:
                androidx.activity.f.b(this, (SensorItemHolder) holder, position, (SensorBean) item, payloads);
                return;
            case 7:
                androidx.activity.f.b(this, (SensorHeaderViewHolder) holder, position, (SensorBean) item, payloads);
                return;
            default:
                // Kinds 0, 1, 4, 5 and the trace kind return with their screens.
                throw new IllegalArgumentException("viewType " + this.viewType);

        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        switch (this.viewType){
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        switch (this.viewType){
            case 0:
            case 1:
                // getClass is called only for its null check: a null viewHolder throws
                // NullPointerException here for every kind, and a non-null one returns with
                // nothing else done.
                viewHolder.getClass();
                return;

            case 2:
                viewHolder.getClass();
                return;

            case 3:
                viewHolder.getClass();
                return;

            case 4:
                viewHolder.getClass();
                return;

            case 5:
                viewHolder.getClass();
                return;
            case 6:
                viewHolder.getClass();
                return;
            case 7:
                viewHolder.getClass();
                return;
            default:
                viewHolder.getClass();
                return;

        }
    }



    @Override
    public final void onBind(RecyclerView.ViewHolder viewHold, int position, Object item) {
        switch (this.viewType){
            case 2:
                NetworkTextHolder textHolder = (NetworkTextHolder)viewHold;
                NetworkItem networkItem2 = (NetworkItem)item;
                // A null holder passes the cast but throws at getClass, while a null item sets the
                // header text to null instead of throwing.
                textHolder.getClass();
                textHolder.setText(R.id.item_normal_header_text, networkItem2 != null ? networkItem2.title : null);
                return;

            case 3:
                LanguageHolder languageHolder = (LanguageHolder) viewHold;
                LanguageItem languageItem = (LanguageItem) item;
                languageHolder.getClass();
                // A null item leaves the text untouched, so a reused holder keeps the name from
                // the row it showed before.
                if (languageItem != null) {
                    languageHolder.binding.text.setText(languageItem.displayName);
                }
                return;

            case 6:
                SensorItemHolder sensorItemHolder = (SensorItemHolder)viewHold;
                SensorBean sensorItemData = (SensorBean)item;
                sensorItemHolder.getClass();
                SensorItemBinding binding1 = sensorItemHolder.binding;
                // Label and icon are set together, and with a null item both keep what the holder
                // showed before.
                if (sensorItemData != null) {
                    ((AppCompatTextView) binding1.label).setText(sensorItemData.getLabel());
                    ((AppCompatImageView) binding1.icon).setImageResource(sensorItemData.getIconRes());
                }
                return;

            case 7:
                SensorHeaderViewHolder sensorHeader = (SensorHeaderViewHolder)viewHold;
                SensorBean sensorData = (SensorBean) item;
                sensorHeader.getClass();
                // Like kind 3, a null item leaves the header text from the earlier row.
                if (sensorData != null) {
                    sensorHeader.binding.text.setText(sensorData.getLabel());
                }
                return;
            default:
                // Kinds 0, 1, 4, 5 and the trace kind return with their screens.
                throw new IllegalArgumentException("viewType " + this.viewType);

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int type) {
        switch (this.viewType){
            case 2:
                ItemSingleTextBinding binding4 = ItemSingleTextBinding.inflate(LayoutInflater.from(context),parent);
                // Unlike kinds 3 and 7, this holder receives only the binding's root view, not the
                // binding.
                return new NetworkTextHolder(binding4.root);

            case 3:

                LayoutInflater inflater2 = LayoutInflater.from(context);
                // attachToRoot is false because RecyclerView adds row views itself and rejects a
                // holder whose view is already attached when it is created.
                View view2 = inflater2.inflate(R.layout.item_language_text,parent,false);
                if (view2 != null) {
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) view2;
                    ItemSingleTextBinding binding3 = new ItemSingleTextBinding(appCompatTextView2 , appCompatTextView2);
                    return new LanguageHolder(binding3);
                }
                // Reached only for a null root; the method then returns null.
                Check.fail("rootView");
                return null;
            case 6:

                LayoutInflater inflater3 = LayoutInflater.from(context);
                View view3 = inflater3.inflate(R.layout.item_sensor,parent,false);
                // i3 follows the id being looked up, so the failure message names sensor_img or
                // sensor_name, whichever lookup returned null first.
                int i3 = R.id.sensor_img;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) com.bumptech.glide.f.l(view3,R.id.sensor_img);

                if (appCompatImageView3 != null) {

                    i3 = R.id.sensor_name;
                    final AppCompatTextView appCompatTextView3 = (AppCompatTextView) com.bumptech.glide.f.l(view3,R.id.sensor_name);

                    if (appCompatTextView3 != null) {
                        SensorItemBinding binding1 = new SensorItemBinding((LinearLayoutCompat) view3 , appCompatImageView3 , appCompatTextView3 ,13);
                        return new SensorItemHolder(binding1);
                    }
                }

                Check.fail("Missing required view with ID: ".concat(view3.getResources().getResourceName(i3)));
                return null;
            case 7:


                LayoutInflater inflater4 = LayoutInflater.from(context);
                // Same steps as kind 3, with the item_sensor_header layout and a
                // SensorHeaderViewHolder.
                View view4 = inflater4.inflate(R.layout.item_sensor_header,parent,false);
                if (view4 != null) {
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) view4;
                    ItemSingleTextBinding binding = new ItemSingleTextBinding(appCompatTextView4 , appCompatTextView4);
                    return new SensorHeaderViewHolder(binding);
                }
                Check.fail("rootView");
                return null;
            default:
                // Kinds 0, 1, 4, 5 and the trace kind return with their screens.
                throw new IllegalArgumentException("viewType " + this.viewType);

        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        switch (this.viewType){
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            default:
                return;
        }
    }

    /** R8's leftover of onFailedToRecycleView, whose default (false) the interface keeps. */
    public final void g(RecyclerView.ViewHolder viewHolder) {
        // Same shape as onViewRecycled: every branch returns with no effect, for every kind.
        switch (this.viewType){
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            default:
                return;
        }

    }

    @Override
    public final boolean isFullSpanItem(int i) {
        switch (this.viewType){
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return true;
            case 6:
                return false;
            case 7:
                return true;
            default:
                return false;
        }
    }


}
