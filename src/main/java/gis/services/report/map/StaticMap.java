/*
 * A printable map over a fixed map model given at construction, with an object key and display
 * name chosen by the caller.
 */
package gis.services.report.map;

import de.gallanix.cadenza.core.dataprocessing.StringObjectKey;
import de.gallanix.cadenza.core.information.IObjectKey;
import de.gallanix.gis.gisterm.map.IMapModel;

public class StaticMap extends PrintableMapObject {

  private final IObjectKey objectKey;
  private final String displayName;

  public StaticMap(IMapModel mapModel) {
    // These defaults reuse CurrentMap's key id and display name, so a static map made this way is
    // identified like the current map.
    this(mapModel, new StringObjectKey("disy.GISterm.CurrentGisView"), "Aktueller Kartenbereich");
  }

  public StaticMap(IMapModel mapModel, IObjectKey objectKey, String displayName) {
    super(new StaticMapModelBuilder(mapModel));
    this.objectKey = objectKey;
    this.displayName = displayName;
  }

  public IObjectKey getObjectId() {
    return objectKey;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }
}
