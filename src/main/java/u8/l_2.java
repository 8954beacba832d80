package u8;

/** The minifier's name for kotlin.jvm.functions.Function1. */
public interface l_2 extends app.ui.ValueAction {
}
