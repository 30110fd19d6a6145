/*
 * Splits LayerCopyrightImageProperties into three separate models: anchor, image file path and
 * visibility. The constructor and adjustTo load these models from a properties object, and applyTo
 * writes their current values back. Edits made through the models therefore reach a properties
 * object only when applyTo is called.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import de.gallanix.cadenza.core.file.PrintNamedFilePathModel;
import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.map.layer.LayerCopyrightImageProperties;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;

public class LayerCopyrightImageModel {

	private final ObjectModel<Anchor> anchorModel;
	private final PrintNamedFilePathModel imageFilePathModel;
	private final BooleanModel visibilityModel;

	public LayerCopyrightImageModel(LayerCopyrightImageProperties properties) {
		// NORTH_EAST is only the starting value; the next line replaces it with the anchor from
		// the properties.
		anchorModel = new ObjectModel<Anchor>(Anchor.NORTH_EAST);
		anchorModel.setValue(properties.getAnchor());
		imageFilePathModel = new PrintNamedFilePathModel();
		imageFilePathModel.setFilePath(properties.getImageFilePath());
		visibilityModel = new BooleanModel();
		visibilityModel.setValue(properties.isVisible());
	}

	public ObjectModel<Anchor> getAnchorModel() {
		return anchorModel;
	}

	public PrintNamedFilePathModel getImageFilePathModel() {
		return imageFilePathModel;
	}

	public BooleanModel getVisibilityModel() {
		return visibilityModel;
	}

	public void applyTo(LayerCopyrightImageProperties copyrightImageProperties) {
		copyrightImageProperties.setImageFilePath(imageFilePathModel.getFilePath());
		copyrightImageProperties.setVisible(visibilityModel.getValue());
		copyrightImageProperties.setAnchor(anchorModel.getValue());
	}

	public void adjustTo(LayerCopyrightImageProperties copyrightImageProperties) {
		// Reloads into the existing model objects instead of creating new ones, so anything
		// holding these models sees the new values.
		imageFilePathModel.setFilePath(copyrightImageProperties.getImageFilePath());
		visibilityModel.setValue(copyrightImageProperties.isVisible());
		anchorModel.setValue(copyrightImageProperties.getAnchor());
	}
}
