/*
 * Checks that replacing the contents of an empty feature set with a set holding one point at (10,
 * 20) gives an extent whose upper-left x is 10. A helper builds each point feature from a single
 * integer ID attribute and a JTS point geometry.
 */
package gis.gisterm.map;

import static org.junit.Assert.assertEquals;

import gis.gisterm.presentation.Attribute;
import gis.gisterm.presentation.AttributeSet;

import org.junit.Test;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

/** The features of a layer that are replaced by newly loaded ones. */
public class FeatureProxySetTest
{
  @Test
  public void replacedFeaturesGiveTheExtent()
  {
    FeatureProxySet newFeatures = new FeatureProxySet();
    newFeatures.addFeatureProxy(pointFeature(10, 20));
    FeatureProxySet set = new FeatureProxySet();

    set.changeFeatureSetSubtree(newFeatures);

    // A single point gives an extent with no width, so its upper-left x equals the point's x.
    assertEquals(10, set.getExtent().getUlx(), 0);
  }

  private static ClientFeatureProxy pointFeature(double x, double y)
  {
    AttributeSet attributes = new AttributeSet();
    attributes.putAttribute(new Attribute("ID", (byte) 4, Integer.valueOf(1))); //$NON-NLS-1$
    ClientFeatureProxy feature = new ClientFeatureProxy(attributes);
    feature.setGeometry(new GeometryFactory().createPoint(new Coordinate(x, y)));
    return feature;
  }
}
