/*
 * Formats the area or length of a JTS geometry as text with two decimals. The unit is taken from
 * the first axis of the coordinate reference system that GeoTools decodes from the Srs name.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.data;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.text.DecimalFormat;

import javax.measure.unit.Unit;

import org.geotools.referencing.CRS;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class MeasurementUtilities {

  private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#,##0.00");
  private static final Logger logger = Logging.getLogger(MeasurementUtilities.class);

  private static String getDisplayValue(double value) {
    return DECIMAL_FORMAT.format(value);
  }

  public static String getAreaDisplayValue(Geometry geometry, Srs srs) {
    double value = geometry.getArea();
    String lengthUnitName = getLengthUnitName(srs);
    String unitName;
    // Only a metre axis unit yields a square-metre suffix; any other unit marks the area as
    // unitless.
    if ("m".equals(lengthUnitName)) {
      unitName = "m\u00b2";
    }
    else {
      unitName = " (ohne Einheit)";
    }
    return getDisplayValue(value) + unitName;
  }

  public static String getLengthDisplayValue(Geometry geometry, Srs srs) {
    double value = geometry.getLength();
    String unitName = getLengthUnitName(srs);
    // The unit is appended without a space, so 1234.5 in metres becomes 1,234.50m under an English
    // locale.
    return getDisplayValue(value) + unitName;
  }

  private static String getLengthUnitName(Srs srs) {
    if (srs != null) {
      try {
        CoordinateReferenceSystem system = CRS.decode(srs.getName());
        Unit<?> unit = system.getCoordinateSystem().getAxis(0).getUnit();
        return unit.toString();
      }
      catch (Exception e) {
        logger.warn("Unable to get units for Srs " + srs, e);
      }
    }
    // A null Srs, or any exception while decoding, falls back to metres.
    return "m";
  }
}
