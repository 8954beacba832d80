package androidx.lifecycle;

/** The minifier's name for androidx.lifecycle.ViewModel. */
public abstract class w0 extends ViewModel {
}
