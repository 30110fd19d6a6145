/*
 * Shows a dialog where the user picks an image from the clipboard, a file or the repository, and
 * returns the chosen source as an IImageSelectionResult. The three sources are pages of one
 * radio-button dialog page; after the dialog closes, the model of whichever page is current
 * becomes the result. The repository page is adapted here, so its selected node becomes a
 * repository selection result only when getModel is called.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.images;

import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.cadenza.core.model.StaticSessionProvider;
import de.gallanix.cadenza.core.repository.image.ImageNodeData;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.cadenza.navigator.repository.images.ImageNavigationNode;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.cadenza.pro.repository.filechooser.RepositoryFileChooserPage;
import de.gallanix.gis.gisterm.file.open.GisRepositoryFileChooserContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelectionResult;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.RepositorySelectionResult;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.dialog.userdialog.page.IDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.page.aggregated.IDialogPageWithModel;
import net.gallanix.commons.swing.dialog.userdialog.page.aggregated.RadioButtonAggregationDialogPage;

public class MapDesignerImageSelector implements IImageSelector {

	/**
	 * Session used to build the repository chooser's context.
	 */
	private final ISession cadenzaModel;

	public MapDesignerImageSelector(final ISession cadenzaModel) {
		this.cadenzaModel = cadenzaModel;
	}

	@Override
	public IImageSelectionResult selectImage(final Component parentComponent) {
		final RadioButtonAggregationDialogPage<IImageSelectionResult> dialogPage = new RadioButtonAggregationDialogPage<IImageSelectionResult>(
				"Bild einfügen",
				"Bitte wählen Sie ein Bild aus.",
				new IDialogPageWithModel[] {
					new ClipBoardImagePage(),
					new FileSystemImageChooserPage(),
					createRepositoryPage() });
		final UserDialog userDialog = new UserDialog(parentComponent, dialogPage);
		userDialog.show();
		// Cancel returns null, so callers must treat null as no selection.
		if (userDialog.isCanceled()) {
			return null;
		}
		return dialogPage.getCurrentPage().getModel();
	}

	/**
	 * Builds a repository chooser page with the title Bildauswahl and the filter argument Image,
	 * over a context with a fixed session provider, and wraps it so the dialog sees it as a page
	 * with a model.
	 */
	private IDialogPageWithModel<IImageSelectionResult> createRepositoryPage() {
		final IRepositoryFileChooserContext context = new GisRepositoryFileChooserContext(
				new StaticSessionProvider(cadenzaModel),
				new NavigatorNodeInfoFactoryRegistry());
		final RepositoryFileChooserPage repositoryFileChooserPage = RepositoryFileChooserPage.createCentralFilteredRepositoryFileChooserPage(
				"Bildauswahl",
				"Image",
				context);
		return new IDialogPageWithModel<IImageSelectionResult>() {
			@Override
			public IImageSelectionResult getModel() {
				// Assumes the selected node is an ImageNavigationNode; the key, print name and
				// resource URL of its image data are copied into a new result on each call.
				final ImageNavigationNode navigationNode = (ImageNavigationNode) repositoryFileChooserPage
						.getSelectedNode();
				final ImageNodeData imageNodeData = navigationNode.getImageNodeData();
				return new RepositorySelectionResult(
						imageNodeData.getItemKey(),
						imageNodeData.getPrintName(),
						imageNodeData.getResourceUrl());
			}

			public IDialogPage getDialogPage() {
				return repositoryFileChooserPage;
			}

			public String getLabel() {
				return "Aus dem Repository";
			}
		};
	}
}
