/*
 * Provides the output-options submenu for a map element, with a choice between extent-accurate and
 * scale-accurate output. getMenuItem builds the submenu once, with two radio items in one button
 * group. Each item is bound through a MapRenderingOptionsAction to the current
 * MapRenderingOptionsModel. When that model changes, the inherited listener calls updateToValue,
 * which writes the chosen options to the map element. For scale-accurate output, the scale is
 * first computed from the map area and fixed in the view properties, and the element is notified
 * at the end.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.MapRenderingOptionsAction;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.MapGraphicsObject;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.element.MapReportElement;

import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class MapDesignRenderingOptionsProcessing extends AbstractMapElementRenderingProcessing {

/**
 * Created on the first getMenuItem call and reused afterwards, so its radio items stay bound to
 * the model that was current when it was built.
 */
private JMenu menu;
private final ButtonGroup buttonGroup = new ButtonGroup(); 
private MapRenderingOptionsModel mapRenderingOptionsModel;

@Override
protected String getText() {
	return "Ausgabeoptionen";
}

@Override
protected boolean isSelected() {
	return false;
}

@Override
protected MapRenderingOptions getInitialValue(MapReportElement mapElement) {
	// Ignores the element's actual options, so each model starts from extent-accurate output at
	// scale 100000.
	return new MapRenderingOptions(MapCanvasStrategyType.ACCURATE_TO_EXTENT_EXPANDING, 100000);
}

@Override
protected void updateToValue(MapGraphicsObject mapObject, MapReportElement mapElement, MapRenderingOptions mapRenderingOptions) {
	// Returns without changes or a state event when the element already holds equal options.
	if (mapElement.getRenderingOptions().equals(mapRenderingOptions)) {
		return;
	}

	switch (mapRenderingOptions.getCanvasStrategyType()) {
	case ACCURATE_TO_EXTENT_EXPANDING_TRUE_TO_SCALE:
		// Fix the scale matching the current map area and extent
		double currentScale = DisplayScaleUtilities.getTargetScale(mapObject.getArea().getSize(),
				mapElement.getMapModel().getViewProperties().getSuggestedWorldBox());
		mapElement.getMapModel().getViewProperties().setScale(currentScale);
		mapElement.setRenderingOptions(new MapRenderingOptions(MapCanvasStrategyType.ACCURATE_TO_EXTENT_EXPANDING_TRUE_TO_SCALE,
				mapElement.getMapModel().getViewProperties().getScale()));
		break;

	default:
		mapElement.setRenderingOptions(mapRenderingOptions);
		break;
	}
	
	// Fired in both branches, so the element's listeners learn of the new options.
	mapElement.fireStateChanged();
}

private void addExtentMenuEntry(String text) {
	// The action binds to whatever the model field holds at this moment, so getMenuItem must set
	// the field before calling this.
	final JMenuItem menuItem = new JRadioButtonMenuItem(new MapRenderingOptionsAction(mapRenderingOptionsModel, new MapRenderingOptions(
			MapCanvasStrategyType.ACCURATE_TO_EXTENT_EXPANDING, 0), text));
	menu.add(menuItem);
	buttonGroup.add(menuItem);
}

private void addExtentTrueToScaleMenuEntry(String text) {
	// The scale 0 is replaced in updateToValue by the scale computed from the map area.
	final JMenuItem menuItem = new JRadioButtonMenuItem(new MapRenderingOptionsAction(mapRenderingOptionsModel, new MapRenderingOptions(
			MapCanvasStrategyType.ACCURATE_TO_EXTENT_EXPANDING_TRUE_TO_SCALE, 0), text));
	menu.add(menuItem);
	buttonGroup.add(menuItem);
}

@Override
protected JMenuItem getMenuItem(MapRenderingOptionsModel mapRenderingOptionsModel) {
	// Assigned before the submenu is built, so new entries bind to this model. On later calls only
	// the field changes; the existing items keep their original actions.
	this.mapRenderingOptionsModel = mapRenderingOptionsModel;
	if (menu == null) {
		menu = new JMenu("Ausgabeoptionen");
		addExtentMenuEntry("Ausschnittsgetreue Ausgabe");
		addExtentTrueToScaleMenuEntry("Maßstabsgetreue Ausgabe");
	}
	return menu;
}
}
