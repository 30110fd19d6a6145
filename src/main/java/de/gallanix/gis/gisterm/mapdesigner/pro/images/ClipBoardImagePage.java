/*
 * Dialog page that takes an image from the system clipboard as the selection result. Validation
 * happens in createCurrentMessage, which inspects the clipboard, converts the image found to a
 * BufferedImage and stores it in result as a side effect; getModel only hands that field out. The
 * constructor registers a listener from the base page with the clipboard for flavor changes, and
 * dispose unregisters it.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.images;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelectionResult;
import de.gallanix.lib.image.ImageUtilities;
import de.gallanix.lib.logging.Logging;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.swing.dialog.userdialog.page.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.page.IDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.page.aggregated.IDialogPageWithModel;

public class ClipBoardImagePage extends AbstractDialogPage implements IDialogPageWithModel<IImageSelectionResult> {

	private static final ILogger logger = Logging.getLogger(ClipBoardImagePage.class);
	private static final String MESSAGE = "Das Bild wird aus der Zwischenablage eingefügt.";

	private final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

	/**
	 * Null until a check succeeds; a later failing check returns an error without clearing it.
	 */
	private InMemoryImageSelectionResult result;

	public ClipBoardImagePage() {
		super(MESSAGE);
		clipboard.addFlavorListener(getCheckInputValidListener());
	}

	public IDialogPage getDialogPage() {
		return this;
	}

	public String getLabel() {
		return "Aus der Zwischenablage";
	}

	@Override
	public IImageSelectionResult getModel() {
		return result;
	}

	public IBasicMessage createCurrentMessage() {
		// Checks run in order: no contents, then no image flavor, then a read failure each return
		// an error message, and result is replaced only when all of them pass.
		final Transferable contents = clipboard.getContents(null);
		if (contents == null) {
			return new BasicMessage("Die Zwischenablage enthält keine Daten.", MessageType.ERROR);
		}
		if (!ArrayUtilities.containsValue(clipboard.getAvailableDataFlavors(), DataFlavor.imageFlavor)) {
			return new BasicMessage("Die Zwischenablage enthält keine Bild-Daten.", MessageType.ERROR);
		}
		try {
			// The flavor check above is why UnsupportedFlavorException is treated as unreachable
			// below; an IOException is logged and reported to the user instead.
			final Image image = (Image) clipboard.getData(DataFlavor.imageFlavor);
			result = new InMemoryImageSelectionResult(ImageUtilities.asBufferedImage(image));
		}
		catch (final UnsupportedFlavorException e) {
			throw new UnreachableCodeReachedException("Prüfung der Dataflavors ist bereits erfolgt (ukr).");
		}
		catch (final IOException e) {
			logger.warn(e);
			return new BasicMessage("Der Datensatz konnte nicht gelesen werden.", MessageType.ERROR);
		}
		return getDefaultMessage();
	}

	@Override
	public JComponent createContent() {
		return new JPanel();
	}

	@Override
	public String getTitle() {
		return "Bild aus der Zwischenablage";
	}

	@Override
	public void dispose() {
		super.dispose();
		// Removes the listener added in the constructor so the page stops receiving clipboard
		// flavor changes after disposal.
		clipboard.removeFlavorListener(getCheckInputValidListener());
	}
}
