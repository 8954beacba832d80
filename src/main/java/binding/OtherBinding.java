/*
 * Holds the views of one inflated layout as final fields. Each field is assigned once from the
 * constructor argument of the same name. Nothing is looked up or checked here, so whoever builds
 * it must pass views from the same tree as root.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/** The views of fragment_other that OtherFragment keeps. */
public final class OtherBinding {
    public final View root;
    /**
     * The two lists, batteryInfoRecycler and mobileInfoRecycler, are RecyclerViews and show
     * nothing until an adapter is attached.
     */
    public final RecyclerView batteryInfoRecycler;
    /**
     * The home fields are TextViews. Altitude, satellite and speed also have LinearLayoutCompat
     * fields with matching Liner names; address and homeLatLng have none.
     */
    public final TextView homeAddress;
    public final TextView homeAltitude;
    public final LinearLayoutCompat homeAltitudeLiner;
    public final TextView homeLatLng;
    public final TextView homeSatellite;
    public final LinearLayoutCompat homeSatelliteLiner;
    public final TextView homeSpeed;
    public final LinearLayoutCompat homeSpeedLiner;
    public final TextView locPermText;
    public final LinearLayoutCompat locPermTip;
    public final RecyclerView mobileInfoRecycler;
    /**
     * The remaining LinearLayoutCompat fields, from networkDetection to otherWebSpeed, are typed
     * as layouts rather than buttons, so any tap handling has to be set on the layouts themselves.
     */
    public final LinearLayoutCompat networkDetection;
    public final LinearLayoutCompat otherBluetooth;
    public final LinearLayoutCompat otherDewPoint;
    public final LinearLayoutCompat otherMagnetic;
    public final LinearLayoutCompat otherNoise;
    public final LinearLayoutCompat otherPing;
    public final LinearLayoutCompat otherSensor;
    public final LinearLayoutCompat otherTrace;
    public final LinearLayoutCompat otherWebSpeed;

    /**
     * Arguments come in the same order as the fields, which is alphabetical after root. Swapping
     * two arguments of the same type still compiles and binds the wrong view.
     */
    public OtherBinding(View root, RecyclerView batteryInfoRecycler, TextView homeAddress, TextView homeAltitude,
            LinearLayoutCompat homeAltitudeLiner, TextView homeLatLng, TextView homeSatellite,
            LinearLayoutCompat homeSatelliteLiner, TextView homeSpeed, LinearLayoutCompat homeSpeedLiner,
            TextView locPermText, LinearLayoutCompat locPermTip, RecyclerView mobileInfoRecycler,
            LinearLayoutCompat networkDetection, LinearLayoutCompat otherBluetooth, LinearLayoutCompat otherDewPoint,
            LinearLayoutCompat otherMagnetic, LinearLayoutCompat otherNoise, LinearLayoutCompat otherPing,
            LinearLayoutCompat otherSensor, LinearLayoutCompat otherTrace, LinearLayoutCompat otherWebSpeed) {
        this.root = root;
        this.batteryInfoRecycler = batteryInfoRecycler;
        this.homeAddress = homeAddress;
        this.homeAltitude = homeAltitude;
        this.homeAltitudeLiner = homeAltitudeLiner;
        this.homeLatLng = homeLatLng;
        this.homeSatellite = homeSatellite;
        this.homeSatelliteLiner = homeSatelliteLiner;
        this.homeSpeed = homeSpeed;
        this.homeSpeedLiner = homeSpeedLiner;
        this.locPermText = locPermText;
        this.locPermTip = locPermTip;
        this.mobileInfoRecycler = mobileInfoRecycler;
        this.networkDetection = networkDetection;
        this.otherBluetooth = otherBluetooth;
        this.otherDewPoint = otherDewPoint;
        this.otherMagnetic = otherMagnetic;
        this.otherNoise = otherNoise;
        this.otherPing = otherPing;
        this.otherSensor = otherSensor;
        this.otherTrace = otherTrace;
        this.otherWebSpeed = otherWebSpeed;
    }
}
