/*
 * Writes raster display options into a new "rasterOptions" child: the global transparency as an
 * attribute and, when the colour lookup table has modifications, a "colorModificationTable" with
 * one colour element per modified index. Each colour element is built by MMLUtilities and then
 * tagged with its table index, so every entry pairs an index with its replacement colour.
 */
package gis.services.persistence.layer.xml.save;

import de.gallanix.gis.gisterm.map.layer.raster.RasterOptions;
import de.gallanix.lib.xml.dom4j.ElementUtilities;
import de.gallanix.tools.imaging.colormodel.ColorLookupTableModificationModel;

import gis.services.mml.MMLUtilities;
import gis.services.persistence.util.AbstractSerializer;

import java.awt.Color;

import org.dom4j.Element;

public class RasterOptionsSerializer extends AbstractSerializer {

  public void serialize(Element parentElement, RasterOptions rasterOptions) {
    Element rasterOptionsElement = parentElement.addElement("rasterOptions");

    ElementUtilities.addAttribute(rasterOptionsElement, "globalTransparency", rasterOptions
        .getGlobalTransparency());

    ColorLookupTableModificationModel colorModificationTable = rasterOptions
        .getColorModificationTable();
    // An unmodified table writes no "colorModificationTable" child at all, not even an empty one.
    if (!colorModificationTable.isEmpty()) {
      Element colorModificationTableElement = rasterOptionsElement
          .addElement("colorModificationTable");

      int[] colorIndices = colorModificationTable.getModifiedColorIndices();
      for (int i = 0; i < colorIndices.length; i++) {
        int colorIndex = colorIndices[i];
        Color modifiedColor = colorModificationTable.getModifiedColor(colorIndex);

        Element modificationElement = MMLUtilities.appendColorElement(
            colorModificationTableElement, "colorModification", modifiedColor);
        ElementUtilities.addAttribute(modificationElement, "colorIndex", colorIndex);
      }
    }
  }
}
