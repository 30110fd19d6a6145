/*
 * Declares what an editing layer needs from a shapefile: converting it with a conversion and
 * commit strategy, acquiring and releasing a lock, reading its header and editable attributes, and
 * handling a transactional copy. That copy can be created, committed back to the original
 * shapefile, or deleted.
 */
package de.gallanix.gis.shapefile.edit;

import de.gallanix.cadenza.core.file.lock.UnableToAcquireLockException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.pro.edit.layer.WriteToDatasourceDeniedException;
import de.gallanix.gis.shapefile.conversion.IShapeFileConversionStrategy;
import de.gallanix.gis.shapefile.conversion.ShapefileCommitStrategy;
import de.gallanix.lib.io.DisyIOException;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.ShapeFileHeaderData;

import java.io.IOException;

public interface IShapefileFeatureLayerHelper {

  void convertShapeFile(IShapeFileConversionStrategy shapeFileConversionStrategy,
      ShapefileCommitStrategy commitStrategy) throws ArcShapeException, DisyIOException;

  boolean isApplicable();

  /**
   * Besides I/O failures, this can fail with WriteToDatasourceDeniedException or
   * UnableToAcquireLockException, so callers must handle a denied or contended lock apart from
   * read errors.
   */
  void acquireLock() throws DisyIOException, WriteToDatasourceDeniedException, UnableToAcquireLockException;

  void releaseLock() throws DisyIOException;

  ILayerAttributeList getEditableAttributes(ShapefileCommitStrategy commitStrategy) throws DisyIOException;

  ShapeFileHeaderData readShapefileHeaderData(ShapefileCommitStrategy commitStrategy) throws DisyIOException;

  IFeatureLayer getFeatureLayer();

  void deleteTransactionalShapefileCopy() throws IOException;

  void commitChangesToOriginalShapefile() throws IOException;

  void createTransactionalShapefileCopy() throws IOException;

}
