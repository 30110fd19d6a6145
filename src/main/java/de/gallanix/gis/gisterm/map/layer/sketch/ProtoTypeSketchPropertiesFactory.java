/*
 * Property source used by the sketch object factory. Line, point, surface and text properties come
 * from the shared prototype singleton, so a prototype change made anywhere affects every instance.
 * Image and text properties first ask the user, through a file chooser or a text dialog, and yield
 * null when nothing was chosen.
 */
package de.gallanix.gis.gisterm.map.layer.sketch;

import de.gallanix.cadenza.core.resources.UrlResource;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ImageSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;
import de.gallanix.lib.gui.filechooser.IFileProvider;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.xawt.GUITools;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.text.ITextInputDialogConfiguration;
import net.gallanix.commons.swing.dialog.input.text.ITextInputDialogResult;
import net.gallanix.commons.swing.dialog.input.text.SmartTextInputDialog;

public class ProtoTypeSketchPropertiesFactory implements ISketchPropertiesFactory {

  /**
   * One singleton shared by all instances, not a per-factory copy.
   */
  private final ISketchPropertiesPrototypes prototypes = SketchPropertiesPrototypes.getInstance();
  private final IFileProvider fileProvider;

  public ProtoTypeSketchPropertiesFactory() {
    // The default provider opens the application's image file chooser, parented to the given
    // component.
    this(new IFileProvider() {
      @Override
      public File getFile(Component parentComponent) {
        return GUITools.getImageInputFile(parentComponent);
      }
    });
  }

  public ProtoTypeSketchPropertiesFactory(IFileProvider fileProvider) {
    // Rejected here, because createImageSketchProperties calls the provider without a null check.
    Ensure.ensureArgumentNotNull(fileProvider);
    this.fileProvider = fileProvider;
  }

  @Override
  public ImageSketchGraphicsProperties createImageSketchProperties(Component parentComponent) {
    File inputFile = fileProvider.getFile(parentComponent);
    // No file was chosen, so null tells SketchObjectFactory to create no image object.
    if (inputFile == null) {
      return null;
    }
    // The image is referenced by the file's URL rather than by its loaded content.
    URL url = FileUtilities.toUrl(inputFile);
    return new ImageSketchGraphicsProperties(new UrlResource(url));
  }

  @Override
  public LineSketchGraphicsProperties createLineProperties() {
    return prototypes.createLineProperties();
  }

  @Override
  public PointSketchGraphicsProperties createPointGraphicsProperties() {
    return prototypes.createPointProperties();
  }

  @Override
  public SurfaceSketchGraphicsProperties createSurfaceGraphicsProperties() {
    return prototypes.createSurfaceProperties();
  }

  @Override
  public TextSketchGraphicsProperties createTextProperties(Component parentComponent) {
    // A modal input dialog with fixed title, label and prompt texts. It starts with an empty text.
    ITextInputDialogResult result = SmartTextInputDialog.showTextInputDialog(parentComponent,
        new ITextInputDialogConfiguration() {
          @Override
          public IBasicMessage createCurrentMessage(String selectedText) {
            // No message is computed per input, so the default message text is shown throughout.
            return null;
          }

          @Override
          public String getDefaultMessageText() {
            return "Geben Sie bitte den Text für das Text-Zeichenobjekt ein.";
          }

          @Override
          public String getLabelText() {
            return "Name:";
          }

          @Override
          public String getTitle() {
            return "Text-Zeichenobjekt";
          }
        }, "");
    if (result.isCanceled()) {
      return null;
    }
    // The text template is cloned first, and only then does the user's text go onto that copy, so
    // the template itself keeps no text.
    TextSketchGraphicsProperties textSketchGraphicsProperties = prototypes.createTextProperties();
    textSketchGraphicsProperties.setTextLine(result.getText());
    return textSketchGraphicsProperties;
  }
}
