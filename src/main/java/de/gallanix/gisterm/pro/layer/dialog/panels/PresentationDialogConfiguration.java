/*
 * Holds one dialog option, whether database persistence is shown, which defaults to true until the
 * setter changes it.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels;

public class PresentationDialogConfiguration {

  private boolean isDbPersistenceVisible = true;

  public boolean isDbPersistenceVisible() {
    return isDbPersistenceVisible;
  }

  public void setDbPersistenceVisible(boolean isDbPersistenceVisible) {
    this.isDbPersistenceVisible = isDbPersistenceVisible;
  }

}
