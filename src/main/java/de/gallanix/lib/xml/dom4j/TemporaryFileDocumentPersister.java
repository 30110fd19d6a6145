package de.gallanix.lib.xml.dom4j;

import java.io.File;

/**
 * Reads and writes XML documents as files in the temporary directory; names are file names there.
 */
public class TemporaryFileDocumentPersister extends FileDocumentPersister
{
  @Override
  protected File getFile(final String name)
  {
    return new File(System.getProperty("java.io.tmpdir"), new File(name).getName());
  }
}
