package app.filter;

/** The minifier's name for kotlin.jvm.functions.Function1, as PredicateWrapper's filter kinds take it. */
public interface FilterFunction extends u8.l_2 {
}
