package adcache;

/** The lock under which NativeAdCache's single instance is created. */
public final class AdCacheCompanion {
}
