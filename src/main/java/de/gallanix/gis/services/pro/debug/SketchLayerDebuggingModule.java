/*
 * Builds a "Sketch Layer" debug menu with three actions: one adds a new SketchLayer wrapped in a
 * LayerTheme and selects that theme, and the other two add a point or an image object to the
 * selected sketch layer. Both add actions go through getSelectedSketchLayer, which shows an error
 * dialog and returns null when the selected layer is not a SketchLayer, and they then stop. New
 * objects are placed relative to the world box currently displayed in the selected view.
 */
package de.gallanix.gis.services.pro.debug;

import de.gallanix.cadenza.core.resources.UrlResource;
import de.gallanix.cadenza.navigator.repository.images.ImageFileChooserOpenConfiguration;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.WorldBoxSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ImageSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PointSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ImageSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.GIStermResources;
import gis.gisterm.gcore.GenericLayer;
import gis.services.debug.modules.AbstractDebuggingModule;

import java.awt.Component;
import java.net.URL;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.message.MessageDialogFactory;
import net.gallanix.commons.swing.filechooser.SmartFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserOpenConfiguration;
import net.gallanix.commons.swing.filechooser.result.IFileChooserOpenResult;

public class SketchLayerDebuggingModule extends AbstractDebuggingModule {

  /**
   * A new JMenu with new actions is created on every call, carrying the sketch.gif icon from the
   * GISterm resources.
   */
  @Override
  public JMenuItem getDebugMenuItem() {
    final JMenu menu = new JMenu("Sketch Layer");
    menu.setIcon(GIStermResources.getInstance().getImageIcon("sketch.gif"));
    menu.add(createCreateNewSketchLayerAction());
    menu.addSeparator();
    menu.add(createAddSketchImageAction());
    menu.add(createAddSketchPointAction());
    return menu;
  }

  private Action createCreateNewSketchLayerAction() {
    return new SmartAction("Add Sketch Layer") {
      @Override
      protected void execute(final Component parentComponent) {
        // Wraps a new SketchLayer in a theme, adds it to the view's theme model and makes it the
        // selected theme in the map's selection model.
        final LayerTheme theme = new LayerTheme(new SketchLayer());
        getGisView().getMapModel().getThemeModel().addTheme(theme);
        getGisView().getMapModel().getSelectionModel().setSelectedTheme(theme);
      }
    };
  }

  private Action createAddSketchPointAction() {
    return new SmartAction("Add Point to current Sketch Layer") {
      @Override
      protected void execute(final Component parentComponent) {
        final SketchLayer sketchLayer = getSelectedSketchLayer(parentComponent);
        if (sketchLayer == null) {
          return;
        }
        // The point lands at the center of the area currently displayed in the selected view and
        // uses default point graphics properties.
        final IWorldBox worldBox = getSelectedGisView().getMapModel().getViewProperties().getDisplayWorldBox();
        sketchLayer.getGraphicsObjectList().add(
            new PointSketchObject(new PointSketchGeometry(worldBox.getCenter()), new PointSketchGraphicsProperties()));
      }
    };
  }

  private Action createAddSketchImageAction() {
    return new SmartAction("Add Image to current Sketch Layer") {
      @Override
      protected void execute(final Component parentComponent) {
        final SketchLayer sketchLayer = getSelectedSketchLayer(parentComponent);
        if (sketchLayer == null) {
          return;
        }
        final IFileChooserOpenConfiguration fileChooserConfiguration = new ImageFileChooserOpenConfiguration();
        final IFileChooserOpenResult result = SmartFileChooser.getInstance().performOpenFileChooser(parentComponent, fileChooserConfiguration);
        // Cancelling the chooser returns without adding anything.
        if (result.isCanceled()) {
          return;
        }
        final URL url = FileUtilities.toUrl(result.getSelectedFile());

        final IWorldBox worldBox = getSelectedGisView().getMapModel().getViewProperties().getDisplayWorldBox();
        // The image box is derived from the displayed box by WorldBoxUtilities.createZoomedUp with
        // factor 0.5, and the image file is referenced by its URL through a UrlResource.
        final IWorldBox imageWorldBox = WorldBoxUtilities.createZoomedUp(worldBox, 0.5);
        sketchLayer.getGraphicsObjectList().add(
            new ImageSketchObject(new WorldBoxSketchGeometry(imageWorldBox), new ImageSketchGraphicsProperties(new UrlResource(url))));
      }
    };
  }

  /**
   * Returns the selected layer cast to SketchLayer, or null after an error dialog when it is of
   * any other type or null, since instanceof is false for null.
   */
  private SketchLayer getSelectedSketchLayer(final Component parentComponent) {
    final GenericLayer selectedLayer = getSelectedLayer();
    if (!(selectedLayer instanceof SketchLayer)) {
      MessageDialogFactory.showMessageDialog(parentComponent, new Message("No Sketch Layer selected", MessageType.ERROR));
      return null;
    }
    return (SketchLayer) selectedLayer;
  }

}
