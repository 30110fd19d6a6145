package gis.gisterm.map;

/**
 * Statistic builder collecting rendering statistics data for one map refresh (request and rendering).
 */
public interface IMapRenderingStatisticsBuilder {

  public void setDataRequestStartTimeInMillis(long timeInMillis);

  /**
   * Closes the data request phase and also records the request's result text.
   */
  public void setDataRequestEndTimeInMillis(long timeInMillis, String requestResult);

  public void setRenderingStartTimeInMillis(long timeInMillis);

  public void setRenderingEndTimeInMillis(long timeInMillis);
}
