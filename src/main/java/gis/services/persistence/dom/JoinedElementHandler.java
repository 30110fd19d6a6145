/*
 * Turns a stored join element into a deferred layer adaption that attaches a joined table to a
 * feature layer. handle picks the format: with a "type" attribute, a persister chosen from the
 * join registry loads the "joinData" child into a table factory; without it, the older format
 * gives join attribute names plus a keyTableModel element, which is resolved either by table id
 * through the TableSetHandler or by a provider class named in a ktmProvider child. Parsing and
 * lookup errors are thrown while handling. The returned strategy touches the layer only when
 * applied, and it casts that layer to FeatureLayer.
 */
package gis.services.persistence.dom;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.featurelayer.userjoin.FeatureLayerJoinContext;
import de.gallanix.gis.gisterm.map.layer.feature.join.DefaultJoinedTable;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTableFactory;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTableReferencePersister;
import de.gallanix.gis.gisterm.module.JoinPersisterRegistry;
import de.gallanix.gis.gisterm.module.JoinTypeKey;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.exception.ErrorAggregator;
import de.gallanix.lib.xml.dom4j.ConversionUtilities;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermModel;
import gis.gisterm.KeyTableModel;
import gis.gisterm.KeyTableModelProvider;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.layer.IMapLayer;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;
import gis.services.persistence.layer.xml.load.AttributedKeyTableModel;
import gis.services.persistence.layer.xml.load.LayerHandler;
import gis.services.persistence.table.TableSetHandler;

import java.util.Arrays;

import net.gallanix.commons.core.util.Ensure;

import org.w3c.dom.Element;

public class JoinedElementHandler implements IDomMapElementHandler {

  /**
   * Used only by the old table-id format to restore the key table model.
   */
  private final TableSetHandler tableSetHandler;
  /**
   * Used only by the new typed format to find the persister for the "type" attribute.
   */
  private final JoinPersisterRegistry joinPersisterRegistry;

  public JoinedElementHandler(
      TableSetHandler tableSetHandler,
      JoinPersisterRegistry joinPersisterRegistry) {
    Ensure.ensureArgumentNotNull(tableSetHandler);
    Ensure.ensureArgumentNotNull(joinPersisterRegistry);
    this.tableSetHandler = tableSetHandler;
    this.joinPersisterRegistry = joinPersisterRegistry;
  }

  /**
   * The element is converted to dom4j once, and the presence of "type" alone selects the format;
   * an element without it is treated as the old layout.
   */
  public ILayerAdaptionStrategy handle(Element element) throws DisyIOException {
    final org.dom4j.Element convertedElement = ConversionUtilities.createDom4J(element);
    final String type = convertedElement.attributeValue("type"); //$NON-NLS-1$
    if (type != null) {
      return handleNewPersistence(type, convertedElement);
    }
    return handleOldPersistence(convertedElement);
  }

  /**
   * A ktmProvider child under keyTableModel selects the provider path. Without one, the table-id
   * path runs, and it requires ktmParameter and keys children.
   */
  private ILayerAdaptionStrategy handleOldPersistence(org.dom4j.Element element)
      throws DisyIOException {
    final String[] layerAttributeNames = ElementUtilities
        .getTextElementValues(element, "joinAttribute"); //$NON-NLS-1$
    final org.dom4j.Element keyTableModelElement = ElementUtilities.getRequiredElement(element,
        "keyTableModel"); //$NON-NLS-1$
    if (keyTableModelElement.element("ktmProvider") == null) { //$NON-NLS-1$
      return handleOldPersistenceByTableId(layerAttributeNames, keyTableModelElement);
    }
    return handleOldPersistenceByKeyTableModelProvider(layerAttributeNames, keyTableModelElement);
  }

