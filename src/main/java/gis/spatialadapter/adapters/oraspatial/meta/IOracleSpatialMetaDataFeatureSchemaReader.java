/*
 * Declares the one operation shared by the metadata reader variants. It builds an
 * OraSpatialFeatureSchema while reporting progress and honouring a cancellation tray, and it fails
 * with OraSpatialQueryException.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import gis.gistermserver.ICancellableTray;
import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;
import gis.spatialadapter.adapters.oraspatial.OraSpatialQueryException;

import net.gallanix.commons.core.progress.IProgressMonitor;

public interface IOracleSpatialMetaDataFeatureSchemaReader {

  public OraSpatialFeatureSchema readFeatureSchema(
      IProgressMonitor monitor,
      ICancellableTray cancelTry) throws OraSpatialQueryException;

}
