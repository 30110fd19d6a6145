/*
 * Loads the boundingBox element of the sample map's mapModel through WorldBoxPersister, checks its
 * corners, then writes the box back with createElement and loads that element again. A second test
 * removes the lowerRightY child and expects the load to fail.
 */
package gis.services.persistence.map;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.io.XmlParseException;

import java.io.File;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Test;

public class WorldBoxPersisterTest
{
  @Test
  public void readsBoundingBoxOfSampleMapAndWritesItBack() throws Exception
  {
    Element root = new SAXReader().read(new File("config/samples/districts.mml")).getRootElement();
    Element boxElement = root.element("mapModel").element("boundingBox");
    WorldBoxPersister persister = new WorldBoxPersister();

    IWorldBox box = persister.load(boxElement);
    // The sample map's box runs from 800, 3300 at the upper left to 3400, 700 at the lower right.
    assertEquals(800.0, box.getUlx(), 0.0);
    assertEquals(3300.0, box.getUly(), 0.0);
    assertEquals(3400.0, box.getLrx(), 0.0);
    assertEquals(700.0, box.getLry(), 0.0);

    // Loading the element that createElement builds must give the same corners; two of them are
    // checked here.
    IWorldBox reread = persister.load(persister.createElement(box));
    assertEquals(box.getUlx(), reread.getUlx(), 0.0);
    assertEquals(box.getLry(), reread.getLry(), 0.0);
  }

  @Test(expected = XmlParseException.class)
  public void boxWithoutCornerIsRejected() throws Exception
  {
    Element root = new SAXReader().read(new File("config/samples/districts.mml")).getRootElement();
    Element boxElement = root.element("mapModel").element("boundingBox");
    // With one corner missing, load is expected to throw an XmlParseException rather than return a
    // partial box.
    boxElement.remove(boxElement.element("lowerRightY"));
    new WorldBoxPersister().load(boxElement);
  }
}
