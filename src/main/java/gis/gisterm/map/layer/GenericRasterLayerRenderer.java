/*
 * Paints the current image of a raster data provider. It fetches the image on every paint call, so
 * the output follows the provider without holding any state of its own; a missing image paints
 * nothing and a rotated one fails.
 */
package gis.gisterm.map.layer;

import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gis.gisterm.image.IWorldImageLocation;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.layer.datasource.IRasterLayerDataProvider;
import gis.gisterm.map.primitives.IWorldImage;

import net.gallanix.commons.core.util.Ensure;

public class GenericRasterLayerRenderer implements ILayerRenderer {

	private final IRasterLayerDataProvider dataProvider;

	public GenericRasterLayerRenderer(IRasterLayerDataProvider dataProvider) {
		// A null provider is refused here rather than at the first paint.
		Ensure.ensureArgumentNotNull(dataProvider);
		this.dataProvider = dataProvider;
	}

	@Override
	public void paint(IWorldGraphics worldGraphics) {
		IWorldImage worldImage = dataProvider.getWorldImage();
		if (worldImage == null) {
			return;
		}
		IWorldImageLocation location = worldImage.getLocation();
		Ensure.ensureFalse("rotated tiles not supported", location.isRotated());
		worldGraphics.drawImage(worldImage);
	}
}
