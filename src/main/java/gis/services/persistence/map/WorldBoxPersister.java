/*
 * Converts a world box to and from dom4j XML, storing its four corner coordinates as child text
 * elements named upperLeftX, upperLeftY, lowerRightX and lowerRightY. load reads those four
 * children from a given element. createElement writes them under a new element with the chosen
 * tag, using the same child names, so its output is the form load reads back.
 */
package gis.services.persistence.map;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.gcore.WorldBox;
import gis.services.mml.IMapPersistenceConstants;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class WorldBoxPersister implements IMapPersistenceConstants {
  public IWorldBox load(Element rootElement) throws XmlParseException {
    // The four values are read in upper-left then lower-right order, which is the argument order
    // the WorldBox constructor takes.
    double ulx = ElementUtilities.getRequiredDoubleTextElementValue(rootElement, "upperLeftX");
    double uly = ElementUtilities.getRequiredDoubleTextElementValue(rootElement, "upperLeftY");
    double lrx = ElementUtilities.getRequiredDoubleTextElementValue(rootElement, "lowerRightX");
    double lry = ElementUtilities.getRequiredDoubleTextElementValue(rootElement, "lowerRightY");
    return new WorldBox(ulx, uly, lrx, lry);
  }
  
  public void addWorldBox(Element parent, String tag, IWorldBox world) {
    parent.add(createElement(tag, world));
  }
  
  public Element createElement(String tag, IWorldBox world) {
    Element worldBox = DocumentHelper.createElement(tag);
    // String.valueOf writes the shortest text that round-trips the double, so 3.5 becomes "3.5",
    // and a NaN coordinate becomes "NaN".
    worldBox.addElement("upperLeftX").setText(String.valueOf(world.getUlx()));
    worldBox.addElement("upperLeftY").setText(String.valueOf(world.getUly()));
    worldBox.addElement("lowerRightX").setText(String.valueOf(world.getLrx()));
    worldBox.addElement("lowerRightY").setText(String.valueOf(world.getLry()));
    return worldBox;
  }
  
  public Element createElement(IWorldBox bounds) {
    return createElement("worldBox", bounds);
  }

}
