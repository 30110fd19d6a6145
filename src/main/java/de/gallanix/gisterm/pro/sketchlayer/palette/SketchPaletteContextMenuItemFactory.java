/*
 * Contributes the "add to palette" entry to the map context menu for a sketch layer. The entry
 * appears only when the clicked layer is a sketch layer and is also the single layer of the
 * current edit configuration. The edited objects of that layer are unwrapped into sketch objects
 * and handed to AddToSketchPaletteAction, which decides on its own whether the entry is enabled.
 */
package de.gallanix.gisterm.pro.sketchlayer.palette;

import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.sketch.ISketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gisterm.pro.map.contextmenu.AbstractSingleLayerContextMenuFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.gisterm.pro.sketchlayer.edit.SketchObjectEditableGraphicsObject;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.display.mode.edit.GraphicsEditObjectConfiguration;

import javax.swing.JMenuItem;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

import org.apache.commons.collections.Transformer;

public class SketchPaletteContextMenuItemFactory extends AbstractSingleLayerContextMenuFactory {

  @Override
  protected GroupedMenuItem[] createContextMenu(GenericLayer layer, IMapSelectionContext context) {
    if (!(layer instanceof ISketchLayer)) {
      return EMPTY;
    }
    ISketchLayer sketchLayer = (ISketchLayer) layer;

    GraphicsEditObjectConfiguration editConfiguration = context.getMapModel().getEditConfigurationModel().getEditConfiguration();
    // The layers are compared by identity. An absent edit configuration, one spanning several
    // layers, or one targeting another layer yields no menu entry.
    if (editConfiguration == null || !editConfiguration.hasSingleEditLayer() || editConfiguration.getSingleEditLayer() != sketchLayer) {
      return EMPTY;
    }

    IEditableGraphicsObject[] editObjects = editConfiguration.getEditObjectsByLayer(editConfiguration.getSingleEditLayer());
    // Every edit object is cast to SketchObjectEditableGraphicsObject, so the sketch layer's edit
    // objects must be of that type or the cast throws.
    ISketchObject[] sketchObjects = ArrayUtilities.transform(
        editObjects,
        ISketchObject.class,
        new Transformer() {

          public Object transform(Object input) {
            return ((SketchObjectEditableGraphicsObject) input).getSketchObject();
          }
        });

    // The item is added even for zero or several objects; in that case the action stays disabled.
    final GroupedMenuItem addToSketchPaletteItem = new GroupedMenuItem(
        new JMenuItem(new AddToSketchPaletteAction(sketchLayer, sketchObjects)),
        ActionGroupId.EXECUTE);
    return new GroupedMenuItem[] { addToSketchPaletteItem };
  }
}
