/*
 * Decides, on the Swing event thread, which layers of a Display need fresh data and sends data
 * requests for them. Each update builds a render context from the display's target world box at
 * screen DPI, gathers the layers of visible themes, and compares them with the layers and context
 * recorded by the previous update. Layers already requested under an equal context are kept
 * without a new request; the rest have their running queries cancelled and get a new request if
 * visible. The recorded state is only read and written inside the Runnable, so on the event
 * thread.
 */
package gis.gisterm.gcore.display;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.DisplayWindowRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectEqualer;

public class DisplayDataProviderUpdateManager {

	private final Display display;
	private IRenderContext previousRenderContext;
	private Set<GenericLayer> previousLayers = new HashSet<GenericLayer>();

	public DisplayDataProviderUpdateManager(Display display) {
		Ensure.ensureArgumentNotNull(display);
		this.display = display;
	}		
	
	public void scheduleUpdate() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// A hidden or zero-sized display has nothing to render; returning here leaves the
				// recorded state untouched, so the next update compares against the last real
				// render.
				if (!display.isVisible() ||
					(display.getSize().width <= 0) ||
					(display.getSize().height <= 0)) {
					return;
				}
				IWorldBox targetWorldBox = display.getViewProperties().getTargetWorldBox();
				IRenderContext renderContext = new DisplayWindowRenderContext(display, targetWorldBox, ImageResolution.SCREEN.getDpi());
				IThemeModel themeModel = display.getMapModel().getThemeModel();
				ITheme[] allThemes = MapModelUtilities.getAllThemes(themeModel);
				ITheme[] visibleThemes = ArrayUtilities.filter(allThemes, new IPredicate<ITheme>() {
					
					@Override
					public boolean evaluate(ITheme value) {
						return value.isVisible();
					} 
				});
				LayerWithThemeLayerId<GenericLayer>[] layersWithThemeLayerId = MapModelUtilities.getAllLayersWithThemeLayerId(visibleThemes);
				Set<GenericLayer> updatedLayers = new HashSet<GenericLayer>();
				for (LayerWithThemeLayerId<GenericLayer> layerWithThemeLayerId : layersWithThemeLayerId) {
					// unchanged layer and unchanged render context: the previous request is still valid
					if (previousLayers.contains(layerWithThemeLayerId.getLayer()) &&
						new ObjectEqualer().equals(previousRenderContext, renderContext)) {
						updatedLayers.add(layerWithThemeLayerId.getLayer());
					}
					else {
						// Queries are cancelled before the visibility check, so a layer that
						// became invisible stops loading too; it then stays out of updatedLayers
						// and gets a new request once visible again.
						layerWithThemeLayerId.getLayer().getDataProvider().cancelRunningQueries();
						if (layerWithThemeLayerId.getLayer().isVisible(renderContext)) {
							updatedLayers.add(layerWithThemeLayerId.getLayer());
							MapModelUtilities.sendLayerDataRequest(renderContext, layerWithThemeLayerId);
						}
					}
				}
				previousRenderContext = renderContext;
				previousLayers = updatedLayers;
			}
		});
	}
}
