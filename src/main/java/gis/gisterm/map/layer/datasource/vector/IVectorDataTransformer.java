/*
 * Converts vector data between a source reference system and a target Srs; transform goes from
 * source to target, and retransform goes the reverse way.
 */
package gis.gisterm.map.layer.datasource.vector;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public interface IVectorDataTransformer {
	void setDataReferenceSystem(CoordinateReferenceSystem dataSrs);

	Geometry transformGeometry(Geometry geometry) throws TransformationFailedException;

	/**
	 * Maps a world box in target coordinates back into source coordinates.
	 */
	IWorldBox retransform(IWorldBox worldBox) throws TransformationFailedException;

	void setTargetSrs(final Srs targetSrs) throws TransformationFailedException;

	/**
	 * Transforms an envelope from source into target coordinates, for example a shapefile's header
	 * bounding box.
	 */
	Envelope transform(Envelope sourceEnvelope) throws TransformationFailedException;

	void setCustomizedSourceSrs(Srs customizedSourceSrs) throws TransformationFailedException;

	Srs getCustomizedSourceSrs();

	CoordinateReferenceSystem getDataReferenceSystem();
}
