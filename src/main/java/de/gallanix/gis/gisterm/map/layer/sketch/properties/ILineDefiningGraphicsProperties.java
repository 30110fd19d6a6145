package de.gallanix.gis.gisterm.map.layer.sketch.properties;

import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;

/**
 * Properties that define how a line (or a border) is stroked.
 */
public interface ILineDefiningGraphicsProperties {

  int getLineWidth();

  LineStyle getLineStyle();

  LineSignatureType getLineSignatureType();
}
