/*
 * Supplies snap candidates and snap points taken from the features of one layer, using the layer's
 * object selection strategy. getGeometriesWithin returns the geometries of every feature picked in
 * a world box. getNearestSupportingPoint uses one picked feature and flattens its geometry into
 * line parts, including polygon rings, via MultiLineStringBuilder. It then lets SnappingUtilities
 * choose a point on the nearest part within the box.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.ITransformer;

public class FeatureLayerLineSnappingNearestPointFinder implements INearestPointFinder {

	private final FeatureLayer featureLayer;

	public FeatureLayerLineSnappingNearestPointFinder(FeatureLayer featureLayer) {
		this.featureLayer = featureLayer;
	}

	@Override
	public Geometry[] getGeometriesWithin(IWorldBox areaOfInterest) {
		final IFeatureProxy[] featureProxies = featureLayer.getObjectSelectionStrategy().getPickedFeatureProxies(
				WorldBoxUtilities.asGeometry(areaOfInterest), -1);
		// An empty pick yields an empty array, not null.
		if (featureProxies.length == 0) {
			return new Geometry[0];
		}
		return ArrayUtilities.transform(featureProxies, Geometry.class, new ITransformer<IFeatureProxy, Geometry>() {
			@Override
			public Geometry transform(IFeatureProxy feature) {
				return feature.getGeometry();
			}
		});
	}

	@Override
	public Point getNearestSupportingPoint(
			final Point point,
			IWorldBox worldBox, ICancelable cancelable)
			throws InterruptedException {
		// The box is turned into a polygon that serves both for picking and as the snap range on
		// the lines.
		final Polygon snapRange = WorldBoxUtilities.asGeometry(worldBox);
		final IFeatureProxy[] featureProxies = featureLayer.getObjectSelectionStrategy().getPickedFeatureProxies(
				snapRange, 1);
		if (featureProxies.length == 0) {
			return null;
		}
		// Only the first returned feature is used.
		final Geometry geometry = featureProxies[0].getGeometry();
		final MultiLineStringBuilder builder = new MultiLineStringBuilder(geometry.getFactory());
		builder.addGeometry(geometry);
		final MultiLineString multiLineString = builder.create();
		// Null when the feature has no line parts, for example a point geometry, since the builder
		// then collected nothing.
		if (multiLineString == null) {
			return null;
		}
		return SnappingUtilities.getPointOnNearestLineStringPart(
						multiLineString, snapRange);
	}

}
