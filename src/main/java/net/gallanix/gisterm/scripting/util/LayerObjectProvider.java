/*
 * Loads a JAXB-bound object of type T from a file kept in a layer's repository folder. The
 * repository maps the layer to a folder, the folder and file name form an item key, and the
 * repository turns that key into a URL whose stream is parsed by the reader. A missing layer id,
 * unknown folder or absent file yields null rather than an exception, so callers must handle null.
 */
package net.gallanix.gisterm.scripting.util;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.lib.io.IOUtilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.gallanix.gisterm.scripting.repository.GisScriptingObjectType;
import net.gallanix.gisterm.scripting.repository.IScriptingRepository;
import net.gallanix.lib.jaxb.JaxbReader;

public class LayerObjectProvider<T> implements ILayerObjectProvider<T> {

  /**
   * Shared by all instances; the URL is always built for this scripting object type.
   */
  private static final IRepositoryObjectType OBJECT_TYPE = new GisScriptingObjectType();

  private final IScriptingRepository repository;
  private final JaxbReader<T> reader;

  public LayerObjectProvider(Class<T> clazz, IScriptingRepository repository) {
    this.reader = new JaxbReader<T>(clazz);
    this.repository = repository;
  }

  @Override
  public T get(String layerId, String filename, RepositoryReference repositoryReference)
      throws IOException {
    InputStream inputStream = null;
    try {
      // A null layer id short-circuits to null before the repository is consulted.
      if (layerId == null) {
        return null;
      }
      String folderName = repository.getFolderFor(repositoryReference, layerId);
      if (folderName == null) {
        return null;
      }

      // For example folder "roads" and file "validators.xml" give the key path
      // "roads/validators.xml" on a system whose separator is "/".
      RepositoryItemKey fileKey = new RepositoryItemKey(repositoryReference, folderName
          + File.separator + filename);
      if (!repository.exists(fileKey)) {
        return null;
      }
      URL presetValueUrl = repository.createUrl(OBJECT_TYPE, fileKey);
      inputStream = presetValueUrl.openStream();
      return reader.readJaxb(inputStream);
    }
    finally {
      // Runs on every exit, including the early null returns where no stream was opened.
      IOUtilities.close(inputStream);
    }
  }

}
