/*
 * Property model for one legend entry: a description, a user mark that starts as true, and a fixed
 * flag for whether printing is possible. isToBePrinted is true only when both the mark and the
 * flag hold.
 */
package de.gallanix.gisterm.pro.print.dialog;

import de.gallanix.lib.model.AbstractPropertyModel;

import java.beans.PropertyChangeEvent;

public class LegendEntryModel extends AbstractPropertyModel {

  public final static String PROPERTY_TO_BE_PRINTED = "toBePrinted"; //$NON-NLS-1$

  private String description;
  private boolean isToBePrinted = true;
  private boolean isPrintPossible;

  public LegendEntryModel(String description, boolean isPrintPossible) {
    this.isPrintPossible = isPrintPossible;
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public boolean isMarkedForPrint() {
    return isToBePrinted;
  }

  public boolean isToBePrinted() {
    return isPrintPossible() && isMarkedForPrint();
  }

  public boolean isPrintPossible() {
    return isPrintPossible;
  }

  public void setToBePrinted(boolean toBePrinted) {
    // The event is built before the assignment so it carries the previous mark as its old value.
    // firePropertyChangeEvent is called on every call, even when the value does not change.
    final PropertyChangeEvent event = new PropertyChangeEvent(this,
        LegendEntryModel.PROPERTY_TO_BE_PRINTED,
        Boolean.valueOf(isToBePrinted),
        Boolean.valueOf(toBePrinted));
    this.isToBePrinted = toBePrinted;
    firePropertyChangeEvent(event);
  }

}