  /**
   * Example: keys "A" and "B" with tableID="7" call restoreKeyTableModel with 7 and [A, B].
   */
  private ILayerAdaptionStrategy handleOldPersistenceByTableId(String[] layerAttributeNames,
      org.dom4j.Element keyTableModelElement) throws XmlParseException {
    final org.dom4j.Element parameterElement = ElementUtilities.getRequiredElement(
        keyTableModelElement,
        "ktmParameter"); //$NON-NLS-1$
    final org.dom4j.Element keysElement = ElementUtilities.getRequiredElement(keyTableModelElement,
        "keys"); //$NON-NLS-1$
    final String[] tableKeys = ElementUtilities.getTextElementValues(keysElement, "key"); //$NON-NLS-1$
    final int tableId = ElementUtilities.getRequiredIntAttributeValue(parameterElement, "tableID"); //$NON-NLS-1$
    // Restore problems are collected here rather than thrown, so they are checked right after the
    // call, and any error aborts with one combined message.
    final ErrorAggregator errorAggregator = new ErrorAggregator();
    final AttributedKeyTableModel attributedKtm = LayerHandler.restoreKeyTableModel(
        tableSetHandler,
        errorAggregator,
        new Integer(tableId),
        Arrays.asList(tableKeys));
    if (errorAggregator.hasErrors()) {
      throw new XmlParseException("Error restoring keytablemodel by id '" + tableId + "' (" //$NON-NLS-1$ //$NON-NLS-2$
          + errorAggregator.getErrorMessage() + ")"); //$NON-NLS-1$
    }
    // The key table model is restored now but added to the layer only when the strategy is
    // applied. Its column attributes are also registered, so the layer's attribute configuration
    // knows the joined columns.
    return new ILayerAdaptionStrategy() {
      public void applyTo(IMapLayer layer) {
        final FeatureLayer featureLayer = (FeatureLayer) layer;
        final KeyTableModel keyTabelModel = attributedKtm.getKeyTableModel();
        featureLayer.getJoinFacade().addKeyTableModel(keyTabelModel, layerAttributeNames);
        final IColumnAttribute[] columnAttributes = attributedKtm.getColumnAttributes();
        LayerHandler.addKnowColumnAttributes(
            featureLayer.getAttributeConfiguration(),
            columnAttributes);
      }
    };
  }

  private ILayerAdaptionStrategy handleOldPersistenceByKeyTableModelProvider(
      String[] layerAttributeNames, org.dom4j.Element keyTableModelElement)
      throws XmlParseException, DisyIOException {
    final org.dom4j.Element keyTableModelProviderElement = ElementUtilities.getRequiredElement(
        keyTableModelElement,
        "ktmProvider"); //$NON-NLS-1$
    final String objectId = ElementUtilities.getRequiredStringAttributeValue(
        keyTableModelProviderElement,
        "objectID"); //$NON-NLS-1$
    final String className = ElementUtilities.getRequiredStringAttributeValue(
        keyTableModelProviderElement,
        "className"); //$NON-NLS-1$

    final Class<?> providerClass;
    try {
      // initialize=false loads the class without running its static initializers yet; they run at
      // newInstance, after the interface check.
      providerClass = Class.forName(className, false, JoinedElementHandler.class.getClassLoader());
    }
    catch (Exception e) {
      throw new DisyIOException(
          "Unable to instantiate KeyTabelModelProvider by class name '" + className + "'", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // Checked before instantiation, so a wrong class fails with this message instead of a
    // ClassCastException.
    if (!KeyTableModelProvider.class.isAssignableFrom(providerClass)) {
      throw new DisyIOException(
          "Specified KeyTabelModelProvider class '" + className + "' does not implement the interface " + KeyTableModelProvider.class.getName()); //$NON-NLS-1$ //$NON-NLS-2$
    }
    final KeyTableModelProvider joinProv;
    try {
      // newInstance needs an accessible no-argument constructor; any failure is reported with the
      // class name.
      joinProv = (KeyTableModelProvider) providerClass.newInstance();
    }
    catch (Exception e) {
      throw new DisyIOException(
          "Unable to instantiate KeyTabelModelProvider by class name '" + className + "'", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
    final KeyTableModel keyTableModel = joinProv.getKeyTableModel(objectId);
    // The joined table is built once here, so every application of the strategy adds this same
    // instance.
    final DefaultJoinedTable joinedTable = new DefaultJoinedTable(keyTableModel, layerAttributeNames);
    return new ILayerAdaptionStrategy() {

      public void applyTo(IMapLayer layer) {
        final FeatureLayer featureLayer = (FeatureLayer) layer;
        featureLayer.getJoinFacade().addJoinTable(joinedTable);
      }
    };
  }

  private ILayerAdaptionStrategy handleNewPersistence(String type, org.dom4j.Element element)
      throws XmlParseException, DisyIOException {
    // The stored "type" string becomes the registry key for the persister.
    final IJoinedTableReferencePersister persister = joinPersisterRegistry
        .getRequiredPersister(new JoinTypeKey(type));
    final org.dom4j.Element dataElement = ElementUtilities.getRequiredElement(element, "joinData"); //$NON-NLS-1$
    final IJoinedTableFactory tableFactory = persister.load(dataElement);
    return new ILayerAdaptionStrategy() {

      // The join context is built at apply time from the global GisTerm model, so each application
      // creates a new join table from the factory.
      public void applyTo(IMapLayer layer) {
        final FeatureLayer featureLayer = (FeatureLayer) layer;
        final GisTermModel gisTermModel = GisTerm.getModel();
        final FeatureLayerJoinContext joinContext = new FeatureLayerJoinContext(
            gisTermModel.getCadenzaModel(),
            gisTermModel.getCentralCategory(),
            featureLayer);
        featureLayer.getJoinFacade().addJoinTable(tableFactory.createJoinTable(joinContext));
      }
    };
  }
}
