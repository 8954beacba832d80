package functions;

/** The minifier's name for kotlin.jvm.functions.Function2. */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
