/*
 * Read-only view of one edit's inputs as the geometry edit strategies use them: the original line
 * string and its working copy, the indices to move with their reference vertex, the XOR options
 * and the transformation.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.smartgraphics.util.xor.IXorOptions;

public interface IEditGeometryContext {

  public LineString getOriginalLineString();

  public LineString getEditLineString();

  public IXorOptions getXorOptions();

  public int getReferencePointIndex();

  public int[] getPointIndices();

  public ITransformation getTransformation();
}
