/*
 * A printable map that follows the currently selected GIS view, built through
 * CurrentMapModelBuilder over a checked model provider.
 */
package gis.services.report.map;

import de.gallanix.cadenza.core.dataprocessing.StringObjectKey;
import de.gallanix.cadenza.core.information.IObjectKey;

public class CurrentMap extends PrintableMapObject {

  public CurrentMap(ICheckedMapModelProvider checkedMapModelProvider) {
    super(new CurrentMapModelBuilder(checkedMapModelProvider));
  }

  public IObjectKey getObjectId() {
    // A new key with a fixed id is made on each call; StaticMap's short constructor uses the same
    // id.
    return new StringObjectKey("disy.GISterm.CurrentGisView");
  }

  @Override
  public String getDisplayName() {
    return "Aktueller Kartenbereich";
  }
}
