/*
 * Visitor over the kinds of spatial content, with one overload for each concrete type. Each
 * content's accept calls visit(this), so the overload is chosen by the static type of this in that
 * subclass. A new content kind needs a new overload here and in every implementation.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GServerDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.OracleSpatialDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.rips.RipsDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.ThemeContent;

public interface ISpatialContentVisitor {

  public void visit(PointContent point);

  public void visit(OracleSpatialDbContent oracleSpatialDbContent);

  public void visit(GServerDbContent gServerDbContent);

  public void visit(RipsDbContent ripsDbContent);

  public void visit(ThemeContent themeContent);
}
