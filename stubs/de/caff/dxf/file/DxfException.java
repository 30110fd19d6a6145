/*
 * Stand-in for the DXF reading library de.caff.dxf (not served by Maven Central): reads the
 * entities and blocks of ASCII DXF files; raised when a DXF file cannot be read.
 */
package de.caff.dxf.file;

public class DxfException extends Exception {

  private static final long serialVersionUID = 1L;

  public DxfException(String message) {
    super(message);
  }

  public DxfException(String message, Throwable cause) {
    super(message, cause);
  }
}
