/*
 * Builds a navigator node for a geo adapter data source whose children are created lazily. On
 * first expansion it opens the GIS system through a runnable run in a progress context, then adds
 * one child per feature type of that system's feature schema. If the open fails, the node is
 * marked broken and the cause is logged instead of being propagated; a later successful load
 * clears the flag. The constructor registers a reload listener on the model's feature schema
 * registry, so a reload of the database schemata invalidates the children and the next expansion
 * builds them again.
 */
package de.gallanix.gisterm.pro.navigator.geoadapter;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.operation.progress.IRunnableContextFactory;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.cadenza.pro.navigator.node.IBreakable;
import de.gallanix.gis.gisterm.model.FeatureSchemaRegistryUtilities;
import de.gallanix.gisterm.pro.navigator.featureschema.FeatureSchemaNodeFactory;
import de.gallanix.gisterm.pro.navigator.featureschema.GisFeatureNodeFactoryRegistry;
import de.gallanix.lfu.navigator.node.DefaultNavigationNodeConfiguration;
import de.gallanix.lfu.navigator.node.LazyChildrenNavigationNode;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.dialog.navigator.featureschemas.IFeatureSchemaReloadListener;
import gis.gisterm.geodata.GeoAdapterNodeData;
import gis.gisterm.geodata.OpenGisSystemRunnable;

import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.progress.IRunnableContext;
import net.gallanix.commons.core.util.Ensure;

public class GeoAdapterNavigationNode extends LazyChildrenNavigationNode implements IBreakable {

  private static final Logger logger = Logging.getLogger(GeoAdapterNavigationNode.class);

  private final IDataSourceDescription dataSource;

  /**
   * Starts false, is written only by createChildren and is read through isBroken, so it reflects
   * the outcome of the most recent load attempt.
   */
  private boolean broken = false;
  private final GeoAdapterNodeData nodeData;

  private final ICadenzaModel cadenzaModel;

  /**
   * Handed to FeatureSchemaNodeFactory to build each feature type child; the constructor rejects
   * null here but does not check the other arguments.
   */
  private final GisFeatureNodeFactoryRegistry featureSchemaNodeFactory;

  public GeoAdapterNavigationNode(
      GeoAdapterNodeData nodeData,
      ICadenzaModel cadenzaModel,
      IDataSourceDescription dataSource,
      GisFeatureNodeFactoryRegistry featureSchemaNodeFactory) {
    super(new DefaultNavigationNodeConfiguration(nodeData.getId(),
        nodeData.getPrintName()));
    Ensure.ensureArgumentNotNull(featureSchemaNodeFactory);
    this.nodeData = nodeData;
    this.cadenzaModel = cadenzaModel;
    this.dataSource = dataSource;
    this.featureSchemaNodeFactory = featureSchemaNodeFactory;
    FeatureSchemaRegistry featureSchemaRegistry =
        FeatureSchemaRegistryUtilities.getFeatureSchemaRegistry(cadenzaModel);
    // The anonymous listener calls invalidateChildren on this node, so it keeps a reference to the
    // enclosing instance.
    featureSchemaRegistry.addFeatureSchemaReloadListener(new IFeatureSchemaReloadListener() {

      @Override
      public void dbFeatureSchemataReloaded() {
        invalidateChildren();
      }
    });
  }

  /**
   * Opens the GIS system and adds its feature type nodes only after that open succeeds; an
   * InvocationTargetException from the run skips both steps and sets broken.
   */
  protected void createChildren(IRunnableContextFactory progressMonitorFactory) {
    IRunnableContext runnableContext =
        progressMonitorFactory.createRunnableContext("Lade Datenbank-Thema");
    try {
      OpenGisSystemRunnable runnable =
          new OpenGisSystemRunnable(cadenzaModel, dataSource, nodeData);
      runnableContext.run(false, runnable);
      // Reached only after the run returned normally, so a failed open never marks the children as
      // initialized.
      setChildrenInitialized();
      FeatureSchemaNodeFactory.addFeatureTypeNodes(
          runnable.getGisSystem().getFeatureSchema(), this, featureSchemaNodeFactory);
      broken = false;
    }
    catch (InvocationTargetException exception) {
      broken = true;
      // Logs the wrapped cause rather than the InvocationTargetException wrapper, so the log shows
      // the real open failure.
      logger.error(exception.getCause());
    }
    catch (InterruptedException exception) {
      // Interruption is treated as impossible and rethrown unchecked, so no caller of
      // createChildren has to handle it.
      throw new UnreachableCodeReachedException(exception);
    }
  }

  public boolean isBroken() {
    return broken;
  }

}
