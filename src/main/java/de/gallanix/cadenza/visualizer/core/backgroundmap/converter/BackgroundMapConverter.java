package de.gallanix.cadenza.visualizer.core.backgroundmap.converter;

import de.gallanix.cadenza.visualizer.core.backgroundmap.BackgroundMapOptions;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.launch.UnableToLoadInitialMapException;

import gis.gisterm.GisTerm;
import gis.gisterm.map.GisView;
import gis.services.ServiceUtilities;
import gis.services.mml.MMLParseException;
import gis.services.mml.MMLService;

import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

/**
 * Provides the map view or map model the generated layers are put on.
 */
public class BackgroundMapConverter
{
  private final IGeoFileUrlFactory geoFileUrlFactory;

  public BackgroundMapConverter(final IGeoFileUrlFactory geoFileUrlFactory)
  {
    Ensure.ensureArgumentNotNull(geoFileUrlFactory);
    this.geoFileUrlFactory = geoFileUrlFactory;
  }

  /** The map model of the background map: empty, or loaded from the map file. */
  public IMapModel getMapModel(final BackgroundMapOptions options) throws IOException, MMLParseException
  {
    final IMapModel mapModel = new BasicMapModel();
    if (options.getMapFilePath() != null)
    {
      MMLService.loadToMap(geoFileUrlFactory.createGeoFileUrl(options.getMapFilePath().getFilePath()), mapModel, true);
    }
    return mapModel;
  }

  /** A new view of the program with the background map. */
  public GisView createNewGisView(final BackgroundMapOptions options) throws UnableToLoadInitialMapException
  {
    final GisTerm gisTerm = ServiceUtilities.getGisTerm();
    try
    {
      final String name = options.getMapFilePath() == null ? null : options.getMapFilePath().getPrintName();
      return gisTerm.addGisView(getMapModel(options), name);
    }
    catch (final IOException e)
    {
      throw new UnableToLoadInitialMapException(e);
    }
    catch (final MMLParseException e)
    {
      throw new UnableToLoadInitialMapException(e);
    }
  }

  /** The current view if the options say so and there is one, otherwise a new view. */
  public GisView retrieveSpecifiedGisView(final BackgroundMapOptions options) throws UnableToLoadInitialMapException
  {
    if (options.isUseCurrentMap())
    {
      final GisView current = ServiceUtilities.getGisTerm().getSelectedGisView();
      if (current != null)
      {
        return current;
      }
    }
    return createNewGisView(options);
  }
}
