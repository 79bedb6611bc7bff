/*
 * Two-outcome callback whose methods carry no data, so a failure gives no reason.
 */
package app.emoticon;

public interface DownloadCallback {
    void onSuccess();
    void onFailure();
}
