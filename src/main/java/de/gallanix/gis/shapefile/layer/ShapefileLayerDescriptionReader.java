/*
 * Reads a shapefile's header from the location in a file connection description and wraps it in a
 * ShapefileLayerDescription.
 */
package de.gallanix.gis.shapefile.layer;

import de.gallanix.gis.shapefile.input.ShapefileFileInput;
import de.gallanix.lib.io.IOUtilities;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.ShapeFileHeaderData;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import net.gallanix.commons.core.io.UriUtilities;

public class ShapefileLayerDescriptionReader {

  public IShapefileLayerDescription readLayerDescription(IFileConnectionDescription connectionDescription) throws IOException {
    ShapefileFileInput shapefileFileInput = null;
    try {
      // The URI without its extension becomes the base string passed to ShapefileFileInput.
      URI baseUri = UriUtilities.getWithoutExtension(connectionDescription.getURI());
      shapefileFileInput = new ShapefileFileInput(baseUri.toURL().toExternalForm());
      ShapeFileHeaderData headData = shapefileFileInput.readHeader();
      return new ShapefileLayerDescription(connectionDescription, headData);
    }
    catch (URISyntaxException | ArcShapeException exception) {
      // A malformed URI or unreadable header is reported as an IOException, so callers handle a
      // single exception type.
      throw new IOException(exception);
    }
    finally {
      // The input is closed on success and on failure; the header has been fully read into the
      // description before this runs.
      IOUtilities.close(shapefileFileInput);
    }
  }
}
