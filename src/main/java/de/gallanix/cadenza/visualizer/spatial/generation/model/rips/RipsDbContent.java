/*
 * Holds the settings of a database content with two FfcOacType values, geometry ids, a join type
 * and at most one id attribute name, and reports which numeric attributes the result must contain.
 * Every field starts non-null and each setter rejects null, so the getters never return null.
 * getAdditionalPrecondition reads the current ffc and oac, so its result reflects the last setter
 * calls before it is invoked.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.rips;

import app.uis.rips.util.FfcOacType;

import de.gallanix.cadenza.core.template.TableResultMap;
import de.gallanix.cadenza.core.template.precondition.CompositePrecondition;
import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;
import de.gallanix.cadenza.core.template.precondition.NumericAttributeExistsPrecondition;
import de.gallanix.cadenza.visualizer.spatial.generation.model.DbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialContentVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.util.QueryJoinType;

import net.gallanix.commons.core.util.Ensure;

public class RipsDbContent extends DbContent {
  private FfcOacType ffc = new FfcOacType();
  private FfcOacType oac = new FfcOacType();
  private int[] geometryIds = new int[0];

  private QueryJoinType joinType = QueryJoinType.INNER_JOIN;

  /**
   * Double dispatch: passing this picks the visitor overload typed for RipsDbContent.
   */
  @Override
  public void accept(ISpatialContentVisitor visitor) {
    visitor.visit(this);
  }

  public FfcOacType getFfc() {
    return ffc;
  }

  public int[] getGeometryIds() {
    return geometryIds;
  }

  public FfcOacType getOac() {
    return oac;
  }

  public void setFfc(FfcOacType ffc) {
    Ensure.ensureNotNull(ffc);
    this.ffc = ffc;
  }

  public void setGeometryIds(int[] geometryIds) {
    Ensure.ensureNotNull(geometryIds);
    this.geometryIds = geometryIds;
  }

  public void setOac(FfcOacType oac) {
    Ensure.ensureNotNull(oac);
    this.oac = oac;
  }

  @Override
  public void setIdAttributeNames(String[] idAttributeNames) {
    if (idAttributeNames != null && idAttributeNames.length != 1) {
      throw new IllegalArgumentException(
          "Rips area must have exactly 1 id attribute, was " + idAttributeNames.length); //$NON-NLS-1$
    }
    super.setIdAttributeNames(idAttributeNames);
  }

  public QueryJoinType getJoinType() {
    return joinType;
  }

  public void setJoinType(QueryJoinType joinType) {
    Ensure.ensureArgumentNotNull(joinType);
    this.joinType = joinType;
  }

  @Override
  protected ITemplatePrecondition getAdditionalPrecondition() {
    final CompositePrecondition precondition = new CompositePrecondition();
    if (!ffc.hasConstantValue()) {
      precondition.add(new NumericAttributeExistsPrecondition(TableResultMap.ROOT_KEY, ffc
          .getAttributeName()));
    }
    if (!oac.hasConstantValue()) {
      precondition.add(new NumericAttributeExistsPrecondition(TableResultMap.ROOT_KEY, oac
          .getAttributeName()));
    }
    return precondition;
  }
}
