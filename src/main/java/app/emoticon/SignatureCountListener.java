/*
 * Receives a reported signature emoticon count, or a reset.
 */
package app.emoticon;

public interface SignatureCountListener {
    void onReset();
    void onCount(int cnt);
}
