package com.bumptech.glide;

/** The minifier's bag of helpers that landed in this package (not a Glide class). */
public final class c_2 {
    /** The battery's design capacity in mAh, read once; -1 until then. */
    public static double batteryCapacity = -1.0;

    private c_2() {}
}
