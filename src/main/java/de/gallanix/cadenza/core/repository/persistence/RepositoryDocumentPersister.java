/*
 * Stores XML documents as files in the directory of one object type in the root repository. Both
 * read and write build the same two-part path from the object type's directory and the document
 * name, so a document written under a name is read back under that name. Every IOException,
 * whether from opening, parsing or saving, reaches the caller as a DisyIOException naming the
 * document.
 */
package de.gallanix.cadenza.core.repository.persistence;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;
import de.gallanix.lib.xml.dom4j.IDocumentPersister;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Document;

/**
 * Reads and writes XML documents as files of an object type's directory in the root repository.
 */
public class RepositoryDocumentPersister implements IDocumentPersister
{
  private final ICadenzaRepositoryPersistence persistence;
  private final IRepositoryObjectType objectType;

  public RepositoryDocumentPersister(final ICadenzaRepositoryPersistence persistence, final IRepositoryObjectType objectType)
  {
    Ensure.ensureArgumentNotNull(persistence);
    Ensure.ensureArgumentNotNull(objectType);
    this.persistence = persistence;
    this.objectType = objectType;
  }

  /**
   * The path has exactly two parts. For example, a directory "dir" and a name "a.xml" give {"dir",
   * "a.xml"}, so names are not split into subfolders.
   */
  private String[] getPath(final String name)
  {
    return new String[] { objectType.getDirectory(), name };
  }

  public Document read(final String name) throws DisyIOException
  {
    try
    {
      // The file is reached through its URL from the persistence layer, which handles finding
      // where the root repository is.
      final InputStream stream = persistence.getFileUrl(ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME, getPath(name)).openStream();
      try
      {
        return DocumentUtilities.read(stream);
      }
      finally
      {
        // Closing in finally releases the stream even when parsing fails.
        stream.close();
      }
    }
    catch (final IOException e)
    {
      throw new DisyIOException("Error reading " + name + " from the repository", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  public void write(final String name, final Document document) throws DisyIOException
  {
    try
    {
      // The document is serialized into memory first and then passed as one byte array. If
      // serialization throws, saveToRepository is never called.
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DocumentUtilities.save(document, bytes);
      persistence.saveToRepository(ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME, bytes.toByteArray(), getPath(name));
    }
    catch (final IOException e)
    {
      throw new DisyIOException("Error writing " + name + " to the repository", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }
}
