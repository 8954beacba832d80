/*
 * Mutable holder for one double value, starting at 0.0.
 */
package app.device.detect;

public final class Metric {
    public double value = 0.0;
}
