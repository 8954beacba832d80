package com.garlelor.signal;

public final class BuildConfig {
}
