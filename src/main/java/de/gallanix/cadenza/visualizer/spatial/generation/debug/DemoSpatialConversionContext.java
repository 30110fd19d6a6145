package de.gallanix.cadenza.visualizer.spatial.generation.debug;

import de.gallanix.cadenza.visualizer.core.AbstractConversionContext;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialConversionContext;
import de.gallanix.gis.gisterm.file.open.NullGisRepositoryFileChooserContext;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.management.NullConnectionParameters;
import gis.gistermserver.management.CadenzaConnectionParameters;
import gis.gistermserver.management.IConnectionParameters;

/**
 * A conversion context for trying out the wizard with test tables: the model of the running
 * program, no selector data source and no point validation.
 */
public class DemoSpatialConversionContext extends AbstractConversionContext implements ISpatialConversionContext
{
  public DemoSpatialConversionContext()
  {
    super(GisTerm.getModel().getCadenzaModel(), new NullGisRepositoryFileChooserContext());
  }

  public IConnectionParameters createSelectorConnectionParameters()
  {
    return new NullConnectionParameters();
  }

  /** Test tables are not checked for valid points. */
  public IWorldBox getPointValidationBox()
  {
    return null;
  }

  public IConnectionParameters getRipsStandardConnectionParameters()
  {
    return new CadenzaConnectionParameters(getCadenzaModel(), GIStermModule.getInstance().getProperties().getRipsDataSource());
  }
}
