package app.match;

/** The minifier's name for kotlin.jvm.functions.Function1. */
public interface MatchFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
