package net.gallanix.lib.jaxb;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Reads objects of a JAXB 2 annotated class from XML.
 */
public class JaxbReader<T>
{
  private final Class<T> type;
  /** Created on the first read and kept: building a context is costly. */
  private JAXBContext context;

  public JaxbReader(final Class<T> type)
  {
    this.type = type;
  }

  /**
   * Reads one object of the reader's type from the stream; the stream stays open.
   */
  public T readJaxb(final InputStream inputStream) throws IOException
  {
    try
    {
      if (context == null)
      {
        context = JAXBContext.newInstance(type);
      }
      final Object result = context.createUnmarshaller().unmarshal(inputStream);
      return type.cast(result);
    }
    catch (final JAXBException e)
    {
      throw new IOException("Cannot read " + type.getName() + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }
}
