/*
 * Describes the module: generic, not support-only, with a German short name and a description. The
 * description mentions the added GISterm menu items that create shapefiles and add or remove
 * attributes in existing ones.
 */
package de.gallanix.gis.shapefile.edit;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class ShapefileEditModuleDescription extends AbstractModuleDescription {

  public String getCustomer() {
    return "generisch";
  }

  public boolean isSupportModuleOnly() {
    return false;
  }

  public String getShortName() {
    return "Generische Shapefile-Erfassung";
  }

  public String getDescription() {
    return "Generische Erfassung auf beliebigen Shapefiles."
        + " Fügt zusätzlich noch Menüpunkte in GISterm ein, über die neue Shapefiles "
        + "angelegt werden können und über die bei bestehenden Shapefiles neue Attribute "
        + "hinzugefügt oder vorhandene entfernt werden können.";
  }
}
