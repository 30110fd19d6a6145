/*
 * Decides whether a selection consists of map report elements and builds a context-menu entry for
 * it. supports checks each graphics object type. The default createMenuItem takes the first
 * selected object, gets its map report element and obtains a model from getModel. It then gets a
 * menu item for that model and hands all four to the protected createMenuItem hook. Each hook
 * returns null unless a subclass overrides it.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map;

import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportElementGraphicsObjectType;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.MapGraphicsObject;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.processing.IRegisteredGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import javax.swing.JMenuItem;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.swing.action.GroupedMenuItem;

public abstract class AbstractMapElementProcessing implements IRegisteredGraphicsObjectProcessing {

	/**
	 * Every type must be a report-element type of the map kind. For example, [map, map] gives true
	 * and [map, text] gives false; an empty array skips the loop and gives false through the
	 * length check.
	 */
	@Override
	public boolean supports(IGraphicsObjectType... types) {
		for (final IGraphicsObjectType type : types) {
			if (!(type instanceof ReportElementGraphicsObjectType)) {
				return false;
			}
			final ReportElementGraphicsObjectType reportObjectType = (ReportElementGraphicsObjectType) type;
			if (reportObjectType.getReportElementType() != MapDesignerReportElementType.TYPE_MAP) {
				return false;
			}
		}
		return types.length > 0;
	}
	
	/**
	 * Builds the entry for the first selected map element from the model and menu item of the
	 * hooks below; subclasses that build their entry otherwise override this.
	 */
	public GroupedMenuItem createMenuItem(
			IDocumentContainer documentContainer,
			IGraphicsObject[] objects,
			PhysicalPosition position) {
		final MapGraphicsObject mapObject = (MapGraphicsObject) objects[0];
		final MapReportElement mapElement = (MapReportElement) mapObject.getElementBlock().getReportElement();
		final AbstractChangeableModel model = getModel(mapElement);
		return createMenuItem(mapObject, mapElement, model, getMenuItem(model));
	}

	/**
	 * Returns null unless overridden; the default createMenuItem then passes null to getMenuItem
	 * and createMenuItem.
	 */
	protected AbstractChangeableModel getModel(MapReportElement mapElement) {
		return null;
	}

	protected JMenuItem getMenuItem(AbstractChangeableModel changeableModel) {
		return null;
	}

	/**
	 * Returns null unless overridden, so with no override the default createMenuItem yields no
	 * entry.
	 */
	protected GroupedMenuItem createMenuItem(MapGraphicsObject mapObject, MapReportElement mapElement,
			AbstractChangeableModel changeableModel, JMenuItem menuItem) {
		return null;
	}

	protected String getText() {
		return null;
	}
}
