/*
 * Checks that a provider with no extent takes the first added box as its extent and grows it to
 * the union with the next box. Boxes 0..10 and 5..20 give 0..20 in both axes.
 */
package gis.gisterm.map.layer.datasource;

import static org.junit.Assert.assertEquals;

import gis.gisterm.gcore.WorldBox;
import gis.services.persistence.layer.xml.load.special.DefectiveLoadedLayerDataProvider;

import org.junit.Test;

public class AbstractLayerDataProviderTest
{
  @Test
  public void boxAddedToNoExtentBecomesTheExtent()
  {
    AbstractLayerDataProvider provider = new DefectiveLoadedLayerDataProvider(new Exception("no data")); //$NON-NLS-1$
    provider.addToExtent(new WorldBox(0, 10, 10, 0));
    provider.addToExtent(new WorldBox(5, 20, 20, 5));
    assertEquals(new WorldBox(0, 20, 20, 0), provider.getExtent());
  }
}
