package u8;

/** The minifier's name for kotlin.jvm.functions.Function1. */
public interface Function1 extends app.ui.ValueAction {
}
