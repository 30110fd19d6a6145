/*
 * Contract for reading and writing maps and legends in MML. Maps and legends can be loaded from
 * resources, readers or SAX input sources, either into a newly built map model or into a caller's
 * existing one. Legends and maps can be saved to files, to writers or into a dom4j branch.
 */
package de.gallanix.gis.gisterm.persistence;

import de.gallanix.cadenza.core.repository.INavigatorPropertyProvider;
import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gistermserver.abstraction.legend.Legend;
import gis.services.mml.MMLParseException;
import gis.services.persistence.layer.xml.save.IMapSaveContext;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.dom4j.Branch;
import org.xml.sax.InputSource;

public interface IMapPersistence {

  public Legend loadLegend(IResource resource) throws IOException, MMLParseException;

  public Legend loadLegend(Reader reader) throws MMLParseException;

  public IMapModel loadMap(IResource resource) throws IOException, MMLParseException;

  public IMapModel loadMap(Reader reader) throws IOException, MMLParseException;

  /**
   * Fills a model supplied by the caller, whereas the loadMap variants create the model themselves
   * and return it.
   */
  public void loadToMap(IResource resource, IMapModel mapModel, boolean affectsWYSIWYG) throws IOException,
      MMLParseException;

  public void loadToMap(Reader reader, IMapModel mapModel, boolean affectsWYSIWYG) throws MMLParseException, IOException;

  public Legend loadLegend(InputSource inputSource) throws MMLParseException;

  public void saveLegend(ILayerLegend legend, File file) throws IOException;

  public void saveLegend(ILayerLegend legend, Writer writer) throws IOException;

  /**
   * In MapPersistenceFacade the returned String is the collected error text, not the saved
   * content.
   */
  public String saveMapWithLegend(IMapModel mapModel, File file) throws IOException;

  public String saveMapWithLegend(IMapModel mapModel, Writer writer) throws IOException;

  /**
   * Writes into a caller-supplied branch. Problems are reported through the save context rather
   * than thrown.
   */
  public void saveMap(Branch parent, IMapModel mapModel, IMapSaveContext saveOptions);

  /**
   * Exposes the collaborators the implementation was built with.
   */
  public IMapPersistenceConfiguration getConfiguration();

  /**
   * Like loadToMap(resource, ...), with navigator properties in resource paths resolved through
   * the given provider; a parse failure is reported as an IOException.
   */
  public void loadToMap(INavigatorPropertyProvider propertyProvider, IResource resource, IMapModel mapModel,
      boolean affectsWYSIWYG) throws IOException;

  /**
   * Reader counterpart of the method above; parse failures likewise arrive as IOException.
   */
  public void loadToMap(INavigatorPropertyProvider propertyProvider, Reader reader, IMapModel mapModel,
      boolean affectsWYSIWYG) throws IOException;
}
