/*
 * Dialog page that lets the user pick an image file and loads it into an in-memory selection
 * result. The file chooser built in createContent writes into the shared fileModel, and the
 * constructor adds a change listener from the base page to that model. createCurrentMessage then
 * reads the chosen file and stores the loaded image in result, which getModel returns.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.images;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelectionResult;
import de.gallanix.lib.gui.filechooser.FileSelectionComponent;
import de.gallanix.lib.gui.filechooser.configuration.AbstractFileChooserOpenConfiguration;
import de.gallanix.lib.logging.Logging;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.page.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.page.IDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.page.aggregated.IDialogPageWithModel;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class FileSystemImageChooserPage extends AbstractDialogPage implements
		IDialogPageWithModel<IImageSelectionResult> {
	private static final String MESSAGE = "Bitte wählen Sie eine Bild-Datei aus.";
	private static final ILogger logger = Logging.getLogger(FileSystemImageChooserPage.class);

	/**
	 * Shared between the chooser component and the validation code; its value is the selected
	 * file, or null when none is chosen.
	 */
	private final FileModel fileModel;
	private InMemoryImageSelectionResult result;

	public FileSystemImageChooserPage() {
		super(MESSAGE);
		this.fileModel = new FileModel();
		this.fileModel.addChangeListener(getCheckInputValidListener());
	}

	public IBasicMessage createCurrentMessage() {
		// With no file chosen yet, the prompt itself is returned as an error.
		if (fileModel.getValue() == null) {
			return new BasicMessage(MESSAGE, MessageType.ERROR);
		}
		try {
			// The file is read here in full, so each check reads it again; any exception from
			// reading or converting is logged and becomes an error message, and result keeps its
			// earlier value.
			result = new InMemoryImageSelectionResult(fileModel.getValue());
		}
		catch (final Exception e) {
			logger.warn(e);
			return new BasicMessage("Die gewählte Datei enthält kein Bild." + MESSAGE, MessageType.ERROR);
		}
		return getDefaultMessage();
	}

	@Override
	public JComponent createContent() {
		final FileSelectionComponent component = FileSelectionComponent.createOpenComponent(
				new AbstractFileChooserOpenConfiguration(true, true) {
					public FileFilter getDefaultFileFilter() {
						return ExtensionFileFilter.IMAGE_FILE_FILTER;
					}

					public FileFilter[] getChoosableFileFilters() {
						return ExtensionFileFilter.ALL_IMAGE_FILE_FILTERS;
					}
				}, getTitle(), fileModel);

		// Three columns lay out one row: the label, the text field stretched horizontally, then
		// the chooser button.
		final JPanel panel = new JPanel(new GridDialogLayout(3, false));
		panel.add(new JLabel("Datei: "));
		panel.add(component.getField().getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
		panel.add(component.getButton());
		return panel;
	}

	@Override
	public String getTitle() {
		return "Bild auswählen";
	}

	@Override
	public IImageSelectionResult getModel() {
		return result;
	}

	public IDialogPage getDialogPage() {
		return this;
	}

	public String getLabel() {
		return "Aus dem Dateisystem";
	}
}
