/*
 * Shows a German message when loading an image catalog fails, choosing the text by exception type.
 * The cases are a format error in the Icat description file, a shapefile error in the Dbf
 * description file, a missing file, and a generic fallback. An interruption gets an information
 * message instead of an error. The inherited handler decides which of the two methods is called.
 */
package de.gallanix.gis.gisterm.pro.actions.importing;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.operation.progress.StandardProgressErrorHandler;
import de.gallanix.gis.gisterm.imagecatalog.layer.IcatFileformatException;

import gis.services.MessageUtilities;
import gis.shared.shapefile.ArcShapeException;

import java.awt.Component;
import java.io.FileNotFoundException;

import net.gallanix.commons.core.message.Message;

public class ImportImageCatalogErrorHandler extends StandardProgressErrorHandler {

  @Override
  protected void handleCausingError(Component parentComponent, Throwable error) {
    if (error instanceof IcatFileformatException) {
      final String message = "Fehler in der Icat-Beschreibungsdatei des Bildkatalogs."; //$NON-NLS-1$
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message(
              "Fehler in der Icat-Beschreibungsdatei des Bildkatalogs.", //$NON-NLS-1$
              error));
    }
    else if (error instanceof ArcShapeException) {
      final String message = "Fehler in der Dbf-Beschreibungsdatei des Bildkatalogs."; //$NON-NLS-1$
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message(
              "Fehler in der Dbf-Beschreibungsdatei des Bildkatalogs.", //$NON-NLS-1$
              error));
    }
    else if (error instanceof FileNotFoundException) {
      // This is the only branch that builds its text from the exception. For example, a message of
      // x.icat yields "Die Bildkatalogdatei 'x.icat' wurde nicht gefunden".
      final String message = "Die Bildkatalogdatei '" + error.getMessage() + "' wurde nicht gefunden"; //$NON-NLS-1$ //$NON-NLS-2$
      SwingMessageIndicator.showMessage(parentComponent, new Message(message, error));
    }
    else {
      // Fallback for every other error type, hinting that the file may not describe raster data at
      // all.
      final String message = "Fehler beim Laden des Bildkatalogs. Möglicherweise beschreibt die Datei keine Rasterdaten."; //$NON-NLS-1$ 
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message(
              "Fehler beim Laden des Bildkatalogs. Möglicherweise beschreibt die Datei keine Rasterdaten.", error)); //$NON-NLS-1$
    }
  }

  @Override
  protected void handleInterruption(Component parentComponent) {
    // A cancelled load is reported as plain information rather than as an error.
    final String message = "Das Laden des Bildkatalogs wurde abgebrochen."; //$NON-NLS-1$
    MessageUtilities.indicateStandardInformationMessage(
        parentComponent,
        "Das Laden des Bildkatalogs wurde abgebrochen."); //$NON-NLS-1$
  }

}
