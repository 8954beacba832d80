package app.filter;

/** The minifier's name for kotlin.jvm.functions.Function1. */
public interface FilterFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
