/*
 * Keeps a forward and a backward GeometryTransformer between a source reference system and the
 * target SRS. Both are rebuilt whenever the data system, the customized source SRS or the target
 * SRS changes. A customized source, when set, takes precedence over the data system. While the
 * target is missing, or both sources are missing, both transformers are null and no coordinates
 * are transformed. A failed rebuild also leaves both null. Of the setters, only
 * setDataReferenceSystem swallows that failure.
 */
package de.gallanix.gis.core.srs;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;

import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.util.ObjectUtilities;

import org.opengis.util.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class VectorDataTransformer implements IVectorDataTransformer {

  private CoordinateReferenceSystem dataReferenceSystem;
  /**
   * Built from customizedSourceSrs and kept in step with it by setCustomizedSourceSrs.
   */
  private CoordinateReferenceSystem customizedSourceReferenceSystem;
  private ISrs targetSrs;
  /**
   * The forward transformer, source to target, used by transformGeometry and transform(Envelope).
   * The backward one below serves retransform. Both are null together after a disabled or failed
   * rebuild.
   */
  private GeometryTransformer transformer;
  private GeometryTransformer retransformer;
  private ISrs customizedSourceSrs;

  @Override
  public void setDataReferenceSystem(CoordinateReferenceSystem referenceSystem) {
    // The new system is stored before the rebuild, so it stays in place even if the rebuild fails.
    // Unlike the other setters, this one has no equality check, so every call rebuilds.
    this.dataReferenceSystem = referenceSystem;
    try {
      updateTransformer();
    }
    catch (TransformationFailedException e) {
      // Both transformers are reset to null; the failure surfaces when a geometry is transformed.
    }
  }

  @Override
  public void setTargetSrs(ISrs targetSrs) throws TransformationFailedException {
    // An equal target, including null followed by null, returns without rebuilding.
    if (ObjectUtilities.equals(this.targetSrs, targetSrs)) {
      return;
    }
    // Assigned before the rebuild, so a failing rebuild still leaves this target stored, with both
    // transformers null.
    this.targetSrs = targetSrs;
    updateTransformer();
  }

  private void updateTransformer() throws TransformationFailedException {
    try {
      // The target system is created once and shared by both directions. The backward transformer
      // simply swaps source and target.
      if (isTransformationEnabled()) {
        CoordinateReferenceSystem targetReferenceSystem = createCoordinateReferenceSystem(targetSrs);
        transformer = new GeometryTransformer(getSourceReferenceSystem(), targetReferenceSystem);
        retransformer = new GeometryTransformer(targetReferenceSystem, getSourceReferenceSystem());
      }
      else {
        transformer = null;
        retransformer = null;
      }
    }
    catch (TransformationFailedException e) {
      transformer = null;
      retransformer = null;
      throw e;
    }
    catch (Exception e) {
      transformer = null;
      retransformer = null;
      throw new TransformationFailedException(e);
    }
  }

  private CoordinateReferenceSystem getSourceReferenceSystem() {
    // The customized source wins, then the data system. The final return yields null at that
    // point, which means there is no source.
    if (customizedSourceReferenceSystem != null) {
      return customizedSourceReferenceSystem;
    }
    if (dataReferenceSystem != null) {
      return dataReferenceSystem;
    }
    return customizedSourceReferenceSystem;
  }

  private boolean isTransformationDisabled() {
    if (targetSrs == null || getSourceReferenceSystem() == null) {
      return true;
    }
    return false;
  }

  private boolean isTransformationEnabled() {
    return !isTransformationDisabled();
  }

  @Override
  public Geometry transformGeometry(Geometry geometry) throws TransformationFailedException {
    // This checks the stored settings, not the transformer field. When transformation is enabled
    // but the last rebuild failed, the null transformer throws inside the try, and the caller
    // receives a TransformationFailedException.
    if (isTransformationDisabled()) {
      return geometry;
    }
    try {
      return transformer.transform(geometry);
    }
    catch (Exception e) {
      throw new TransformationFailedException(e);
    }
  }

  /**
   * Public helper that turns an ISrs into a CoordinateReferenceSystem and rewraps the factory's
   * checked exception.
   */
  public static CoordinateReferenceSystem createCoordinateReferenceSystem(ISrs srs)
      throws TransformationFailedException {
    try {
      return SrsUtilities.createCoordinateReferenceSystem(srs);
    }
    catch (FactoryException e) {
      throw new TransformationFailedException(e);
    }
  }

  @Override
  public IWorldBox retransform(IWorldBox worldBox) throws TransformationFailedException {
    return transform(worldBox, retransformer);
  }

  private IWorldBox transform(IWorldBox worldBox, GeometryTransformer geometryTransformer)
      throws TransformationFailedException {
    // Here the transformer itself is checked for null, so after a failed rebuild a box comes back
    // untransformed instead of failing. A null box is returned as null.
    if (geometryTransformer == null || worldBox == null) {
      return worldBox;
    }
    try {
      // The box becomes a polygon, and the transformed result's bounding envelope becomes the new
      // box. An outline that turns or bends in the target system therefore yields the smallest
      // axis-aligned box around it, not its four transformed corners.
      Polygon worldBoxGeometry = WorldBoxUtilities.asGeometry(worldBox);
      Geometry retransformedWorldBoxGeometry = geometryTransformer.transform(worldBoxGeometry);
      return new WorldBox(retransformedWorldBoxGeometry.getEnvelopeInternal());
    }
    catch (Exception e) {
      throw new TransformationFailedException(e);
    }
  }

  @Override
  public Envelope transform(Envelope envelope) throws TransformationFailedException {
    // The envelope is wrapped in a WorldBox so it can reuse the box path with the forward
    // transformer, and the result is unwrapped again.
    IWorldBox transformedWorldBox = transform(new WorldBox(envelope), transformer);
    return WorldBoxUtilities.asEnvelope(transformedWorldBox);
  }

  @Override
  public void setCustomizedSourceSrs(ISrs srs) throws TransformationFailedException {
    // An equal SRS, including null followed by null, returns without rebuilding.
    if (ObjectUtilities.equals(this.customizedSourceSrs, srs)) {
      return;
    }
    this.customizedSourceSrs = srs;
    // The finally block rebuilds even when creating the reference system throws. In that case
    // customizedSourceSrs already holds the new value while the reference system keeps the old
    // one. An exception from the rebuild replaces the factory exception.
    try {
      if (customizedSourceSrs == null) {
        customizedSourceReferenceSystem = null;
      }
      else {
        this.customizedSourceReferenceSystem = createCoordinateReferenceSystem(srs);
      }
    }
    finally {
      updateTransformer();
    }
  }

  @Override
  public ISrs getCustomizedSourceSrs() {
    return customizedSourceSrs;
  }

  @Override
  public CoordinateReferenceSystem getDataReferenceSystem() {
    return dataReferenceSystem;
  }
}
