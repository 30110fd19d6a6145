/*
 * Writes a dom4j document as map markup. It first sets the document type to the "map" root with
 * the MML public and system identifiers from IDtdDefinition. It then saves the document through
 * the shared DocumentUtilities helper.
 */
package gis.services.persistence;

import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import java.io.IOException;
import java.io.Writer;

import org.dom4j.Document;
import org.dom4j.DocumentType;
import org.dom4j.dom.DOMDocumentType;
import org.w3c.dom.DOMException;

public class DocumentWriter implements IDtdDefinition {

  private static final String MML_DOCTYPE_NAME = "map";

  public void writeMml(Document document, Writer writer) throws DOMException, IOException {
    // This replaces any document type already on the passed document, so the caller's document is
    // changed as a side effect.
    document.setDocType(createDocumentType(MML_DOCTYPE_NAME,
                                           MML_PUBLIC_ID,
                                           MML_SYSTEM_ID));
    DocumentUtilities.save(document, writer);
  }

  private static DocumentType createDocumentType(
      String doctypeName,
      String publicId,
      String systemUrl) {
    return new DOMDocumentType(doctypeName, publicId, systemUrl);
  }
}
