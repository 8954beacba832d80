package functions;

/** The minifier's name for kotlin.jvm.functions.Function1. */
public interface ValueFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
