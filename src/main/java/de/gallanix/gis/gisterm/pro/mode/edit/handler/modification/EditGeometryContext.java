/*
 * Holds everything one edit needs in final fields: the world-to-screen transformation, the XOR
 * drawing options, the original line string and a working copy of it, a reference vertex index,
 * and the indices of the vertices to move. The copy is made once in the constructor. Strategies
 * write into the copy while the original keeps the positions the offsets are measured from.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.smartgraphics.util.xor.IXorOptions;

public class EditGeometryContext implements IEditGeometryContext {

  private final int referenceIndex;
  private final IXorOptions options;
  private final LineString originalLineString;
  private final ITransformation transformation;
  /**
   * Stored and returned as given, without copying, so the caller and every reader share this
   * array.
   */
  private final int[] pointIndices;
  private final LineString editLineString;

  public EditGeometryContext(ITransformation transformation, LineString lineString, IXorOptions options,
      int singlePointIndex) {
    // Single-vertex edit: the vertex is both the reference and the only index moved.
    this(transformation, lineString, options, singlePointIndex, new int[] { singlePointIndex });
  }

  public EditGeometryContext(ITransformation transformation, LineString lineString, IXorOptions options,
      int referenceIndex, int[] pointIndices) {
    this.transformation = transformation;
    this.referenceIndex = referenceIndex;
    this.originalLineString = lineString;
    // This copy is what the strategies' setPoint writes into; without it, moves would overwrite
    // the original positions they are computed from.
    this.editLineString = JtsGeometryUtilities.createCopy(lineString);
    this.options = options;
    this.pointIndices = pointIndices;
  }

  @Override
  public ITransformation getTransformation() {
    return transformation;
  }

  @Override
  public int getReferencePointIndex() {
    return referenceIndex;
  }

  @Override
  public int[] getPointIndices() {
    return pointIndices;
  }

  @Override
  public IXorOptions getXorOptions() {
    return options;
  }

  @Override
  public LineString getEditLineString() {
    return editLineString;
  }

  @Override
  public LineString getOriginalLineString() {
    return originalLineString;
  }
}
