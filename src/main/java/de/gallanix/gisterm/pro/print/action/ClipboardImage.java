package de.gallanix.gisterm.pro.print.action;

import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import net.gallanix.commons.core.util.Ensure;

/**
 * An image as clipboard contents; it is also the clipboard owner and needs no notice when other
 * contents replace it.
 */
public class ClipboardImage implements Transferable, ClipboardOwner {

  private final Image image;

  public ClipboardImage(Image image) {
    Ensure.ensureArgumentNotNull(image);
    this.image = image;
  }

  @Override
  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[] { DataFlavor.imageFlavor };
  }

  @Override
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return DataFlavor.imageFlavor.equals(flavor);
  }

  @Override
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
    if (!isDataFlavorSupported(flavor)) {
      throw new UnsupportedFlavorException(flavor);
    }
    return image;
  }

  @Override
  public void lostOwnership(Clipboard clipboard, Transferable contents) {
    // nothing is held that would need releasing
  }
}
