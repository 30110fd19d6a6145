package gis.services.diagx;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.GisTermService;
import gis.gisterm.map.FeatureLayer;

import java.awt.Component;
import java.net.URL;

/**
 * Chart operations offered as a GisTerm service. BusinessChartWrapper calls the save, GIF export
 * and map-chart conversion methods from its popup menu, and GIStermDefaultMapChartSaveHandler
 * routes map-chart saves through saveChart. Methods that show dialogs take the parent component so
 * the dialogs can be placed relative to it.
 */
public interface IMapChartService extends GisTermService {

  /**
   * Adds chart to the map.
   * @param chart which should be added
   * @return theme of the added chart
   */
  public ITheme addChart(final DChart chart);

  /**
   * Creates a new map chart for the given feature layer in the given map.
   */
  public void createChart(final Component parent, final FeatureLayer featureLayer, IMapModel mapModel);

  /**
   * Loads a chart into the map from a given {@link URL}.
   * 
   * @param parent the component the swing dialog should be rendered in.
   * @param mapModel the map the chart should be added to
   * @param url the location to load the chart from
   * @return theme of the added chart
   */
  public ITheme loadChartFrom(final Component parent, final IMapModel mapModel, URL url);

  /**
   * Saves the chart.
   * @param parent the component the swing dialog should be rendered in.
   * @param chart the chart to save
   */
  public void saveChart(final Component parent, final DChart chart);

  /**
   * Saves the chart as gif file.
   * @param parent the component the swing dialog should be rendered in.
   * @param chart the chart to save
   */
  public void saveChartAsGIF(final Component parent, final DChart chart);

  /**
   * Shows a business chart as map chart.
   * @param parent the component the swing dialog should be rendered in.
   * @param chart the business chart to show
   */
  public void showBusinessChartAsMapChart(final Component parent, final DChart chart);

  /**
   * Shows a map chart as business chart.
   * @param parent the component the swing dialog should be rendered in.
   * @param mapChart the map chart to show
   */
  public void showMapChartAsBusinessChart(final Component parent, final DChart mapChart);
}
