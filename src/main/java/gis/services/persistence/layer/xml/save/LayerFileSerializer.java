/*
 * Builds a layerConfiguration XML tree for one theme at construction and can write it to a stream.
 * The constructor creates the root element. It then keeps only the theme's layers that the
 * configuration's special handler registry allows to be serialized, writes their table models
 * under the root, and writes the theme itself. Both steps share one save context, which has a
 * fresh error aggregator. The deprecated constructors either wrap a single legend layer as a theme
 * or obtain the configuration from the module's platform. save wraps the finished root in a
 * document and writes it to the stream.
 */
package gis.services.persistence.layer.xml.save;

import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.persistence.MapPersistenceFacade;
import de.gallanix.lib.tools.exception.ErrorAggregator;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import gis.gisterm.GIStermModule;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.GenericLegendLayer;
import gis.services.persistence.layer.ILegendSaveOptions;
import gis.services.persistence.themes.SerializableThemeFilter;
import gis.services.persistence.themes.ThemeSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Baut ein DOM-Dokument auf.
 */
public class LayerFileSerializer {
  /**
   * The name of the root element that every serialized layer file has.
   */
  public final static String ROOT_TAG = "layerConfiguration";
  private final Element rootElement;
  private final IMapPersistenceConfiguration configuration;

  /**
   * @deprecated Use {@link #LayerFileSerializer(ITheme, IMapPersistenceConfiguration)}
   */
  @Deprecated
  public LayerFileSerializer(GenericLegendLayer layer, ILegendSaveOptions options) {
    // The save options are not used; this constructor behaves like the one-argument theme
    // constructor.
    this(new LayerTheme(layer));
  }

  /**
   * @deprecated Use {@link #LayerFileSerializer(GenericLegendLayer, IMapPersistenceConfiguration)}
   */
  @Deprecated
  public LayerFileSerializer(GenericLegendLayer layer) {
    this(layer, createConfigurationViaDeprecatedApi());
  }

  /**
   * @deprecated Use {@link #LayerFileSerializer(ITheme, IMapPersistenceConfiguration)}
   */
  @Deprecated
  public LayerFileSerializer(ITheme theme, ILegendSaveOptions options) {
    this(theme);
  }

  /**
   * @deprecated Use {@link #LayerFileSerializer(ITheme, IMapPersistenceConfiguration)}
   */
  @Deprecated
  public LayerFileSerializer(ITheme theme) {
    this(theme, createConfigurationViaDeprecatedApi());
  }

  /**
   * Gets the configuration through the module singleton's platform instead of from the caller.
   */
  private static IMapPersistenceConfiguration createConfigurationViaDeprecatedApi() {
    return MapPersistenceFacade
        .createFacade(GIStermModule.getInstance().getPlatform())
        .getConfiguration();
  }

  public LayerFileSerializer(ITheme theme, IMapPersistenceConfiguration configuration) {
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;

    rootElement = DocumentHelper.createElement(ROOT_TAG);
    // The whole tree is built here, so getRootElement and save work on content that is already
    // complete.
    saveLayer(theme);
  }

  public LayerFileSerializer(GenericLegendLayer layer, IMapPersistenceConfiguration configuration) {
    this(new LayerTheme(layer), configuration);
  }

  /**
   * Das Document-Element (<layerConfiguration> container) wird im Konstruktor bereits erzeugt.
   * 
   * @return Das erzeugte Document-Element.
   */
  public Element getRootElement() {
    return rootElement;
  }

  private void saveLayer(ITheme theme) {
    // One context serves both the table step and the theme step.
    IMapSaveContext saveContext = new MapSaveContext(configuration, new ErrorAggregator());
    // Only these filtered layers get table models; the theme serializer receives the full theme.
    GenericLayer[] serializableLayers =
        SerializableThemeFilter.getSerializableLayers(
            theme.getAllLayers(),
            configuration.getSpecialHandlerRegistry());
    // Tables are written first, so their elements come before the theme's under the root.
    saveContext.getTableSetSerializer().serializeTableModels(rootElement, serializableLayers);
    ThemeSerializer.serialize(theme, rootElement, saveContext);
  }

  /**
   * Speichert den Layer (bzw. das Theme) in XML in einem OutputStream.
   * 
   * @throws IOException
   *           Tritt auf, wenn ein Lese- Schreibfehler auf den Puffern auftritt.
   */
  public void save(OutputStream outputStream) throws IOException {
    try {
      // Creating the document makes the root element its document element.
      Document document = DocumentHelper.createDocument(rootElement);
      DocumentUtilities.save(document, outputStream);
    }
    catch (UnsupportedEncodingException e) {
      // The encoding failure becomes an IOException that carries only its message.
      throw new IOException(e.getMessage());
    }
  }
}
