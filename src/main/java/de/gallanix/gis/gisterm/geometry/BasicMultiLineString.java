/*
 * Multi-line string on the default JTS factory, built from arrays or lists with an optional preset
 * envelope. It reports itself as measured when any member is measured.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;

import java.util.List;

public class BasicMultiLineString extends MultiLineString implements IMeasured {

  public BasicMultiLineString(LineString[] lineStrings) {
    super(lineStrings, JtsGeometryUtilities.getDefaultFactory());
  }

  public BasicMultiLineString(List<LineString> lineStrings) {
    this(lineStrings.toArray(new LineString[lineStrings.size()]));
  }

  public BasicMultiLineString(Envelope predefinedEnvelope, List<LineString> lineStrings) {
    this(lineStrings);
    this.envelope = predefinedEnvelope;
  }

  public BasicMultiLineString(Envelope predefinedEnvelope, LineString[] lineStrings) {
    this(lineStrings);
    this.envelope = predefinedEnvelope;
  }

  @Override
  public boolean isMeasured() {
    // Returns true at the first member that implements IMeasured and reports true. Members of
    // other types count as unmeasured, and an empty collection yields false.
    for(int i = 0; i < getNumGeometries(); i++) {
      Geometry currentGeometry = getGeometryN(i);
      if(currentGeometry instanceof IMeasured && ((IMeasured)currentGeometry).isMeasured()) {
        return true;
      }
    }
    return false;
  }
}
