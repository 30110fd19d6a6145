/*
 * Holds the settings of a theme based spatial content: a file path model, optional attribute names
 * and a join type that starts as an outer join. It adds no template check of its own, and its
 * accept method gives visitors the overload for this type.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.theme;

import de.gallanix.cadenza.core.file.PrintNamedFilePathModel;
import de.gallanix.cadenza.core.template.precondition.EmptyPrecondition;
import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialContentVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialContent;
import de.gallanix.gis.gisterm.map.layer.feature.util.QueryJoinType;

import net.gallanix.commons.core.util.Ensure;

public class ThemeContent extends SpatialContent {

  /**
   * Created once in the constructor and never replaced, so callers edit it in place through the
   * getter.
   */
  private final PrintNamedFilePathModel themeFilePathModel;
  /**
   * Starts as null and is not checked, so readers must allow for a null array.
   */
  private String[] themeAttributeNames;

  private QueryJoinType joinType = QueryJoinType.OUTER_JOIN;

  public ThemeContent() {
    themeFilePathModel = new PrintNamedFilePathModel();
  }

  @Override
  public void accept(ISpatialContentVisitor visitor) {
    visitor.visit(this);
  }

  @Override
  protected ITemplatePrecondition getAdditionalPrecondition() {
    return new EmptyPrecondition();
  }

  public PrintNamedFilePathModel getThemeFilePathModel() {
    return themeFilePathModel;
  }

  public void setThemeAttributeNames(String[] themeAttributeNames) {
    this.themeAttributeNames = themeAttributeNames;
  }

  public String[] getThemeAttributeNames() {
    return themeAttributeNames;
  }

  public QueryJoinType getJoinType() {
    return joinType;
  }

  public void setJoinType(QueryJoinType joinType) {
    // Unlike the attribute names, the join type may never be null.
    Ensure.ensureArgumentNotNull(joinType);
    this.joinType = joinType;
  }
}
