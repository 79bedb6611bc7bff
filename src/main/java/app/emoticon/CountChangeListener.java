/*
 * A bare change signal: it carries no value, so listeners fetch any count themselves.
 */
package app.emoticon;

public interface CountChangeListener {
    void onChanged();
}
