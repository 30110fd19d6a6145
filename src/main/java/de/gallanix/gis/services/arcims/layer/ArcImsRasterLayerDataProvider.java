/*
 * Adapts one ArcIMS layer description to the generic web map raster layer. The constructor
 * resolves data properties from the request handler's server configuration. Image queries and
 * extents are delegated to the layer description. customizeCreatedLayer gives each created layer
 * the description's scale range and a feature info handler, and adds a context menu entry only for
 * an ArcImsLayerDescription. That entry runs a progress dialog that builds a feature query over
 * the description's bounding box, sends it through the request handler and shows the parsed rows
 * in an attribute table dialog. Print loading is capped by the service's image pixel limit.
 */
package de.gallanix.gis.services.arcims.layer;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.cadenza.core.properties.IViewProperties;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.services.arcims.arcxml.features.ArcGetFeaturesDocumentHelper;
import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.services.arcims.hierarchy.IArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.layer.ArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ImageLimit;
import de.gallanix.gis.services.arcims.persistence.ArcImsDataProperties;
import de.gallanix.gis.webmapclient.AbstractWebMapRasterLayerDataProvider;
import de.gallanix.gis.webmapclient.query.IWebMapImageQuery;
import de.gallanix.gis.webmapclient.request.GetFeatureWebMapRequestContext;
import de.gallanix.gis.webmapclient.service.StandardWebMapClientErrorIndicator;
import de.gallanix.gisterm.pro.GisTermProIconResources;
import de.gallanix.gisterm.pro.featurelayer.attributes.FeatureLayerAttributeTableView;
import de.gallanix.gisterm.pro.featurelayer.attributes.FeatureLayerTableViewDialog;
import de.gallanix.gisterm.pro.featurelayer.attributes.IAttributeTableActionFactoryProvider;
import de.gallanix.gisterm.pro.featurelayer.attributes.IAttributeViewConfiguration;
import de.gallanix.gisterm.pro.featurelayer.attributes.NullAttributeTableActionFactoryProvider;
import de.gallanix.gisterm.pro.featurelayer.attributes.StaticCadenzaModelAccessViewGisTermAttributeViewConfiguration;
import de.gallanix.gisterm.pro.featurelayer.userjoin.panel.NullFeatureLayerJoinManagerProProvider;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.NameValuePair;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.IFeatureProxiesTableModel;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.layer.IGenericRasterLayer;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.restriction.IPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.restriction.RasterSizeRestrictedPrintDataLoadingRestriction;

import java.awt.Component;
import java.awt.Dimension;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableWithProgress;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

import org.dom4j.Document;

public class ArcImsRasterLayerDataProvider extends AbstractWebMapRasterLayerDataProvider {

  /**
   * Identifier returned by getType for every instance of this provider.
   */
  public static String TYPE = "de.gallanix.ArcImsRasterLayerDataProvider.type"; //$NON-NLS-1$

  /**
   * Resolved once in the constructor and exposed through getDataProperties; here it only feeds the
   * data source description.
   */
  private final ArcImsDataProperties properties;
  private final ArcImsRequestHandler requestHandler;
  private final IArcImsLayerDescription layerDescription;

  public ArcImsRasterLayerDataProvider(
      ArcImsRequestHandler requestHandler,
      IArcImsLayerDescription layerDescription) {
    // Both arguments are dereferenced here, so neither may be null.
    this.properties = layerDescription.getDataProperties(requestHandler.getServerConfiguration());
    this.requestHandler = requestHandler;
    this.layerDescription = layerDescription;
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    // Entries are built in a fixed order: URL, Service, then Layer-ID. A null layer id leaves out
    // the third entry, so the description then holds two pairs instead of three.
    NameValuePair[] resourceDescriptions;
    String url = properties.getServerConfiguration().getUrlString();
    List<NameValuePair> descriptions = new ArrayList<NameValuePair>();
    descriptions.add(new NameValuePair("URL", url)); //$NON-NLS-1$
    String service = properties.getServiceName();
    descriptions.add(new NameValuePair("Service", service)); //$NON-NLS-1$
    String layerId = properties.getLayerId();
    if (layerId != null) {
      descriptions.add(new NameValuePair("Layer-ID", layerId)); //$NON-NLS-1$
    }
    resourceDescriptions = descriptions.toArray(new NameValuePair[descriptions.size()]);
    return new LayerDataSourceDescription("ArcIMS", resourceDescriptions); //$NON-NLS-1$
  }

  @Override
  public String getType() {
    return TYPE;
  }

  @Override
  public IWebMapImageQuery createImageQuery() {
    return layerDescription.createImageQuery(requestHandler);
  }

  @Override
  public IWorldBox getExtent() {
    // Asks the description for its box in the current display SRS; a null box is passed on as null
    // rather than wrapped in a WorldBox.
    final Envelope boundingBox = layerDescription.getBoundingBox(getCurrentDisplaySrs());
    return boundingBox == null ? null : new WorldBox(boundingBox);
  }

  /**
   * Final and null for any SRS, so subclasses cannot supply a maximum query box.
   */
  @Override
  protected final IWorldBox getMaxQueryBoundingBox(Srs srs) {
    return null;
  }

  public ArcImsDataProperties getDataProperties() {
    return properties;
  }

