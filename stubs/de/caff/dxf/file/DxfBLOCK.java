/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; a block: named entities that INSERT entities place.
 */
package de.caff.dxf.file;

public class DxfBLOCK {

  private final String name;

  private final DxfEntitySet entities = new DxfEntitySet();

  DxfBLOCK(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public DxfEntitySet getEntities() {
    return entities;
  }
}
