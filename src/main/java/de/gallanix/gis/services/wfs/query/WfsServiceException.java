/*
 * Exception that carries a WFS ServiceExceptionReport document; its plain message is the whole
 * serialized document, and getMessageObject turns the report's ServiceException entries into a
 * numbered error message for the user.
 */
package de.gallanix.gis.services.wfs.query;

import de.gallanix.lib.xml.dom4j.DocumentUtilities;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.IMessageObjectProvider;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

import org.dom4j.Document;
import org.dom4j.Element;

@SuppressWarnings("serial")
public class WfsServiceException extends Exception implements IMessageObjectProvider {

  private final Document document;

  public WfsServiceException(Document document) {
    super(DocumentUtilities.asString(document));
    this.document = document;
  }
  
  @Override
  public IMessage getMessageObject() {
    Element rootElement = document.getRootElement();
    Element[] exceptionElements = ElementUtilities.getElements(rootElement, "ServiceException");
    StringBuffer message = new StringBuffer();
    message.append(exceptionElements.length + " Fehlermeldung(en):\n");
    for (int i = 0; i < exceptionElements.length; i++) {
      String exceptionText = exceptionElements[i].getTextTrim();
      if (exceptionText.length() == 0) {
        exceptionText = "<keine Angaben>";
      }
      message.append(" " + (i + 1) + ". " + exceptionText + "\n");
    }
    return new Message("Der Kartenserver hat auf eine Anfrage mit einer Fehlermeldung geantwortet.", MessageType.ERROR, message.toString());
  }
}
