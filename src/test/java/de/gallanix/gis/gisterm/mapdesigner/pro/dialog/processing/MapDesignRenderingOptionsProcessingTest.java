/*
 * Builds a map design with one map element over a 2000 by 1000 world box. It asks the map
 * designer's processing provider for the context menu items of that element's graphics object and
 * clicks the second entry of the "Ausgabeoptionen" submenu. The element's canvas strategy must
 * switch from the expanding default to its true-to-scale variant. The scale computed from the
 * object's area and the world box must be stored both in the element's rendering options and in
 * the map model's view properties.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.pro.smartgraphics.ReportGraphicsObjectFactoryUtilities;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportElementGraphicsObjectType;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.MapDesign;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.MapGraphicsObject;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapReportElement;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.action.GroupedMenuItem;

import org.junit.Test;

/** The output options entry of a map element's context menu in the map designer. */
public class MapDesignRenderingOptionsProcessingTest {

  @Test
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void trueToScaleEntryFixesTheScaleOfTheMapArea() {
    MapDesign design = new MapDesign();
    BasicMapModel mapModel = new BasicMapModel();
    // From upper left (0, 1000) to lower right (2000, 0), that is 2000 wide and 1000 high in world
    // units; the expected scale below is computed from this suggested box.
    WorldBox worldBox = new WorldBox(0, 1000, 2000, 0);
    mapModel.getViewProperties().setSuggestedWorldBox(worldBox);
    design.setMapModel(mapModel);
    MapReportElement element = new MapReportElement(design, design);
    IElementBlock<MapDesignerReportElementType> block = design.addReportElement(element);
    // The graphics object wraps the element's block with the block's own resize type; its area
    // later supplies the size the scale is computed for.
    MapGraphicsObject mapObject = new MapGraphicsObject(null, new ReportElementGraphicsObjectType(element.getType()),
        block, design, ReportGraphicsObjectFactoryUtilities.getResizeType(block), new ObjectModel(), new BooleanModel());

    JMenu menu = null;
    // Only the selected object array is given to the provider; the output options entry is found
    // by its text, and if several items had that text the last one would be kept.
    for (GroupedMenuItem item : new MapDesignerGraphicsObjectProcessingProvider(null)
        .createMenuItems(null, new IGraphicsObject[] { mapObject }, null)) {
      if ("Ausgabeoptionen".equals(item.getMenuItem().getText())) {
        menu = (JMenu) item.getMenuItem();
      }
    }
    assertNotNull(menu);
    // The default is checked before the click, so the later assertion shows a change caused by the
    // click.
    assertEquals(MapCanvasStrategyType.ACCURATE_TO_EXTENT_EXPANDING, element.getRenderingOptions().getCanvasStrategyType());

    // Index 1 is taken to be the true-to-scale item; the text check right after guards that
    // choice.
    JMenuItem trueToScale = menu.getItem(1);
    assertEquals("Maßstabsgetreue Ausgabe", trueToScale.getText());
    trueToScale.doClick();

    // Computed after the click from the same area and world box, so it is the value the click is
    // expected to store; the tolerance of 1e-6 allows for rounding.
    double scale = DisplayScaleUtilities.getTargetScale(mapObject.getArea().getSize(), worldBox);
    assertEquals(MapCanvasStrategyType.ACCURATE_TO_EXTENT_EXPANDING_TRUE_TO_SCALE,
        element.getRenderingOptions().getCanvasStrategyType());
    assertEquals(scale, element.getRenderingOptions().getScale(), 1e-6);
    assertEquals(scale, mapModel.getViewProperties().getScale(), 1e-6);
  }
}
