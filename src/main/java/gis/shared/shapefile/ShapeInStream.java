/*
 * Holds three public input stream fields, named for SHP, SHX and DBF.
 */
package gis.shared.shapefile;

import java.io.InputStream;

public class ShapeInStream {

  public InputStream SHPStream;
  public InputStream SHXStream;
  public InputStream DBFStream;

}
