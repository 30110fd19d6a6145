/*
 * Acts as a SAX/DOM mixing controller while a layer file is parsed. wantDOM asks for a DOM subtree
 * only for tags that have a registered handler, and handleDOM sends each subtree to its handler
 * and keeps the returned adaption strategy. Some handlers also fill shared state instead: the
 * special data and the map layer. After parsing, the caller reads getMapLayer, getSpecialData or
 * loadLayer and passes the layer to adaptToOptions, which replays the strategies in document
 * order. reset clears only the per-parse state; the handler map and the special loader list stay
 * for reuse.
 */
package gis.services.persistence.dom;

import com.devsphere.xml.saxdomix.SDXController;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.xml.SaxExceptionFactory;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.persistence.ISpecialLayerPersistenceHandler;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.XmlUtilities;
import de.gallanix.lib.xml.dom4j.ConversionUtilities;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.management.ShapefileQueryAttributeValueList;
import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.legend.BasicLegend;
import gis.services.persistence.dom.options.CompositeLayerAdaptionStrategy;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;
import gis.services.persistence.dom.options.ILayerOptionsPersister;
import gis.services.persistence.dom.options.LayerOptionsPersisterRegistry;
import gis.services.persistence.dom.options.NullLayerAdaptionStrategy;
import gis.services.persistence.dom.special.ISpecialData;
import gis.services.persistence.dom.special.ISpecialLayerLoader;
import gis.services.persistence.dom.special.MeasurementSpecialData;
import gis.services.persistence.dom.special.SketchSpecialData;
import gis.services.persistence.dom.special.SketchSpecialDataPersister;
import gis.services.persistence.layer.xml.ILayerXmlConstants;
import gis.services.persistence.layer.xml.save.measure.MeasurementObjectListPersister;
import gis.services.persistence.table.TableSetHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Document;
import org.dom4j.io.DOMReader;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MapDomController implements SDXController, ILayerXmlConstants {

  private static final Logger LOGGER = Logging.getLogger(MapDomController.class);
  private static final String SPECIAL_DATA = "specialData"; //$NON-NLS-1$

  /**
   * Set by the specialData handler; it is null until then and after reset.
   */
  private ISpecialData specialData;
  private final LayerOptionsPersisterRegistry optionsRegistry = new LayerOptionsPersisterRegistry();
  /**
   * Filled in the order elements are handled; adaptToOptions applies them in that order.
   */
  private final List<ILayerAdaptionStrategy> layerAdaptionStrategies = new ArrayList<ILayerAdaptionStrategy>();

  /**
   * Built in an instance initializer of an anonymous HashMap. The inner handlers read
   * configuration and the outer fields through the enclosing instance when handle runs, after the
   * constructor has assigned them.
   */
  private final Map<String, IDomMapElementHandler> domElementHandlerByTagName = new HashMap<String, IDomMapElementHandler>() {
    {
      put(SPECIAL_DATA, new IDomMapElementHandler() {
        public ILayerAdaptionStrategy handle(Element element) throws XmlParseException {
          final DOMReader domReader = new DOMReader();
          // Reads the element's whole owner document, so the checks below look for object lists
          // under the document root, not just under this element.
          final Document document = domReader.read(element.getOwnerDocument());
          final org.dom4j.Element rootElement = document.getRootElement();
          if (rootElement.element("sketchObjectList") != null) { //$NON-NLS-1$
            final SketchSpecialData sketchSpecialData = new SketchSpecialData();
            final IStringResolver resourceResolver = configuration.getResourceResolver();
            new SketchSpecialDataPersister().load(rootElement, sketchSpecialData, resourceResolver);
            specialData = sketchSpecialData;
          }
          // If both lists are present, this branch runs second, so the measurement data replaces
          // the sketch data.
          if (rootElement.element("measurementObjectList") != null) { //$NON-NLS-1$
            final MeasurementSpecialData measurementSpecialData = new MeasurementSpecialData();
            new MeasurementObjectListPersister().restore(
                rootElement,
                measurementSpecialData.getGraphicsObjectList());
            specialData = measurementSpecialData;
          }
          // A no-op strategy is returned because this handler's effect is the specialData field.
          return new NullLayerAdaptionStrategy();
        }
      });
      put("queryType", new IDomMapElementHandler() { //$NON-NLS-1$
        public ILayerAdaptionStrategy handle(Element element) throws XmlParseException,
            ExecutionFailedException {
          final org.dom4j.Element convertedElement = ConversionUtilities.createDom4J(element);
          // The loaded query layer becomes the controller's map layer, and a later queryType
          // element replaces an earlier one.
          mapLayer = configuration.getQueryPersisterProvider().getObject().load(convertedElement);
          return new NullLayerAdaptionStrategy();
        }
      });
      put("layerOptions", new IDomMapElementHandler() { //$NON-NLS-1$
        public ILayerAdaptionStrategy handle(Element element) throws XmlParseException {
          final org.dom4j.Element convertedElement = ConversionUtilities.createDom4J(element);
          final ArrayList<ILayerAdaptionStrategy> list = new ArrayList<ILayerAdaptionStrategy>();
          for (org.dom4j.Element optionElement : ElementUtilities.elements(convertedElement)) {
            final String optionId = optionElement.getName();
            final ILayerOptionsPersister persister = optionsRegistry.getPersister(optionId);
            // An option tag with no registered persister aborts loading instead of being skipped.
            Ensure.ensureNotNull("Unknown layerOption '" + optionId + "'", persister); //$NON-NLS-1$ //$NON-NLS-2$
            list.add(persister.handle(optionElement));
          }
          // One composite strategy holds all options in element order.
          return new CompositeLayerAdaptionStrategy(list.toArray(new ILayerAdaptionStrategy[list
              .size()]));
        }
      });
    }
  };

  private ShapefileQueryAttributeValueList shapefileQueryAttributeValueList;
  private IMapLayer mapLayer;
  private final IMapPersistenceConfiguration configuration;

  private final List<ISpecialLayerLoader> specialLoaderList = new ArrayList<ISpecialLayerLoader>();

  public MapDomController(IMapPersistenceConfiguration configuration, TableSetHandler tableSetHandler) {
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(tableSetHandler);
    this.configuration = configuration;
    // Registered here instead of in the map initializer because it needs the constructor's table
    // set handler and the configuration's join registry.
    this.domElementHandlerByTagName.put("joinedElement", new JoinedElementHandler( //$NON-NLS-1$
        tableSetHandler,
        configuration.getJoinPersisterRegistry()));
    for (ISpecialLayerPersistenceHandler handler : configuration
        .getSpecialHandlerRegistry()
        .getRegisteredObjects()) {
      final ISpecialLayerLoader specialLoader = handler.createSpecialLoader();
      // A special handler that gives no loader adds neither a loader nor a tag.
      if (specialLoader != null) {
        registerSpecialLayerLoader(specialLoader);
      }
    }
    reset();
  }

  private void registerSpecialLayerLoader(ISpecialLayerLoader specialLoader) {
    specialLoaderList.add(specialLoader);
    final IDomMapElementHandler domHandler = specialLoader.getDomMapElementHandler();
    // put replaces any handler already mapped to the same tag, including the built-in ones.
    this.domElementHandlerByTagName.put(specialLoader.getTagName(), domHandler);
  }

  public void handleDOM(Element element) throws SAXException {
    try {
      // The lookup uses the unqualified node name, which matches the local-name test in wantDOM.
      final IDomMapElementHandler handler = domElementHandlerByTagName.get(XmlUtilities.getUnqualifiedValue(element.getNodeName()));
      final ILayerAdaptionStrategy adaptionStrategy = handler.handle(element);
      // Every handled element adds a strategy, including the no-op ones.
      this.layerAdaptionStrategies.add(adaptionStrategy);
    }
    catch (XmlParseException e) {
      // The three checked failure types are wrapped as SAXException to fit the SDXController
      // callback signature.
      throw SaxExceptionFactory.createSaxException(e);
    }
    catch (ExecutionFailedException e) {
      throw SaxExceptionFactory.createSaxException(e);
    }
    catch (DisyIOException e) {
      throw SaxExceptionFactory.createSaxException(e);
    }
  }

  public boolean wantDOM(String namespaceURI, String localName, String qualifiedName,
      Attributes attributes) {
    return domElementHandlerByTagName.containsKey(localName);
  }

  public void reset() {
    this.specialData = null;
    this.layerAdaptionStrategies.clear();
    // Because the constructor calls reset, this getter returns EMPTY rather than null before any
    // parse.
    this.shapefileQueryAttributeValueList = ShapefileQueryAttributeValueList.EMPTY;
    this.mapLayer = null;
  }

  /**
   * The result is never null. Without loaded special data, a fresh fallback is returned whose
   * createLayer gives null.
   */
  public ISpecialData getSpecialData() {
    if (specialData != null) {
      return specialData;
    }
    return new ISpecialData() {
      public IMapLayer createLayer(BasicLegend basicLegend) {
        return null;
      }
    };
  }

  public IMapLayer getMapLayer() {
    return this.mapLayer;
  }

  public ShapefileQueryAttributeValueList getShapefileQueryAttributeValueList() {
    return shapefileQueryAttributeValueList;
  }

  /**
   * A null layer is ignored. The result of each strategy is applied to the same layer in turn.
   */
  public void adaptToOptions(IMapLayer layer) {
    if (layer == null) {
      return;
    }
    for (ILayerAdaptionStrategy adaptionStrategy : layerAdaptionStrategies) {
      try {
        adaptionStrategy.applyTo(layer);
      }
      catch (IOException e) {
        // A rejected option leaves the layer as loaded; the other options still apply.
        LOGGER.warn("Layer option not applied to " + layer.getName(), e);
      }
    }
  }

  /**
   * Asks the special loaders in registration order and returns the first non-null layer, or null
   * if every loader declines.
   */
  public IMapLayer loadLayer(BasicLegend basicLegend, String layerName) {
    for (ISpecialLayerLoader specialLoader : specialLoaderList) {
      final IMapLayer newLayer = specialLoader.createLayer(basicLegend, layerName);
      if (newLayer != null) {
        return newLayer;
      }
    }
    return null;
  }
}
