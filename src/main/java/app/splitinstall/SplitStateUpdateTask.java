package app.splitinstall;

/**
 * Republishes a session state through the registry with a new status and error code. All other
 * fields, the session id among them, are copied unchanged.
 */
public final class SplitStateUpdateTask implements Runnable {
    public final SplitInstallListenerRegistry registry;
    public final SplitSessionState state;
    public final int status;
    public final int errorCode;

    public SplitStateUpdateTask(SplitInstallListenerRegistry r, SplitSessionState s, int st, int ec) {
        this.registry = r;
        this.state = s;
        this.status = st;
        this.errorCode = ec;
    }

    @Override
    public final void run() {
        // Only the second and third constructor arguments change; they come from status and
        // errorCode, the rest from state.
        SplitSessionState splitSessionState = new SplitSessionState(this.state.id, this.status, this.errorCode, this.state.bytesDownloaded, this.state.totalBytes, this.state.moduleNames, this.state.languages, this.state.resolutionIntent, this.state.splitFileIntents);
        this.registry.dispatchState(splitSessionState);
    }
}
