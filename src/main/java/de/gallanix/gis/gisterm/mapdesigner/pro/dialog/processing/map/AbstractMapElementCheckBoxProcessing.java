/*
 * Builds a checkbox menu entry in the properties group that shows and toggles one boolean property
 * of the first selected map element. createMenuItem reads the starting value through
 * getInitialCheckBoxValue and wraps it in a BooleanModel. A toggle action and the checkbox both
 * share that model. A listener on the model passes every later value to updateToCheckBoxValue.
 * Subclasses supply only the label, the read and the write.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map;

import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.MapGraphicsObject;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import javax.swing.JCheckBoxMenuItem;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;
import net.gallanix.commons.swing.action.SmartToggleAction;

public abstract class AbstractMapElementCheckBoxProcessing extends AbstractMapElementProcessing {

	@Override
	public final GroupedMenuItem createMenuItem(
			final IDocumentContainer documentContainer,
			final IGraphicsObject[] objects,
			final PhysicalPosition position) {
		// The casts expect a non-empty selection whose first object is a map graphics object, the
		// kind of selection supports accepts; other objects are ignored.
		final MapGraphicsObject mapObject = (MapGraphicsObject) objects[0];
		final MapReportElement mapElement = (MapReportElement)mapObject.getElementBlock().getReportElement();
		final BooleanModel booleanModel = new BooleanModel(getInitialCheckBoxValue(mapElement));
		final JCheckBoxMenuItem checkBoxMenuItem = new JCheckBoxMenuItem(new SmartToggleAction(booleanModel, getCheckBoxText()));
		// The tick is set from the model's starting value.
		checkBoxMenuItem.setSelected(booleanModel.getValue());
		// The element and graphics object are captured once here, so each toggle writes back to
		// the element that was selected when the menu was built.
		booleanModel.addChangeListener(new IChangeListener() {
			@Override
			public void stateChanged() {
				updateToCheckBoxValue(mapObject, mapElement, booleanModel.getValue());
			}
		});
		
		return new GroupedMenuItem(checkBoxMenuItem, ActionGroupId.PROPERTIES);
	}

	protected abstract boolean getInitialCheckBoxValue(MapReportElement mapElement);

	protected abstract String getCheckBoxText();

	protected abstract void updateToCheckBoxValue(
			MapGraphicsObject mapObject,
			MapReportElement mapElement,
			boolean value);
}
