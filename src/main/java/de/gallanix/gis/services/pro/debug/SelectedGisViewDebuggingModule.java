/*
 * Provides a "Selected GisView" debug menu with four actions that act on whichever GIS view is
 * selected when the action runs. The actions toggle the scale bar, add a shapefile layer as a
 * theme, copy a printed image of the map to the system clipboard, and add a world-box layer. The
 * clipboard action runs inside a progress dialog. Its path is: print the map as a high-resolution
 * JPG into memory, turn those bytes into an AWT image, then set that image as the clipboard's
 * contents.
 */
package de.gallanix.gis.services.pro.debug;

import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;
import de.gallanix.gisterm.pro.print.action.ClipboardImage;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;
import gis.services.debug.modules.AbstractDebuggingModule;
import gis.services.printer.PrinterService;
import gis.services.shapefile.ShapefileIO;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableWithProgress;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class SelectedGisViewDebuggingModule extends AbstractDebuggingModule {

  private JMenu menu;

  private IDisplayModeController controller;

  /**
   * The menu is built on the first call and cached, so later calls return the same instance.
   */
  public JMenuItem getDebugMenuItem() {
    if (menu == null) {
      menu = new JMenu("Selected GisView");
      menu.add(createToggleScaleLayerAction());
      menu.add(createAddShapeLayerAction());
      menu.add(createPrintToClipboardAction());
     	menu.add(createWorldBoxLayerAction());
    }
    return menu;
  }
  
  private Action createWorldBoxLayerAction() {
    // The provider calls getSelectedGisView on each getGisView call, so the action follows the
    // current selection, not the view selected when the menu was built.
    return new CreateWorldBoxLayerAction(new IGisViewProvider() {
      public IGisView getGisView() {
        return getSelectedGisView();
      }
    });
  }
  	
  private Action createPrintToClipboardAction() {
    return new SmartAction("Print to Clipboard") {
      @SuppressWarnings("resource")
      @Override
      protected void execute(Component parentComponent) {
        // The dialog shows progress for the runnable below and lets the user cancel it.
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Print to Clipboard");
        try {
          dialog.run(true, new IRunnableWithProgress() {
            @Override
            public void run(IProgressMonitor monitor) throws InterruptedException {
              monitor.beginTask("Printing", -1);
              ImageOutputFormatOptions l_iofo = new ImageOutputFormatOptions(ImageResolution.HIGH, ImageFileFormat.JPG);
              ByteArrayOutputStream outputStream = null;
              try {
                outputStream = new ByteArrayOutputStream();

                monitor.subTask("Printing to image");
                // Checked once before each of the three stages, so a cancel takes effect between
                // printing, converting and copying, not in the middle of one of them.
                ProgressUtilities.checkInterrupted(monitor);
                // The whole encoded JPG is kept in memory, so its size grows with the chosen
                // resolution.
                PrinterService.printMap(getSelectedGisView(), l_iofo, outputStream);

                monitor.subTask("Converting image");
                ProgressUtilities.checkInterrupted(monitor);
                Toolkit l_tk = Toolkit.getDefaultToolkit();
                // createImage decodes the JPG bytes that printMap wrote.
                Image l_img = l_tk.createImage(outputStream.toByteArray());

                monitor.subTask("Putting image into clipboard");
                ProgressUtilities.checkInterrupted(monitor);
                ClipboardImage l_ci = new ClipboardImage(l_img);
                Clipboard l_cb = l_tk.getSystemClipboard();
                // A null owner means no callback arrives when another application later replaces
                // the clipboard contents.
                l_cb.setContents(l_ci, null);
              }
              catch (TimeoutException e) {
                // Print failures are only logged. monitor.done() still runs afterwards, so the
                // dialog ends normally.
                e.printStackTrace();
              }
              catch (DisyIOException e) {
                e.printStackTrace();
              }
              catch (IOException e) {
                e.printStackTrace();
              }
              finally {
                // Runs on every path, including an interruption thrown by one of the checks.
                IOUtilities.close(outputStream);
              }
              monitor.done();
            }
          });
        }
        catch (InterruptedException e) {
          // Reached when the runnable is interrupted, for example by the cancellation checks.
          System.out.println("Das Drucken wurde abgebrochen");
        }
        catch (InvocationTargetException e) {
          // Wraps failures thrown from inside the runnable that it does not catch itself.
          e.printStackTrace();
        }
      }
    };
  }

  private Action createToggleScaleLayerAction() {
    return new AbstractAction("Toggle scale layer visible") {
      public void actionPerformed(ActionEvent e) {
        IGisView selectedGisView = getSelectedGisView();
        // Reads the current scale-bar flag and stores its negation, so each click flips it.
        selectedGisView.getMapModel().getViewProperties().setScaleBarVisible(
          !selectedGisView.getMapModel().getViewProperties().isScaleBarVisible());
      }
    };
  }

  private Action createAddShapeLayerAction() {
    return new AbstractAction("Add Shape Layer") {
      public void actionPerformed(ActionEvent e) {
        IGisView selectedGisView = getSelectedGisView();
        // The shapefile path is a fixed literal, so this action works only where that file exists.
        FeatureLayer featureLayer = ShapefileIO.createShapefileLayer(new File("F:/test/Shapefiles/bundeslaender"));
        selectedGisView.getMapModel().getThemeModel().addTheme(new LayerTheme(featureLayer));
      }
    };
  }
  
}
