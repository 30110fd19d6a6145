/*
 * Transforms geometries and boxes between a source reference system and a target Srs with a pair
 * of GeometryTransformers, one for each direction. The source is the customized source system when
 * one is set, otherwise the data reference system. Any change of these rebuilds both transformers
 * together. Without a target or a source, transformation is off and values pass through unchanged;
 * a failed rebuild leaves both transformers null.
 */
package gis.gisterm.map.layer.datasource.vector;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.srs.GeometryTransformer;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.core.srs.SrsUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;

import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.util.ObjectUtilities;

import org.opengis.util.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class VectorDataTransformer implements IVectorDataTransformer {
	private Srs customizedSourceSrs;
	private CoordinateReferenceSystem customizedSourceReferenceSystem;
	private Srs targetSrs;
	private CoordinateReferenceSystem dataReferenceSystem;
	/**
	 * Assigned only together with retransformer in updateTransformer, from the same source and
	 * target, so the two always form the two directions of one pairing.
	 */
	private GeometryTransformer transformer;
	private GeometryTransformer retransformer;

	@Override
	public void setDataReferenceSystem(CoordinateReferenceSystem dataSrs) {
		// Stored before the rebuild, so getDataReferenceSystem reflects the new value even when
		// the rebuild fails.
		dataReferenceSystem = dataSrs;
		try {
			updateTransformer();
		}
		catch (TransformationFailedException e) {
			// Both transformers are reset to null; the failure surfaces when a geometry is transformed.
		}
	}

	@Override
	public void setTargetSrs(final Srs targetSrs) throws TransformationFailedException {
		// An equal target keeps the current transformers and skips the rebuild.
		if (ObjectUtilities.equals(this.targetSrs, targetSrs)) {
			return;
		}
		this.targetSrs = targetSrs;
		updateTransformer();
	}

	private void updateTransformer() throws TransformationFailedException {
		try {
			if (isTransformationEnabled()) {
				CoordinateReferenceSystem targetCrs = createCoordinateReferenceSystem(targetSrs);
				transformer = new GeometryTransformer(getSourceReferenceSystem(), targetCrs);
				retransformer = new GeometryTransformer(targetCrs, getSourceReferenceSystem());
			}
			else {
				transformer = null;
				retransformer = null;
			}
		}
		catch (TransformationFailedException e) {
			// Both are cleared on failure, so no transformer for an outdated pairing remains.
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

	/**
	 * Customized and data both set gives the customized system; only data set gives data; neither
	 * set gives null.
	 */
	private CoordinateReferenceSystem getSourceReferenceSystem() {
		if (customizedSourceReferenceSystem != null) {
			return customizedSourceReferenceSystem;
		}
		if (dataReferenceSystem != null) {
			return dataReferenceSystem;
		}
		return customizedSourceReferenceSystem;
	}

	private boolean isTransformationDisabled() {
		return targetSrs == null || getSourceReferenceSystem() == null;
	}

	private boolean isTransformationEnabled() {
		return !isTransformationDisabled();
	}

	@Override
	public Geometry transformGeometry(Geometry geometry) throws TransformationFailedException {
		// Whether transformation is on is judged from the settings, not from whether transformer
		// was built.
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
	 * Only FactoryException is wrapped; other exceptions propagate as they are.
	 */
	public static CoordinateReferenceSystem createCoordinateReferenceSystem(Srs srs) throws TransformationFailedException {
		try {
			return SrsUtilities.createCoordinateReferenceSystem(srs);
		}
		catch (FactoryException e) {
			throw new TransformationFailedException(e);
		}
	}

	@Override
	public IWorldBox retransform(IWorldBox worldBox) throws TransformationFailedException {
		// Uses the target-to-source transformer; if none is built, the box is returned unchanged.
		return transform(worldBox, retransformer);
	}

	private IWorldBox transform(IWorldBox worldBox, GeometryTransformer transformer)
			throws TransformationFailedException {
		// A null box is returned as null instead of causing a failure.
		if (transformer == null || worldBox == null) {
			return worldBox;
		}
		try {
			Polygon asGeometry = WorldBoxUtilities.asGeometry(worldBox);
			Geometry transformedGeometry = transformer.transform(asGeometry);
			// The result is the bounding envelope of the transformed polygon, so a rotated or
			// curved outline yields a box that can be larger than the area it covers.
			return new WorldBox(transformedGeometry.getEnvelopeInternal());
		}
		catch (Exception e) {
			throw new TransformationFailedException(e);
		}
	}

	@Override
	public Envelope transform(Envelope sourceEnvelope) throws TransformationFailedException {
		// The envelope is wrapped as a WorldBox and converted back, so with transformation off its
		// value comes back unchanged.
		IWorldBox transform = transform(new WorldBox(sourceEnvelope), transformer);
		return WorldBoxUtilities.asEnvelope(transform);
	}

	@Override
	public void setCustomizedSourceSrs(Srs customizedSourceSrs) throws TransformationFailedException {
		if (ObjectUtilities.equals(this.customizedSourceSrs, customizedSourceSrs)) {
			return;
		}
		this.customizedSourceSrs = customizedSourceSrs;
		try {
			if (customizedSourceSrs == null) {
				customizedSourceReferenceSystem = null;
			}
			else {
				customizedSourceReferenceSystem = createCoordinateReferenceSystem(customizedSourceSrs);
			}
		}
		finally {
			// Runs in finally, so the transformers are rebuilt even when CRS creation throws; an
			// exception from this call then replaces the earlier one.
			updateTransformer();
		}
	}

	@Override
	public Srs getCustomizedSourceSrs() {
		return customizedSourceSrs;
	}

	@Override
	public CoordinateReferenceSystem getDataReferenceSystem() {
		return dataReferenceSystem;
	}

}
