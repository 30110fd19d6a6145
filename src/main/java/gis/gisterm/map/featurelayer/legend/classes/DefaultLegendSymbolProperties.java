/*
 * Symbol properties read from one fixed GraphicsContext, which must be non-null.
 */
package gis.gisterm.map.featurelayer.legend.classes;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;

import gis.gisterm.gcore.GraphicsContext;

import net.gallanix.commons.core.util.Ensure;

public class DefaultLegendSymbolProperties implements ILegendSymbolProperties {

	private final GraphicsContext context;

	public DefaultLegendSymbolProperties(GraphicsContext context) {
		Ensure.ensureArgumentNotNull(context);
		this.context = context;
	}

	@Override
	public GraphicsContext getGraphicsContext() {
		// Size mode 1 is set on a new context built from the held one, so the held context keeps
		// its own setting.
		GraphicsContext gc = new GraphicsContext(context);
		gc.setSizeMode(1);
		return gc;
	}

	@Override
	public int getPointSignatureSize() {
		// Character signatures are sized by their font size, and all other types by the marker
		// size.
		if (getPointSignatureType() == PointSignatureType.CHARACTER) {
			return context.getFont().getSize();
		}
		else {
			return context.getMarkerSize();
		}
	}

	@Override
	public PointSignatureType getPointSignatureType() {
		return context.getPointSignatureType();
	}
}
