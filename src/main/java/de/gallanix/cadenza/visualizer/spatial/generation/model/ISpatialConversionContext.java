/*
 * Gives spatial conversion access to its surroundings: data source names and connection
 * parameters, default values, the surrounding model, a box for validating points, repository file
 * choosing and URL creation. SpatialVisualizationModel requires a non-null instance and hands it
 * out through getContext.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

import de.gallanix.cadenza.core.model.IBasicCadenzaModel;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gistermserver.management.IConnectionParameters;

import java.util.SortedSet;

public interface ISpatialConversionContext {

  public SortedSet<String> getDataSourceNames();

  public IConnectionParameters createSelectorConnectionParameters();

  public IConnectionParameters createConnectionParameters(DataSourceId dataSourceId);

  public String getDefaultCategoryName();

  public IBasicCadenzaModel getCadenzaModel();

  public IWorldBox getPointValidationBox();

  public IConnectionParameters getRipsStandardConnectionParameters();

  public IRepositoryFileChooserContext getFileChooserContext();

  public IUrlCreator getUrlCreator();

}
