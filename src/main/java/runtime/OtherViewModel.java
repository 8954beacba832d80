package runtime;

/** The minifier's name for kotlin's UNINITIALIZED_VALUE: the marker of a lazy value not yet computed. */
public final class OtherViewModel {
    public static final OtherViewModel UNINITIALIZED = new OtherViewModel();

    private OtherViewModel() {}
}
