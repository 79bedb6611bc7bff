/*
 * Downloads an XML document from a URL on a background thread and parses it into a DOM, retrying
 * on failure. It then hands the result, or null after the retries run out, to a VodXmlListener on
 * the main thread.
 */
package app.api;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import app.log.Logger;

public class VodXmlDownloadTask extends AsyncTask<String, Void, Document> {

    private VodXmlListener listener;
    /**
     * Counts retries across the recursive doInBackground calls; each task instance runs once, so
     * it never needs resetting.
     */
    private int tryCount = 0;

    public VodXmlDownloadTask(final VodXmlListener listener) {
        this.listener = listener;
    }

    @Override
    protected Document doInBackground(String... url) {
        Document document = null;

        try {
            URL xmlUrl = new URL(url[0]);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // entity references in the downloaded XML are not expanded
            factory.setExpandEntityReferences(false);
            InputStream in = xmlUrl.openStream();
            try {
                document = factory.newDocumentBuilder().parse(new InputSource(in));
            } finally {
                in.close();
            }
            document.getDocumentElement().normalize();
        } catch (Exception e) {
            Logger.log("devtrace VOD XML 파일 다운로드 에러 : " + e.getMessage());
            // Retries have no delay; tryCount goes 0, 1, 2, 3, so a URL that keeps failing is
            // tried four times before null is returned.
            if (tryCount < 3) {
                Logger.log("devtrace VOD XML 파일 다운로드 재시도 : " + tryCount);
                tryCount++;
                return doInBackground(url);
            }
            return null;
        }

        return document;
    }

    @Override
    protected void onPostExecute(Document document) {
        listener.onDocumentLoaded(document);
    }
}
