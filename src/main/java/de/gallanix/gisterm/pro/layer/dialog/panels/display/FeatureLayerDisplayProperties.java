/*
 * Immutable snapshot of three display settings of a FeatureLayer: whether supporting points are
 * visible, whether the explosion box is rendered, and the paint sorting properties. createFrom
 * reads them from a layer and applyTo writes them back. equals compares snapshots, so a caller can
 * skip applying settings that did not change.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.display;

import de.gallanix.gis.gisterm.sorting.ISortingProperties;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.legend.IFeatureLayerRenderingProperties;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerDisplayProperties {

	private final boolean supportingPointsVisible;
	private final ISortingProperties sortingProperties;
	private final boolean explosionBoxRendered;

	public static FeatureLayerDisplayProperties createFrom(final FeatureLayer featureLayer) {
		final IFeatureLayerRenderingProperties renderingProperties = featureLayer.getLayerLegend()
				.getRenderingProperties();
		return new FeatureLayerDisplayProperties(
				featureLayer.isSupportingPointsVisible(),
				renderingProperties.isExplosionBoxRendered(),
				renderingProperties.getPaintSortingProperties().getProperties());
	}

	/**
	 * The second argument is the explosion box flag and the third the sorting properties;
	 * createFrom passes them in this order. The sorting properties must not be null. The result of
	 * getClone is stored rather than the argument itself.
	 */
	public FeatureLayerDisplayProperties(final boolean supportingPointsVisible,
			final boolean showExplosionsBox,
			final ISortingProperties sortingProperties) {
		Ensure.ensureArgumentNotNull(sortingProperties);
		this.supportingPointsVisible = supportingPointsVisible;
		this.explosionBoxRendered = showExplosionsBox;
		this.sortingProperties = sortingProperties.getClone();
	}

	/**
	 * Returns false for null or any other type. Otherwise all three settings must match, with the
	 * sorting properties compared by their own equals.
	 */
	@Override
	public boolean equals(final Object object) {
		if (!(object instanceof FeatureLayerDisplayProperties)) {
			return false;
		}
		final FeatureLayerDisplayProperties other = (FeatureLayerDisplayProperties)object;
		return other.explosionBoxRendered == explosionBoxRendered
				&& other.supportingPointsVisible == supportingPointsVisible
				&& other.sortingProperties.equals(sortingProperties);
	}

	/**
	 * Supporting points are set on the layer itself, and sorting and explosion box on the
	 * rendering properties of its legend. This method sends no change notification; the panel
	 * calls notifyLegendSettingsChanged afterwards.
	 */
	public void applyTo(final FeatureLayer featureLayer) {
		Ensure.ensureArgumentNotNull(featureLayer);
		featureLayer.setSupportingPointsVisible(supportingPointsVisible);
		final IFeatureLayerRenderingProperties renderingProperties = featureLayer
				.getLayerLegend()
				.getRenderingProperties();
		renderingProperties.getPaintSortingProperties().setProperties(sortingProperties);
		renderingProperties.setExplosionBoxRendered(explosionBoxRendered);
	}

}
