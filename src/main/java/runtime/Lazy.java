package runtime;

/** The minifier's name for kotlin.Lazy. */
public interface Lazy {
    Object getValue();
}
