package app.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.garlelor.signal.R;

import java.util.List;

import app.binding.ItemSingleTextBinding;
import app.binding.ItemTextBinding;
import app.lambda.LambdaHolder;
import app.language.LanguageHolder;
import app.language.LanguageItem;
import app.network.diagnose.NetworkHeaderHolder;
import app.network.diagnose.NetworkItem;
import app.network.diagnose.NetworkTextHolder;
import app.savedstate.Check;
import app.sensor.SensorHeaderViewHolder;
import app.sensor.SensorItemData;
import app.sensor.SensorItemHolder;
import app.signal.ui.SensorHolder;
import app.signal.ui.SensorItem;
import app.signal.ui.TraceHeaderHolder;
import app.trace.TraceItem;
import app.viewbinding.SensorItemBinding;
import app.wifi.TextItemViewHolder;

/**
 * viewType fixes one holder/item pair for every method: 0 ClickListener/SignalObserver, 1
 * NetworkHeaderHolder/NetworkItem, 2 NetworkTextHolder/NetworkItem, 3 LanguageHolder/LanguageItem,
 * 4 SensorHolder/SensorItem, 5 TraceHeaderHolder/SensorItem, 6 SensorItemHolder/SensorItemData, 7
 * SensorHeaderViewHolder/SensorItemData, and any other value TextItemViewHolder/TraceItem. The
 * casts assume the holder came from e with the same viewType; a mismatch throws
 * ClassCastException.
 */
