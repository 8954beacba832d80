package app.callback;

import app.key.Key;

/** The minifier's name for kotlin.jvm.functions.Function1. */
public interface ValueCallback extends kotlin.jvm.functions.Function1<Object, Object>, Key {
}
