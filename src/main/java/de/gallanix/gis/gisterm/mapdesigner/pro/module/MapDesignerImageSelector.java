/*
 * Lets the user pick an image from the repository for the map designer. Each call builds a
 * repository file chooser filtered to images, shows it in a modal UserDialog, and turns the chosen
 * node's image data into an ImageSelectionResult.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

import de.gallanix.cadenza.core.model.IBasicCadenzaModel;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.image.ImageNodeData;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.cadenza.navigator.repository.images.ImageNavigationNode;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.cadenza.pro.repository.filechooser.RepositoryFileChooserDialogConfiguration;
import de.gallanix.gis.gisterm.file.open.GisRepositoryFileChooserContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.ImageSelectionResult;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class MapDesignerImageSelector implements IImageSelector {

	private final ICadenzaModel cadenzaModel;

	public MapDesignerImageSelector(ICadenzaModel cadenzaModel) {
		this.cadenzaModel = cadenzaModel;
	}

	@Override
	public ImageSelectionResult selectImage(Component parentComponent) {

		// The chooser context and its node info registry are created fresh on each call, so no
		// selection state carries over between calls.
		IRepositoryFileChooserContext context = new GisRepositoryFileChooserContext(cadenzaModel,
				new NavigatorNodeInfoFactoryRegistry());
		RepositoryFileChooserDialogConfiguration fileChooserDialog = RepositoryFileChooserDialogConfiguration
				.createCentralFilteredRepositoryFileChooserDialog(
						"Bildauswahl",
						"Image",
						context);

		// show() must return before isCanceled and getSelectedFileNode are read, since the
		// selection is only known after the dialog closes.
		final UserDialog userDialog = new UserDialog(parentComponent, fileChooserDialog);
		userDialog.show();
		// A canceled dialog yields null, so callers must treat null as "no image chosen".
		if (!userDialog.isCanceled()) {
			// This cast assumes the chooser only yields image nodes; any other node type throws
			// ClassCastException.
			ImageNavigationNode navigationNode = (ImageNavigationNode) fileChooserDialog.getSelectedFileNode();
			ImageNodeData imageNodeData = navigationNode.getImageNodeData();
			// The result is built from the item key, print name and resource URL of the selected
			// image.
			return new ImageSelectionResult(imageNodeData.getItemKey(),
					imageNodeData.getPrintName(), imageNodeData.getResourceUrl());
		}
		return null;
	}

	/**
	 * Returns the same model given to the constructor, seen through its basic interface.
	 */
	public IBasicCadenzaModel getCadenzaModel() {
		return cadenzaModel;
	}

}
