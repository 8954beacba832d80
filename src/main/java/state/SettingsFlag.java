package state;

/** Set when the app sends the user to a system settings screen, so the return is not treated as a fresh start. */
public final class SettingsFlag {
    public static boolean openedExternally;

    private SettingsFlag() {}
}
