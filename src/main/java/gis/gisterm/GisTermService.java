package gis.gisterm;

/**
 * Abstraktion für einen Service, der von einem {@link GisTerm} verwendet werden kann.
 */
public interface GisTermService {

  public String getServiceName();

  public void destroyService();

  /**
   * Called with the GisTerm that is going to use this service.
   */
  public void initService(GisTerm gisTerm);

}
