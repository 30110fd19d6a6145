/*
 * Loads the default map description from a file with a fixed name in the central root repository,
 * returning null when that file does not exist.
 */
package de.gallanix.gis.gisterm.map.defaultmap.persistence;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.gis.gisterm.map.defaultmap.DefaultMapDescription;
import de.gallanix.gis.gisterm.repository.CentralRootRepositoryUrlProvider;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import net.gallanix.commons.core.io.IOUtilities;

import org.apache.commons.io.input.XmlStreamReader;

public class DefaultMapDescriptionPersister {

  private static final Logger logger = Logging
      .getLogger(DefaultMapDescriptionPersister.class);

  /**
   * Name of the file looked up directly under the central root repository URL.
   */
  public static final String FILE_NAME = "defaultMap.xml";

  private final ICadenzaModel cadenzaModel;

  public DefaultMapDescriptionPersister(ICadenzaModel cadenzaModel) {
    this.cadenzaModel = cadenzaModel;
  }

  public DefaultMapDescription readDefaultMapDescription() throws DisyIOException {

    URL centralRootRepositoryUrl = new CentralRootRepositoryUrlProvider(
        cadenzaModel).getCentralRootRepositoryUrl();

    URL defaultMapXmlUrl = FileUtilities.createUrl(centralRootRepositoryUrl,
        FILE_NAME);

    InputStream inputStream = null;
    Reader reader = null;
    try {

      inputStream = defaultMapXmlUrl.openStream();
      // This reader decodes with the encoding that the XML declares.
      reader = XmlStreamReader.builder().setInputStream(inputStream).get();

      return new DefaultMapDescriptionReader().readDefaultMap(reader);

    } catch (FileNotFoundException e) {
      // A missing file is not an error: null tells the caller no default map is declared. This
      // catch must stay before the IOException one, since FileNotFoundException is its subclass.
      return null;
    } catch (IOException e) {
      throw new DisyIOException(e);
    } finally {
      // Both are closed here because the reader is only created after the stream has opened
      // successfully.
      IOUtilities.close(inputStream);
      IOUtilities.close(reader);
    }
  }
}
