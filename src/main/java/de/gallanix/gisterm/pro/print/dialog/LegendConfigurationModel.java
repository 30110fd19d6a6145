/*
 * Holds the legend entry models in legend order and lets callers snapshot and restore their raw
 * print marks, or ask whether any entry would be printed.
 */
package de.gallanix.gisterm.pro.print.dialog;

public class LegendConfigurationModel {

  private LegendEntryModel[] entries;

  public LegendConfigurationModel(LegendEntryModel[] entries) {
    this.entries = entries;
  }

  public LegendEntryModel[] getEntries() {
    return entries;
  }

  /**
   * The raw marks (isMarkedForPrint) in entry order, for a later {@link #setMarks(boolean[])}.
   */
  public boolean[] getMarks() {
    final boolean[] marks = new boolean[entries.length];
    for (int i = 0; i < entries.length; i++) {
      marks[i] = entries[i].isMarkedForPrint();
    }
    return marks;
  }

  /**
   * Expects at least entries.length marks, in the order getMarks produced. Each entry's setter
   * fires a change event, so bound check boxes follow.
   */
  public void setMarks(boolean[] marks) {
    for (int i = 0; i < entries.length; i++) {
      entries[i].setToBePrinted(marks[i]);
    }
  }

  /**
   * An empty entry array yields false.
   */
  public boolean hasLayersToBePrinted() {
    for (int i = 0; i < entries.length; i++) {
      LegendEntryModel model = entries[i];
      if (model.isToBePrinted()) {
        return true;
      }
    }
    return false;
  }

}
