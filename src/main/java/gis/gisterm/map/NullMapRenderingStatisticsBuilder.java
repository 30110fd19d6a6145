package gis.gisterm.map;

/**
 * {@link IMapRenderingStatisticsBuilder} implementation that does not do anything.
 */
public class NullMapRenderingStatisticsBuilder implements IMapRenderingStatisticsBuilder {

  /**
   * Every setter ignores its values, so this builder can be used wherever no rendering statistics
   * are collected.
   */
  @Override
  public void setDataRequestEndTimeInMillis(
      long dataRequestEndMillis,
      String requestStatisticsString) {
    // we do nothing
  }

  @Override
  public void setDataRequestStartTimeInMillis(long dataRequestStartMillis) {
    // we do nothing
  }

  @Override
  public void setRenderingEndTimeInMillis(long renderEndMillis) {
    // we do nothing
  }

  @Override
  public void setRenderingStartTimeInMillis(long renderStartMillis) {
    // we do nothing
  }
}
