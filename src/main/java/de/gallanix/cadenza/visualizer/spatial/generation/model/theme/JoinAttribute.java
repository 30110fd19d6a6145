/*
 * Pairs one attribute of a result with one attribute of a theme as a changeable model. Both values
 * may be null, and each setter fires a change event after the assignment.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.theme;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import net.gallanix.commons.core.model.AbstractChangeableModel;

public class JoinAttribute extends AbstractChangeableModel {

  private IColumnAttribute resultJoinAttribute;
  private IColumnAttribute themeJoinAttribute;

  /**
   * Does not fire a change event, since no listener can be registered yet.
   */
  public JoinAttribute(IColumnAttribute resultJoinAttribute, IColumnAttribute themeJoinAttribute) {
    this.resultJoinAttribute = resultJoinAttribute;
    this.themeJoinAttribute = themeJoinAttribute;
  }

  public IColumnAttribute getThemeJoinAttribute() {
    return themeJoinAttribute;
  }

  public void setThemeJoinAttribute(IColumnAttribute layerJoinAttribute) {
    this.themeJoinAttribute = layerJoinAttribute;
    // Fired after the assignment, so listeners already read the new value.
    fireChangeEvent();
  }

  public IColumnAttribute getResultJoinAttribute() {
    return resultJoinAttribute;
  }

  public void setResultJoinAttribute(IColumnAttribute resultJoinAttribute) {
    this.resultJoinAttribute = resultJoinAttribute;
    fireChangeEvent();
  }
}
