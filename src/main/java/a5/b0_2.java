package a5;

/** A marker type under the minifier's name, with no members; SwitchHolder implements it. */
public interface b0_2 {
}
