/*
 * Loads a legend from an LML file and sets it on the layer. The file path is turned into a URL by
 * the geo file URL factory, and the stream is parsed by MMLService. The table model is not used.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.legend;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.visualizer.core.backgroundmap.converter.IGeoFileUrlFactory;
import de.gallanix.lib.io.IOUtilities;

import gis.gisterm.map.FeatureLayer;
import gis.services.mml.MMLParseException;
import gis.services.mml.MMLService;
import gis.spatialadapter.factory.SpatialConversionException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

public final class LmlLegendApplyStrategy implements IGraphicalLegendApplyStrategy {

  private final IGeoFileUrlFactory factory;
  private final IPrintNamedFilePath lmlFilePath;

  public LmlLegendApplyStrategy(IGeoFileUrlFactory fileUrlFactory, IPrintNamedFilePath lmlFilePath) {
    Ensure.ensureArgumentNotNull(fileUrlFactory);
    Ensure.ensureArgumentNotNull(lmlFilePath);
    this.factory = fileUrlFactory;
    this.lmlFilePath = lmlFilePath;
  }

  @Override
  public void applyGraphicalLegend(TableModel tableModel, FeatureLayer featureLayer)
      throws SpatialConversionException {
    // The reader is declared outside the try so that the finally block can close it on both
    // success and failure.
    InputStreamReader reader = null;
    try {
      URL legendUrl = factory.createGeoFileUrl(lmlFilePath.getFilePath());
      reader = new InputStreamReader(legendUrl.openStream());
      featureLayer.setLegend(MMLService.loadLegend(reader));
    }
    catch (IOException e) {
      // I/O and parse failures are both wrapped, with the file path in the message, so callers
      // only deal with SpatialConversionException.
      throw createSpatialConversionException(e);
    }
    catch (MMLParseException e) {
      throw createSpatialConversionException(e);
    }
    finally {
      IOUtilities.close(reader);
    }
  }

  /**
   * The message includes lmlFilePath through string concatenation, which uses its toString.
   */
  private SpatialConversionException createSpatialConversionException(Exception cause) {
    return new SpatialConversionException("Die spezifizierte Legende '"
        + lmlFilePath
        + "' konnte nicht geladen werden.", cause);
  }
}
