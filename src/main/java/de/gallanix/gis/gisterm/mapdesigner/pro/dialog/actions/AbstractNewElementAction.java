/*
 * Base for actions that insert an element of one class into a map design at the document position
 * fixed at construction. Running the action passes that position to addElement. Subclasses supply
 * the element class, the design and the insertion itself. setEnabled turns the action off while
 * the design already holds a block whose report element is an instance of that class.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import java.awt.Component;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.swing.action.IActionConfiguration;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractNewElementAction extends SmartAction {
  
  private final PhysicalPosition documentPosition;
  
  public AbstractNewElementAction(final IActionConfiguration configuration, final PhysicalPosition documentPosition) {
    super(configuration);
    this.documentPosition = documentPosition;
  }

  protected abstract Class<?> getElementClass();
  
  protected abstract void addElement(PhysicalPosition position);
  
  @Override
  protected void execute(final Component parent){
    addElement(documentPosition);
  }

  protected abstract IMapDesign getMapDesign();

  /**
   * The enabled state is not updated on its own; callers must invoke this after the design's
   * contents change.
   */
  protected final void setEnabled() {
    setEnabled(!elementExists());
  }

  private boolean elementExists() {
    // Calls getMapDesign and getElementClass, so both must already return usable values whenever
    // setEnabled runs.
    return getMapDesign().hasElement(new IPredicate<IElementBlock<?>>() {
      public boolean evaluate(final IElementBlock<?> value) {
        return getElementClass().isInstance(value.getReportElement());
      }
    });
  }
  
}