public final class ItemDelegate
        implements r3.b_2 {

    public final int viewType;

    public ItemDelegate(final int viewType){
        this.viewType = viewType;
    }

    @Override
    public final void a(final t1.e1_2 holder, final int position, final Object item, final List payloads) {
        // Each case only casts and forwards; position and payloads pass through unchanged.
        switch (this.viewType){
            case 0:
                androidx.activity.f.b(this, (ClickListener) holder, position, (SignalObserver) item, payloads);
                return;
            case 1:
                androidx.activity.f.b(this, (NetworkHeaderHolder) holder, position, (NetworkItem) item, payloads);
                return;
            case 2:
                androidx.activity.f.b(this, (NetworkTextHolder) holder, position, (NetworkItem) item, payloads);
                return;
            case 3:
                androidx.activity.f.b(this, (LanguageHolder) holder, position, (LanguageItem) item, payloads);
                return;
            case 4:
                androidx.activity.f.b(this, (SensorHolder) holder, position, (SensorItem) item, payloads);
                return;
            case 5:
                androidx.activity.f.b(this, (TraceHeaderHolder) holder, position, (SensorItem) item, payloads);
                return;
            case 6:
                androidx.activity.f.b(this, (SensorItemHolder) holder, position, (SensorItemData) item, payloads);
                return;
            case 7:
                androidx.activity.f.b(this, (SensorHeaderViewHolder) holder, position, (SensorItemData) item, payloads);
                return;
            default:
                androidx.activity.f.b(this, (TextItemViewHolder) holder, position, (TraceItem) item, payloads);
        }
    }

    /**
     * b, f and g do nothing for any viewType.
     */
    @Override
    public final void b(t1.e1_2 viewHolder) {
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
    public final void c(t1.e1_2 viewHolder) {
        // getClass() only throws NullPointerException for a null holder; nothing else happens.
        // Types 0 and 1 share a case.
        switch (this.viewType){
            case 0:
            case 1:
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



    /**
     * Binds the item into the holder. A null item leaves the views as they were, so a reused
     * holder keeps the previous row's text.
     */
    @Override
    public final void d(t1.e1_2 viewHold, Object item) {
        switch (this.viewType){
            case 0:
                ClickListener clickListener = (ClickListener)viewHold;
                SignalObserver signalObserver = (SignalObserver) item;
                clickListener.getClass();
                ItemTextBinding binding = clickListener.binding;
                if (signalObserver != null) {
                    binding.titleText.setText(signalObserver.title);
                    binding.valueText.setText(signalObserver.value);
                    // GONE also removes the badge's space from the layout, not just its drawing.
                    binding.badgeView.setVisibility(signalObserver.showBadge ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            case 1:
                NetworkHeaderHolder headerHolder = (NetworkHeaderHolder) viewHold;
                NetworkItem networkItem = (NetworkItem) item;
                // Nothing from the item is written to the header view.
                headerHolder.getClass();

                return;

            case 2:
                x3.b_2 textHolder = (NetworkTextHolder)viewHold;
                NetworkItem networkItem2 = (NetworkItem)item;
                textHolder.getClass();
                // Unlike the other cases, a null item still writes, passing null as the text.
                textHolder.t(R.id.item_normal_header_text, networkItem2 != null ? networkItem2.title : null);
                return;

            case 3:
                LanguageHolder languageHolder = (LanguageHolder) viewHold;
                LanguageItem languageItem = (LanguageItem) item;
                languageHolder.getClass();
                if (languageItem != null) {
                    languageHolder.binding.text.setText(languageItem.displayName);
                }
                return;

            case 4:

                SensorHolder sensorHolder = (SensorHolder)viewHold;
                SensorItem sensorItem = (SensorItem)item;

                sensorHolder.getClass();
                ItemTextBinding binding2 = sensorHolder.binding;
                if (sensorItem != null) {
                    binding2.titleText.setText(sensorItem.title);
                    binding2.valueText.setText(sensorItem.value);
                }
                return;

            case 5:
                TraceHeaderHolder traceHeaderHolder = (TraceHeaderHolder) viewHold;
                SensorItem sensorItem2 = (SensorItem) item;
                traceHeaderHolder.getClass();
                if (sensorItem2 != null) {
                    traceHeaderHolder.binding.text.setText(sensorItem2.title);
                }
                return;
            case 6:
                SensorItemHolder sensorItemHolder = (SensorItemHolder)viewHold;
                SensorItemData sensorItemData = (SensorItemData)item;
                sensorItemHolder.getClass();
                SensorItemBinding binding1 = sensorItemHolder.binding;
                if (sensorItemData != null) {
                    ((AppCompatTextView) binding1.label).setText(sensorItemData.name);
                    ((AppCompatImageView) binding1.icon).setImageResource(sensorItemData.iconRes);
                }
                return;

            case 7:
                SensorHeaderViewHolder sensorHeader = (SensorHeaderViewHolder)viewHold;
                SensorItemData sensorData = (SensorItemData) item;
                sensorHeader.getClass();
                if (sensorData != null) {
                    sensorHeader.binding.text.setText(sensorData.name);
                }
                return;
            default:
                final TextItemViewHolder holder = (TextItemViewHolder)viewHold;
                TraceItem traceItem = (TraceItem) item;
                holder.getClass();
                if (traceItem != null) {
                    ((TextView)holder.binding.target).setText(traceItem.text);
                    return;
                }



        }
    }

    /**
     * Creates the holder for this viewType. Layouts inflated here use attachToRoot false, so the
     * returned view is the layout root, not parent.
     */
    @Override
    public final t1.e1_2 e(Context context, ViewGroup parent) {
        switch (this.viewType){
            case 0:
                ItemTextBinding itemTextBinding = ItemTextBinding.inflate(LayoutInflater.from(context) , parent);
                return new ClickListener(itemTextBinding);
            case 1:
                LayoutInflater inflater = LayoutInflater.from(context);
                View rootView = inflater.inflate(R.layout.item_network_header,parent,false);
                // Types 1, 3 and 7 need a layout whose root is itself a text view; otherwise the
                // cast throws ClassCastException.
                if (rootView != null) {

                    AppCompatTextView appCompatTextView1 = (AppCompatTextView) rootView;
                    NetworkHeaderHolder networkHeaderHolder = new NetworkHeaderHolder(appCompatTextView1);
                    return networkHeaderHolder;
                }
                // Check.fail handles a null root. The null return is reached only if it returns.
                Check.fail("rootView");
                return null;

            case 2:
                ItemSingleTextBinding binding4 = ItemSingleTextBinding.inflate(LayoutInflater.from(context),parent);
                return new NetworkTextHolder(binding4.root);

            case 3:

                LayoutInflater inflater2 = LayoutInflater.from(context);
                View view2 = inflater2.inflate(R.layout.item_language_text,parent,false);
                if (view2 != null) {
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) view2;
                    // Root and text are the same view because the layout is a single
                    // AppCompatTextView.
                    ItemSingleTextBinding binding3 = new ItemSingleTextBinding(appCompatTextView2 , appCompatTextView2);
                    return new LanguageHolder(binding3);
                }
                Check.fail("rootView");
                return null;
            case 4:
                ItemTextBinding binding5 = ItemTextBinding.inflate(LayoutInflater.from(context),parent);
                return new SensorHolder(binding5);

            case 5:
                ItemSingleTextBinding traceBinding = ItemSingleTextBinding.inflate(LayoutInflater.from(context),parent);
                return new TraceHeaderHolder(traceBinding);
            case 6:

                LayoutInflater inflater3 = LayoutInflater.from(context);
                View view3 = inflater3.inflate(R.layout.item_sensor,parent,false);
                // i3 tracks the ID being looked up, so the failure message names the first missing
                // child. The root must be a LinearLayoutCompat.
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
                View view4 = inflater4.inflate(R.layout.item_sensor_header,parent,false);
                if (view4 != null) {
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) view4;
                    ItemSingleTextBinding binding = new ItemSingleTextBinding(appCompatTextView4 , appCompatTextView4);
                    return new SensorHeaderViewHolder(binding);
                }
                Check.fail("rootView");
                return null;
            default:

                View view = LayoutInflater.from(context).inflate(R.layout.item_trace,parent,false);
                if (view != null) {
                    // The default type requires the layout root to be a TextView.
                    TextView textView = (TextView) view;
                    LambdaHolder holder = new LambdaHolder(textView ,10 , textView);

                    return new TextItemViewHolder(holder);
                }
                Check.fail("rootView");
                return null;



        }
    }

    @Override
    public final void f(t1.e1_2 viewHolder) {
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
    public final void g(t1.e1_2 viewHolder) {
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

    /**
     * Returns true for 1, 2, 5 and 7, the header and single-text types, and false for the rest.
     * The argument is not used.
     */
    @Override
    public final boolean h(int i) {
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
