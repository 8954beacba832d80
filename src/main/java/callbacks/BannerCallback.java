package callbacks;

/** What a banner's owner may be told; BannerView keeps no callback, so it has no members. */
public interface BannerCallback {
}
