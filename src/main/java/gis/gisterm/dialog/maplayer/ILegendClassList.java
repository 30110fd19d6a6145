/*
 * Gives indexed read access to legend classes, their count and their classification type.
 */
package gis.gisterm.dialog.maplayer;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.ClassificationType;

public interface ILegendClassList {

  public ILegendClass getClassification(int index);

  public int getClassificationCount();

  public ClassificationType getClassificationType();

}
