/*
 * Checks that when rotation by geometry is enabled, the label angle follows the direction between
 * the two points given.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import static org.junit.Assert.assertEquals;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationProperties;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationType;

import org.junit.Test;

/** Label rotation taken from the direction between geometry and anchor. */
public class DefaultFeatureLabelRotationProviderTest {

  @Test
  public void anchorUpRightOfThePointGivesFortyFiveDegrees() {
    FeatureLabelRotationProperties properties = new FeatureLabelRotationProperties();
    properties.setEnabled(true);
    properties.setType(FeatureLabelRotationType.BY_GEOMETRY);
    GeometryFactory factory = new GeometryFactory();
    // The two points differ by 1 in both x and y, so the direction is the diagonal atan2(1, 1) =
    // 45 degrees; the first argument is passed as null.
    double angle = new DefaultFeatureLabelRotationProvider(properties).getRotationAngle(null,
        factory.createPoint(new Coordinate(11, 11)), factory.createPoint(new Coordinate(10, 10)));
    assertEquals(45.0, angle, 1e-9);
  }
}
