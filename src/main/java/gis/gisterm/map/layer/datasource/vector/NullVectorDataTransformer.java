/*
 * Identity transformer: every transform returns its argument unchanged, every setter ignores its
 * input, and both getters return null.
 */
package gis.gisterm.map.layer.datasource.vector;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class NullVectorDataTransformer implements IVectorDataTransformer {
	@Override
	public void setDataReferenceSystem(CoordinateReferenceSystem dataSrs) {
	}

	@Override
	public void setTargetSrs(final Srs targetSrs) {
	}

	@Override
	public Geometry transformGeometry(Geometry geometry) {
		return geometry;
	}

	@Override
	public IWorldBox retransform(IWorldBox worldBox) {
		return worldBox;
	}

	@Override
	public Envelope transform(Envelope sourceEnvelope) {
		return sourceEnvelope;
	}

	/**
	 * The input is ignored, so getCustomizedSourceSrs still returns null right after a set.
	 */
	@Override
	public void setCustomizedSourceSrs(Srs customizedSourceSrs) {
	}

	@Override
	public Srs getCustomizedSourceSrs() {
		return null;
	}

	@Override
	public CoordinateReferenceSystem getDataReferenceSystem() {
		return null;
	}
}
