package gis.gisterm.map.legend;

/**
 * Provides default legend icons for the different layer types.
 * 
 * @deprecated Use {@link StandardLegendFactory} instead.
 */
@Deprecated
public class StandardLegendProvider extends StandardLegendFactory {

  /** private Constructor */
  private StandardLegendProvider() {
    // Private, so this deprecated subclass is never instantiated; its static methods come from
    // StandardLegendFactory.
    super();
  }
}
