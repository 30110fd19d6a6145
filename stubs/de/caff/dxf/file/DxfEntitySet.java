/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; entities in file order.
 */
package de.caff.dxf.file;

import java.util.ArrayList;
import java.util.List;

public class DxfEntitySet {

  private final List<DxfEntity> entities = new ArrayList<DxfEntity>();

  void add(DxfEntity entity) {
    entities.add(entity);
  }

  public int getNrOfEntities() {
    return entities.size();
  }

  public DxfEntity getEntity(int index) {
    return entities.get(index);
  }
}
