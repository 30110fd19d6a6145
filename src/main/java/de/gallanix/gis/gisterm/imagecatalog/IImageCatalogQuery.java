/*
 * A file query that can give back a ready ImageCatalogQuery when handed an image reader, and that
 * exposes its result listener.
 */
package de.gallanix.gis.gisterm.imagecatalog;

import de.gallanix.lib.io.DisyIOException;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.management.IFileQuery;
import gis.gisterm.management.QueryResultListener;

import java.io.IOException;

public interface IImageCatalogQuery extends IFileQuery {
  @Override
  QueryResultListener getQueryResultListener();

  ImageCatalogQuery getInitializedImageCatalogQuery(IImageRepresentationReader imageReader) throws IOException,
      DisyIOException;
}
