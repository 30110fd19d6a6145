/*
 * Opens GIS files dropped onto a map view as themes of that view. attachTo puts a DropTarget with
 * a new listener on the view's Swing content. The drag callbacks only check that a Java file list
 * is offered. drop filters that list through the file type provider and opens each accepted file
 * with the open handler for its type. The four collaborators are fixed at construction.
 */
package gis.gisterm.map;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.context.GisFileOpenContext;
import de.gallanix.gis.gisterm.file.open.context.IThemeProcessor;
import de.gallanix.gis.gisterm.file.open.handler.GisTermProGisFileOpener;
import de.gallanix.gis.gisterm.file.open.handler.IGisFileOpenHandler;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.gui.GuiUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.services.mml.actions.SingleGisViewThemeProcessor;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

/**
 * Attaches a DropTarget to a {@link IGisView}
 * <p>
 * Listener opens GisTermPro Files that have been dropped onto a {@link IGisView}
 */
public class GisViewDropTargetListener implements DropTargetListener {

  private static final Logger logger = Logging.getLogger(GisViewDropTargetListener.class);

  private final IGisView gisView;
  private final IGisFileTypeProvider gisFileTypeProvider;
  private final IExtensionProvider extensionProvider;
  private final IMapModelThemeAddContext mapModelThemeAddContext;

  /**
   * Reached only through attachTo; each collaborator passes Ensure.ensureArgumentNotNull before it
   * is stored.
   */
  private GisViewDropTargetListener(IGisView view, IGisFileTypeProvider fileTypeProvider,
      IExtensionProvider extensionProvider, IMapModelThemeAddContext mapModelThemeAddContext) {
    Ensure.ensureArgumentNotNull(view);
    Ensure.ensureArgumentNotNull(fileTypeProvider);
    Ensure.ensureArgumentNotNull(extensionProvider);
    Ensure.ensureArgumentNotNull(mapModelThemeAddContext);
    this.gisView = view;
    this.gisFileTypeProvider = fileTypeProvider;
    this.extensionProvider = extensionProvider;
    this.mapModelThemeAddContext = mapModelThemeAddContext;
  }

  @Override
  public void dragEnter(DropTargetDragEvent dtde) {
    // Accepts the drag as a copy whenever a file list is offered. File types are only checked on
    // drop, so unrecognised files still get copy feedback here. dragOver and dropActionChanged
    // repeat this same check.
    if (isSupported(dtde)) {
      dtde.acceptDrag(DnDConstants.ACTION_COPY);
    }
  }

  private boolean isSupported(DropTargetDragEvent dtde) {
    return dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
  }

  @Override
  public void dragOver(DropTargetDragEvent dtde) {
    if (isSupported(dtde)) {
      dtde.acceptDrag(DnDConstants.ACTION_COPY);
    }
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent dtde) {
    if (isSupported(dtde)) {
      dtde.acceptDrag(DnDConstants.ACTION_COPY);
    }
  }

  /**
   * Nothing is set up on enter, so nothing has to be undone on exit.
   */
  @Override
  public void dragExit(DropTargetEvent dte) {}

  @Override
  public void drop(DropTargetDropEvent dtde) {
    // Drops without a file list are rejected. Otherwise the drop is accepted as a copy before the
    // list is read, and success is reported only if at least one accepted file was handed to
    // openGisFiles. Failures while reading the list are logged and reported as a failed drop.
    if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
      dtde.acceptDrop(DnDConstants.ACTION_COPY);
      Transferable t = dtde.getTransferable();
      try {
        @SuppressWarnings("unchecked")
        List<File> files = (List<File>) t.getTransferData(DataFlavor.javaFileListFlavor);

        File[] gisFiles = getGisFiles(files);
        if (gisFiles.length > 0) {
          GuiUtilities.toFront(gisView.getContent());
          openGisFiles(gisFiles);
          dtde.dropComplete(true);
        } else {
          dtde.dropComplete(false);
        }
      } catch (UnsupportedFlavorException e) {
        logger.error(e);
        dtde.dropComplete(false);
      } catch (IOException e) {
        logger.error(e);
        dtde.dropComplete(false);
      }
    } else {
      dtde.rejectDrop();
    }
  }

  /**
   * Each file gets its own theme processor for this view and its own open context, and the themes
   * that file adds are selected through that processor. A file that the provider accepts but
   * returns no file type for is skipped without a message.
   */
  private void openGisFiles(File[] fileArray) {
    for (File file : fileArray) {
      IThemeProcessor themeProcessor = SingleGisViewThemeProcessor.createFor(gisView);
      GisFileOpenContext context = new GisFileOpenContext(null, themeProcessor);
      GisFileType type = gisFileTypeProvider.getFileType(file);
      if (type != null) {
        IGisFileOpenHandler openHandler = gisFileTypeProvider.getOpenHandler(type);
        ITheme[] addedThemes =
            GisTermProGisFileOpener.performOpen(gisView.getContent(), openHandler, file, context, mapModelThemeAddContext);
        themeProcessor.setAddedThemesSelected(addedThemes);
      }
    }
  }

  /**
   * Keeps the accepted files in drop order. Example: of three dropped files where only the first
   * and last are accepted, a two-element array results. If no file is accepted the array is empty,
   * and drop reports the drop as failed.
   */
  private File[] getGisFiles(List<File> files) {
    List<File> gisFiles = new ArrayList<File>();
    for (int i = 0; i < files.size(); i++) {
      File file = files.get(i);
      if (gisFileTypeProvider.isAccepted(file)) {
        gisFiles.add(file);
      }
    }
    return gisFiles.toArray(new File[gisFiles.size()]);
  }

  /**
   * Attaches a DropTarget to the specified {@link IGisView}
   */
  public static void attachTo(IGisView view, IGisFileTypeProvider gisFileTypeProvider, IExtensionProvider extensionProvider,
      IMapModelThemeAddContext layerInitializationHandlerRegistry) {
    // The DropTarget constructor registers itself on the given component, so no reference to it is
    // kept here.
    new DropTarget(view.getContent(), new GisViewDropTargetListener(view, gisFileTypeProvider, extensionProvider, layerInitializationHandlerRegistry));
  }
}
