/*
 * A raster layer backed by a RasterLayerDataProvider, which also owns the image set, so the layer
 * reads images through the provider. On a content change the image set's extent, when known, is
 * pushed as the update box before revalidating.
 */
package gis.gisterm.map;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.raster.RasterImageSet;

import gis.gisterm.map.layer.datasource.RasterLayerDataProvider;
import gis.gisterm.map.layer.datasource.RasterManager;
import gis.gisterm.map.layer.event.DataProviderDataChangedEvent;

public class RasterLayer extends AbstractRasterbasedLayer {

	public RasterLayer() {
		this("unknown"); //$NON-NLS-1$
	}

	public RasterLayer(String name) {
		super(name, new RasterLayerDataProvider());
	}

	@Override
	public void free() {
		// Frees the provider's images before the base layer releases its own resources.
		getRasterImageSet().free();
		super.free();
	}

	@Override
	public RasterManager getRasterManager() {
		return getRasterLayerDataProvider().getRasterManager();
	}
	
	@Override
	public GeometryType getGeometryType() {
		return GeometryType.RASTER;
	}

	@Override
	public void layerContentsChanged(DataProviderDataChangedEvent event) {
		super.layerContentsChanged(event);
		
		IWorldBox bBox= getRasterImageSet().getExtent();
		// A null extent, for example before any image is loaded, means no update box is pushed;
		// the layer is still revalidated.
		if (bBox != null) {
			pushUpdateBox(bBox);
		}
		validate();
	}

	public RasterLayerDataProvider getRasterLayerDataProvider() {
		return (RasterLayerDataProvider) getDataProvider();
	}

	@Override
	public RasterImageSet getRasterImageSet() {
		return getRasterLayerDataProvider().getRasterImageSet();
	}
}
