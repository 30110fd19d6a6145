/*
 * Collects feature info objects from attribute searches in a set that is ordered and deduplicated
 * by feature name, so merging results keeps one item per name. getResultItems returns a new list
 * in name order on each call, so changing that list does not touch the stored items.
 */
package gis.gisterm.dialog;

import de.gallanix.lib.collection.DelegatingComparator;

import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.util.ArrayList;
import java.util.TreeSet;

public class FeatureLayerAttributeSearchResult {

  private final class FeatureInfoObjectByNameComparator extends DelegatingComparator<String, IFeatureInfoObject> {

    @Override
    protected String getComparable(IFeatureInfoObject item) {
      return item.getFeatureInfoData().getName();
    }
  }

  /**
   * Items whose names are equal compare as equal, so the TreeSet keeps the first one added; for
   * example, adding two features named "A" leaves a count of 1.
   */
  private final TreeSet<IFeatureInfoObject> resultItems = new TreeSet<IFeatureInfoObject>(
      new FeatureInfoObjectByNameComparator());

  public void addResult(FeatureLayerAttributeSearchResult result) {
    resultItems.addAll(result.getResultItems());
  }

  public void addResultItem(IFeatureInfoObject item) {
    resultItems.add(item);
  }

  public ArrayList<IFeatureInfoObject> getResultItems() {
    return new ArrayList<IFeatureInfoObject>(resultItems);
  }

  public int getResultItemCount() {
    return resultItems.size();
  }
}
