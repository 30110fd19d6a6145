/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; the ENTITIES section.
 */
package de.caff.dxf.file;

public class DxfENTITIES {

  private final DxfEntitySet entitySet = new DxfEntitySet();

  public DxfEntitySet getEntitySet() {
    return entitySet;
  }
}
