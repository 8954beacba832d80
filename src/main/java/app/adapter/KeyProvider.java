package app.adapter;

import app.key.Key;

/** The minifier's name for kotlin.jvm.internal.FunctionAdapter: the function behind a wrapper. */
public interface KeyProvider {
    Key getKey();
}
