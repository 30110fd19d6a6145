package de.gallanix.cadenza.graphics.style.graphics;

import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;

/**
 * The line properties graphics are drawn with.
 */
public interface IGraphicsContext
{
  int getLineWidth();

  LineStyle getLineStyle();

  LineSignatureType getLineSignatureType();
}
