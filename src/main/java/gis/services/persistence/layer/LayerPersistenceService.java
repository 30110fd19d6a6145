/*
 * Deprecated service that forwards layer loading and saving to a static ILayerPresistence, which
 * must be assigned before any load or save call.
 */
package gis.services.persistence.layer;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.persistence.ILayerPresistence;
import de.gallanix.gis.gisterm.service.AbstractGisTermService;
import de.gallanix.lib.io.XmlParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Service, um Layerdefinitionen zu speichern und laden.
 * 
 * @deprecated do not use this service, but {@link ILayerPresistence} directly instead.
 */
@Deprecated
public class LayerPersistenceService extends AbstractGisTermService {

  public static final String SERVICE_NAME = "gis.services.persistence.layer.LayerPersistenceService"; //$NON-NLS-1$

  /**
   * Public and static, so every instance shares it; while it is null, each load or save call
   * throws NullPointerException.
   */
  public static ILayerPresistence layerPersistence;

  @Override
  public String getServiceName() {
    return SERVICE_NAME;
  }

  /**
   * Nothing to release, since the service has no instance fields.
   */
  @Override
  public void destroyService() {
  }

  public ITheme load(URL layerResourceLocator) throws IOException, XmlParseException {
    return layerPersistence.load(layerResourceLocator);
  }

  /**
   * Loads from separate layer and legend streams instead of a single locator URL.
   */
  public ITheme load(InputStream layerDefinition, InputStream legendDefinition) throws IOException,
      XmlParseException {
    return layerPersistence.load(layerDefinition, legendDefinition);
  }

  public void save(OutputStream resourceStream, ITheme themeToSave) throws IOException {
    layerPersistence.save(resourceStream, themeToSave);
  }

}
