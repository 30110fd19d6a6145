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
   * Stops at the first entry that is printable and marked. An empty array yields false.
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
