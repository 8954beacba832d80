package u8;

/** The minifier's name for kotlin.jvm.functions.Function0. */
public interface Function0 extends kotlin.jvm.functions.Function0<Object> {
}
