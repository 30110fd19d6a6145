/*
 * Maps document names to files through getFile and reads or writes them with DocumentUtilities, so
 * parsing and formatting follow that class. Subclasses change only the mapping;
 * TemporaryFileDocumentPersister, for example, keeps the file name and places it in the temporary
 * directory. I/O failures become DisyIOException naming the file.
 */
package de.gallanix.lib.xml.dom4j;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.dom4j.Document;

import de.gallanix.lib.io.DisyIOException;

/**
 * Reads and writes XML documents as files; names are file paths.
 */
public class FileDocumentPersister implements IDocumentPersister
{
  /** @return the file the name stands for */
  protected File getFile(final String name)
  {
    // The name is used as a relative or absolute path as given; relative paths resolve against the
    // working directory.
    return new File(name);
  }

  @Override
  public Document read(final String name) throws DisyIOException
  {
    // The stream is closed when the read finishes, even when parsing fails.
    try (InputStream stream = new FileInputStream(getFile(name)))
    {
      return DocumentUtilities.read(stream);
    }
    catch (final IOException e)
    {
      // getFile is called again only to name the file in the message.
      throw new DisyIOException("Error reading " + getFile(name), e);
    }
  }

  @Override
  public void write(final String name, final Document document) throws DisyIOException
  {
    // Opening the stream creates the file or truncates an existing one before any XML is written.
    try (OutputStream stream = new FileOutputStream(getFile(name)))
    {
      DocumentUtilities.save(document, stream);
    }
    catch (final IOException e)
    {
      throw new DisyIOException("Error writing " + getFile(name), e);
    }
  }
}
