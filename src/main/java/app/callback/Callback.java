package app.callback;

import app.key.Key;

/** The minifier's name for kotlin.jvm.functions.Function0. */
public interface Callback extends kotlin.jvm.functions.Function0<Object>, Key {
}
