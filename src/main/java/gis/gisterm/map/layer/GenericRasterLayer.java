/*
 * Shows the single georeferenced image of a raster data provider as a map layer. The constructor
 * subscribes to the provider's data events, installs a renderer that draws the provider's current
 * image, and loads the initial contents. Each later change runs updateContents, which queues the
 * old extent and the changed area for repainting. The legend comes from a replaceable layer
 * legend, and the parts shown in a legend panel can be swapped for an externally supplied
 * graphical part.
 */
package gis.gisterm.map.layer;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.image.IWorldImageLocation;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.LayerLegendPart;

import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.LayerLegend;
import gis.gisterm.map.featurelayer.legend.render.ClassifiedLegendRenderer;
import gis.gisterm.map.layer.datasource.IRasterLayerDataProvider;
import gis.gisterm.map.layer.event.DataProviderDataChangedEvent;
import gis.gisterm.map.layer.event.IDataProviderDataListener;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.ILegendPart;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gisterm.map.legend.StandardLegendFactory;
import gis.gisterm.map.primitives.IWorldImage;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public class GenericRasterLayer extends LegendLayer implements IGenericRasterLayer, IBasicLegendPossessor {

	private IWorldBox previousExtent;
	private ILayerLegend legend = new LayerLegend();
	private ILegendPart graphicalPart;

	public GenericRasterLayer(final IRasterLayerDataProvider dataProvider) {
		super("unknown", StandardLegendFactory.createRasterLegendLayer(), dataProvider);
		// The anonymous listener registered with the provider reacts only to content changes;
		// resets are ignored.
		dataProvider.addDataListener(new IDataProviderDataListener() {
			@Override
			public void layerContentsChanged(DataProviderDataChangedEvent event) {
				updateContents(event.getWorldBox());
			}

			@Override
			public void layerContentsResetted() {
			}
		});
		setRenderer(new GenericRasterLayerRenderer(dataProvider));
		// Runs after the listener and renderer are in place, so the first image's extent is pushed
		// and the layer is validated.
		updateContents(null);
	}

	private IRasterLayerDataProvider getRasterLayerDataProvider() {
		return (IRasterLayerDataProvider) getDataProvider();
	}

	@Override
	public IWorldBox getExtent() {
		// Reads the extent from the provider on every call rather than from previousExtent, so it
		// matches the current image even between change events.
		return getRasterLayerDataProvider().getExtent();
	}

	/**
	 * Repaints the old extent first, then the changed box reported by the event or, when none is
	 * given as on construction, the full new image extent. For example, an event reporting one
	 * small changed tile queues only that tile plus the old extent.
	 */
	private void updateContents(IWorldBox changedBox) {
		if (previousExtent != null) {
			pushUpdateBox(previousExtent);
		}
		IWorldImage worldImage = getRasterLayerDataProvider().getWorldImage();
		if (worldImage == null) {
			previousExtent = null;
		} else {
			IWorldImageLocation location = worldImage.getLocation();
			// Stops with the given message for a rotated image before any extent is stored.
			Ensure.ensureFalse("rotated tiles not supported", location.isRotated());
			IWorldBox newExtent = location.getExtent();
			previousExtent = newExtent;
			pushUpdateBox(changedBox != null ? changedBox : newExtent);
		}
		validate();
	}

	@Override
	public GeometryType getGeometryType() {
		return GeometryType.RASTER;
	}

	@Override
	public void setLayerLegend(ILayerLegend legend) {
		this.legend = legend;
		updateLegend();
	}

	@Override
	public void updateLegend() {
		notifyLegendSettingsChanged();
	}

	@Override
	public ILegendRenderable createLegendLayer(ILegendMapProperties properties) {
		return new ClassifiedLegendRenderer(legend.getClassifiedLegend(), getLegendTexts()).createLegendLayer();
	}

	@Override
	public ILayerLegend getLayerLegend() {
		return legend;
	}

	@Override
	public ILegendTexts getLegendTexts() {
		return getLayerLegend().getLegendTexts();
	}

	@Override
	protected final boolean isGraphicalLegendPartVisible() {
		return getLayerLegend().getLegendTexts().isGraphicalLegendPartVisible();
	}

	/**
	 * Gibt an, ob das &uuml;bergebene ILegendPart als Legendelement
	 * gezeichnet werden darf.
	 * @param graphicalLegendPart <code>ILegendPart</code> das als
	 * 	Legendenelement gezeichnet werden darf oder <code>null</code>
	 * 	wenn kein spezielles Element darstellt werden soll.
	 */
	public void setGraphicalLegendPart(ILegendPart graphicalLegendPart) {
		// Setting an equal part again changes nothing and notifies no one.
		if (ObjectUtilities.equals(graphicalPart, graphicalLegendPart)) return;
		this.graphicalPart = graphicalLegendPart;
		fireLegendMightHaveToBeChangedDueToLayerContentsChanged();
	}

	@Override
	public ILegendPart[] createLegendParts(ILegendMapProperties properties) {
		// The external graphical part replaces the standard one only when it is set and the legend
		// texts allow the graphical part to be shown; otherwise a standard LayerLegendPart for
		// this layer is built.
		if (graphicalPart != null && isGraphicalLegendPartVisible()) {
			return new ILegendPart[]{graphicalPart};
		} else {
			return new ILegendPart[]{new LayerLegendPart(this, properties)};
		}
	}

	@Override
	public ILegendPart createGraphicalLegendPart(ILegendMapProperties properties) {
		// Unlike createLegendParts, this ignores the visibility flag; without an external part, a
		// standard part is returned.
		if (graphicalPart == null) {
			return new LayerLegendPart(this, properties);
		} else {
			return graphicalPart;
		}
	}
}
