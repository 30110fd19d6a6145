/*
 * A read-only view of map print settings: whether to crop to the world box, and the output image
 * size.
 */
package gis.services.report.map;

import java.awt.Dimension;

public interface IMapPrintOptions {

  public boolean isCropToWorldBox();
  
  public Dimension getImageSize();
  
}
