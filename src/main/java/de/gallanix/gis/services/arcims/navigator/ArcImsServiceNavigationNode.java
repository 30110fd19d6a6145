/*
 * Builds a navigator tree node for one ArcIMS service whose children are filled in lazily. When
 * the framework asks for children, the node runs an OpenArcImsServiceRunnable inside a runnable
 * context to read the service's feature schema. It then turns that schema into child nodes through
 * the shared GisFeatureNodeFactoryRegistry. The outcome of the last load attempt is recorded in a
 * broken flag that callers read through isBroken.
 */
package de.gallanix.gis.services.arcims.navigator;

import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.operation.progress.IRunnableContextFactory;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.cadenza.pro.navigator.node.IBreakable;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryExtension;
import de.gallanix.gisterm.pro.navigator.featureschema.FeatureSchemaNodeFactory;
import de.gallanix.gisterm.pro.navigator.featureschema.GisFeatureNodeFactoryRegistry;
import de.gallanix.lfu.navigator.node.DefaultNavigationNodeConfiguration;
import de.gallanix.lfu.navigator.node.LazyChildrenNavigationNode;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.progress.IRunnableContext;
import net.gallanix.commons.core.util.Ensure;

public class ArcImsServiceNavigationNode extends LazyChildrenNavigationNode implements IBreakable {
    private static final Logger logger = Logging.getLogger(ArcImsServiceNavigationNode.class);

    /**
     * Starts false, is set true when a load attempt throws, and goes back to false after a later
     * successful load.
     */
    private boolean broken = false;

    /**
     * Only this field is null-checked in the constructor; the connection extension and preferences
     * are handed on to the runnable unchecked.
     */
    private final GisFeatureNodeFactoryRegistry featureSchemaNodeFactory;
    private final IHttpConnectionFactoryExtension httpConnectionFactoryExtension;
    private final ICadenzaPreferences preferences;
    private final IItemNodeData nodeData;

    public ArcImsServiceNavigationNode(IItemNodeData nodeData, IHttpConnectionFactoryExtension httpConnectionFactoryExtension, ICadenzaPreferences preferences,
            GisFeatureNodeFactoryRegistry featureSchemaNodeFactory) {
        super(new DefaultNavigationNodeConfiguration(nodeData.getId(), nodeData.getPrintName()));
        Ensure.ensureArgumentNotNull(featureSchemaNodeFactory);
        this.nodeData = nodeData;
        this.featureSchemaNodeFactory = featureSchemaNodeFactory;
        this.preferences = preferences;
        this.httpConnectionFactoryExtension = httpConnectionFactoryExtension;
    }

    @Override
    protected void createChildren(IRunnableContextFactory progressMonitorFactory) {
        // The context comes from the caller's factory, so progress reporting for the remote read
        // is handled by the caller's setup; the label is the German text shown while loading.
        IRunnableContext runnableContext = progressMonitorFactory.createRunnableContext("Lade ArcIms-Service");
        try {
            OpenArcImsServiceRunnable runnable = new OpenArcImsServiceRunnable(nodeData, httpConnectionFactoryExtension, preferences);
            // Blocks until the runnable has finished; any failure inside it arrives here as an
            // InvocationTargetException.
            runnableContext.run(runnable);
            // This is reached only after a successful run, so when loading fails the children are
            // not marked as initialized.
            setChildrenInitialized();
            // Uses the schema that the runnable stored during run, attaching one child node per
            // feature type under this node.
            FeatureSchemaNodeFactory.addFeatureTypeNodes(runnable.getFeatureSchema(), this, featureSchemaNodeFactory);
            broken = false;
        }
        catch (InvocationTargetException e) {
            broken = true;
            // Logs the wrapped cause rather than the wrapper; the runnable has already logged the
            // same error with the item data.
            logger.error(e.getCause());
        }
    }

    public boolean isBroken() {
        return broken;
    }
}
