/*
 * Steps through entities one by one, taking a filter box on each call and reporting the total
 * count and the current index.
 */
package gis.shared.shapefile.consume;

import gis.shared.shapefile.ArcBox;
import gis.shared.shapefile.ArcDBEntity;
import gis.shared.shapefile.ArcShapeException;

import java.io.IOException;

public interface IEntityIterator {
  public ArcDBEntity next(ArcBox filter) throws ArcShapeException, IOException;

  public boolean hasNext();

  public int getEntityCount();

  public int getCurrentEntityIndex();
}
