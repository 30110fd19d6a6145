/*
 * Opens at most one feature iterator for a feature type and query envelope, on first request, and
 * closes it on close.
 */
package de.gallanix.gis.postgis.io;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.database.io.DatabaseReaderException;
import de.gallanix.gis.postgis.feature.IPostGisFeature;
import de.gallanix.gis.postgis.feature.PostGisFeatureType;

import java.io.Closeable;
import java.sql.SQLException;

public class PostGisFeatureReader implements Closeable {

  private final PostGisFeatureType featureType;
  private final Envelope envelope;

  private PostGisFeatureIterator iterator;

  public PostGisFeatureReader(PostGisFeatureType featureType, Envelope query) {
    this.featureType = featureType;
    this.envelope = query;
  }

  public Iterable<IPostGisFeature> next() throws DatabaseReaderException {

    try {
      // Created lazily once; later calls return the same iterator and so the same partly consumed
      // rows.
      if (iterator == null) {
        iterator = new PostGisFeatureIterator(featureType, envelope);
      }
      return iterator;
    }
    catch (SQLException exception) {
      throw new DatabaseReaderException(exception);
    }
  }

  @Override
  public void close() {
    // Nothing to release if next was never called or its query failed.
    if (iterator != null) {
      iterator.close();
    }
  }

}
