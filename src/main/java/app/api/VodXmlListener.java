/*
 * Callback receiving the parsed DOM, or null when every download attempt failed.
 */
package app.api;

import org.w3c.dom.Document;

public interface VodXmlListener {

    void onDocumentLoaded(Document document);
}
