/*
 * Loads sketch data from one XML element into a SketchSpecialData. The sketch objects are restored
 * into its graphics list, and the palette read from the same element is copied into its existing
 * palette.
 */
package gis.services.persistence.dom.special;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPalette;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.persistence.SketchPalettePersister;
import de.gallanix.lib.io.XmlParseException;

import gis.services.persistence.layer.xml.save.sketch.SketchObjectListPersister;

import org.dom4j.Element;

public class SketchSpecialDataPersister {

  public void load(
      Element root,
      SketchSpecialData specialData,
      IStringResolver resourceResolver) throws XmlParseException {
    // Going through the getter creates the list, so a later createLayer finds it non-null even if
    // nothing was restored.
    GisGraphicsObjectList sketchObjectList = specialData.getGraphicsObjectList();
    new SketchObjectListPersister().restore(root, sketchObjectList, resourceResolver);
    SketchPalette palette = new SketchPalettePersister().readPalette(root, resourceResolver);
    specialData.getSketchPalette().setItems(palette);
  }
}