  @Override
  protected final void customizeCreatedLayer(IGenericRasterLayer layer) {
    // The scale range comes from the description's hint and is locked against editing, so users
    // cannot change it on the layer.
    layer.setScaleRange(layerDescription.getScaleRangeHint());
    layer.setScaleRangeEditable(false);
    layer.setFeatureInfoHandler(new ArcImsFeatureInfoHandler(layer, requestHandler, layerDescription));
    IViewProperties configuredViewProperties = GIStermModule.getInstance().getPlatform().getProperties()
        .getViewProperties();
    // The attribute view gets only the null variants of the table action and join manager
    // providers, so it offers no table actions and no user joins.
    IAttributeTableActionFactoryProvider registry = new NullAttributeTableActionFactoryProvider();
    NullFeatureLayerJoinManagerProProvider joinManagerProProvider = new NullFeatureLayerJoinManagerProProvider();
    IAttributeViewConfiguration viewConfiguration = new StaticCadenzaModelAccessViewGisTermAttributeViewConfiguration(
        configuredViewProperties, registry, joinManagerProProvider);
    addContextMenuItems(viewConfiguration, layer);
  }

  private void addContextMenuItems(IAttributeViewConfiguration configuration, IGenericRasterLayer layer) {
    // Only the concrete ArcImsLayerDescription gets the attribute table entry; other description
    // types leave the menu untouched.
    if (layerDescription instanceof ArcImsLayerDescription) {
      layer.getLayerSpecializedMenu().addSpecializedMenuItem(
          new JMenuItem(createLoadAttributeTableAction(configuration, new LayerIdProvider(layer))));
    }
  }

  private Action createLoadAttributeTableAction(final IAttributeViewConfiguration configuration,
      final ILayerIdProvider layerIdProvider) {
    final SmartAction action = new SmartAction(GIStermResources.getInstance().getString("M252")) { //$NON-NLS-1$
      @Override
      protected void execute(final Component parentComponent) {
        final ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Attributtabelle laden"); //$NON-NLS-1$
        try {
          // IOException and DisyIOException are wrapped in InvocationTargetException because run
          // may only throw that and InterruptedException. The outer catch then reports any
          // failure, including interruption, through the standard error indicator instead of
          // propagating it.
          dialog.run(false, new IRunnableWithProgress() {
            @Override
            public void run(IProgressMonitor monitor) throws InterruptedException, InvocationTargetException {
              monitor.beginTask("Lade Attributtabelle vom Server", -1); //$NON-NLS-1$
              try {
                // The layer id is read through the provider when the action runs, not when the
                // menu item is built.
                String layerId = layerIdProvider.getLayerId();
                // No theme is involved, so the ThemeLayerId carries a null theme id and only the
                // layer id.
                String themeId = null;
                ThemeLayerId themeLayerId = new ThemeLayerId(themeId, layerId);
                loadAttributeTable(parentComponent, configuration, monitor, themeLayerId);
              }
              catch (IOException e) {
                throw new InvocationTargetException(e);
              }
              catch (DisyIOException e) {
                throw new InvocationTargetException(e);
              }
              // Reached only when loading succeeded; when an exception is thrown, done is not
              // called here.
              monitor.done();
            }
          });
        }
        catch (Exception e) {
          new StandardWebMapClientErrorIndicator(parentComponent).indicateErrorMessage(e);
        }
      }
    };
    action.setIcon(GisTermProIconResources.TABLE_ICON);
    return action;
  }

  private void loadAttributeTable(Component parentComponent, IAttributeViewConfiguration configuration,
      IProgressMonitor monitor, ThemeLayerId themeLayerId) throws InterruptedException, IOException, DisyIOException {
    // Requests features over the description's bounding box, passing null as the SRS, unlike
    // getExtent.
    Document document = new ArcGetFeaturesDocumentHelper().createFeatureRequestDocument(layerDescription,
        layerDescription.getBoundingBox(null), -1);
    // Sent under the service name from the description's service properties with request type
    // Query; the context tags the request with the theme layer id built by the action.
    Document response = requestHandler.performRequest(monitor, layerDescription.getServiceProperties().getServiceName(),
        "Query", document, new GetFeatureWebMapRequestContext(themeLayerId)); //$NON-NLS-1$
    // A fresh helper parses the response into a table model, which the view and then the dialog
    // display; the dialog receives a null map selection context.
    IFeatureProxiesTableModel tableModel = new ArcGetFeaturesDocumentHelper()
        .parseFeatureTableResponseDocument(response);
    FeatureLayerAttributeTableView view = new FeatureLayerAttributeTableView(tableModel, configuration);
    IMapSelectionContext mapSelectionContext = null;
    final FeatureLayerTableViewDialog dialog = new FeatureLayerTableViewDialog(parentComponent, getLayerName(),
        configuration, mapSelectionContext, view);
    dialog.packAndShow();
  }

  /**
   * Does nothing here.
   */
  @Override
  public void loadInitialData() {
  }

  @Override
  public IPrintDataLoadingRestriction getPrintDataLoadingRestriction() {
    final ImageLimit imageLimit = layerDescription.getServiceLayerDescription().getEnvironment().getImageLimit();
    // The edge length is the floor of the square root of the service's pixel count, which gives
    // the largest square that fits. For example, 5,000,000 pixels give a root of about 2236.07,
    // floored to 2236, and 2236 by 2236 is 4,999,696 pixels, within the limit. The size is paired
    // with middle image resolution.
    final double maxImageEdgeLength = Math.floor(Math.sqrt(imageLimit.getPixelcount()));
    return new RasterSizeRestrictedPrintDataLoadingRestriction(new Dimension((int) maxImageEdgeLength,
        (int) maxImageEdgeLength), ImageResolution.MIDDLE);
  }
}
