package gis.services.persistence.map.view;

public interface IMapViewPersistanceConstants {
  String TAG_MAP_VIEW = "mapView";

  /**
   * Only this tag is written; if both this tag and the older URL tag are read, this one is used.
   */
  String TAG_LOCATOR_RESOURCE = "locatorResource";

  /** Only read, no longer written. */
  String TAG_LOCATOR_MAP_URL = "locatorMapUrl";
}
