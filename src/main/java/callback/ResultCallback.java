package callback;

/** What FindDeviceView tells its owner: the string resource of the advice for the user. */
public interface ResultCallback {
    void onResult(int messageRes);
}
