/*
 * Signals an empty response from the map server; getMessageObject returns a new error-level
 * message on each call, which callers such as WfsDataProviderPersister wrap in a MessageException.
 */
package de.gallanix.gis.services.wfs.query;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.IMessageObjectProvider;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class WfsEmptyResponseException extends Exception implements IMessageObjectProvider {

  @Override
  public IMessage getMessageObject() {
    return new Message(
        "Der Kartenserver Server hat auf eine Anfrage mit einem leeren Ergebnis geantwortet.",
        MessageType.ERROR);
  }
}
