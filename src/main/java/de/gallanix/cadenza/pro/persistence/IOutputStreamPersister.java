package de.gallanix.cadenza.pro.persistence;

import java.io.IOException;
import java.io.OutputStream;

import de.gallanix.cadenza.core.businessobject.ITemplateDescription;

/**
 * Writes an object (e.g. a template) to a stream and is told when it has been saved.
 */
public interface IOutputStreamPersister
{
  void write(OutputStream outputStream) throws IOException;

  /** Called after the written object was stored under the description. */
  void postSave(ITemplateDescription templateDescription);
}
