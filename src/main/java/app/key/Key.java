package app.key;

/** The minifier's name for kotlin.Function: marks a function object. */
public interface Key {
}
