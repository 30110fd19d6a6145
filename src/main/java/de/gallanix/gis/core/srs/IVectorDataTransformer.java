/*
 * Transforms JTS geometries and envelopes from a source reference system into a target SRS, and
 * maps world boxes back from target to source. The source is the data reference system unless a
 * customized source SRS replaces it. Changing the source or target, and each transform, may fail
 * with TransformationFailedException.
 */
package de.gallanix.gis.core.srs;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public interface IVectorDataTransformer {
  
  CoordinateReferenceSystem getDataReferenceSystem();
  
  void setDataReferenceSystem(CoordinateReferenceSystem dataReferenceSystem);
  
  ISrs getCustomizedSourceSrs();
  
  void setCustomizedSourceSrs(ISrs customizedSourceSrs) throws TransformationFailedException;
  
  void setTargetSrs(ISrs targetSrs) throws TransformationFailedException;
  
  Envelope transform(Envelope envelope) throws TransformationFailedException;
  
  IWorldBox retransform(IWorldBox worldBox) throws TransformationFailedException;
  
  Geometry transformGeometry(Geometry geometry) throws TransformationFailedException;
}
