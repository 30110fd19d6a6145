/*
 * Holds the latest attribute search result, starting with an empty result so that
 * isSearchResultFound reports false before any search has run.
 */
package gis.gisterm.dialog;

public class FeatureLayerAttributeSearchModel {
  private FeatureLayerAttributeSearchResult searchResult = new FeatureLayerAttributeSearchResult();

  public void setSearchResult(FeatureLayerAttributeSearchResult searchResult) {
    this.searchResult = searchResult;
  }

  public FeatureLayerAttributeSearchResult getSearchResult() {
    return searchResult;
  }

  public boolean isSearchResultFound() {
    return searchResult.getResultItemCount() > 0;
  }
}
