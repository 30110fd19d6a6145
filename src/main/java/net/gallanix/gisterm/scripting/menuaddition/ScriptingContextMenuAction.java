/*
 * A context menu action that runs one configured Groovy script against the selected features of a
 * feature layer. The constructor fixes the menu label, the script path inside the layer's folder
 * and the enabled state. doExecute resolves the layer's repository reference, runs the script with
 * the menu context bound as "context", and reports any failure both to the user and to the log. It
 * then releases the layer lock in every case. The two remaining overrides tell the base action
 * which features are edited and that no geometry edit is involved.
 */
package net.gallanix.gisterm.scripting.menuaddition;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.pro.module.CadenzaProResources;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.layer.cadenza.RepositoryItemLayerRole;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.AbstractFeatureLayerModifyAction;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;

import java.awt.Component;
import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.cadenza.groovy.GroovyRunner;
import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.message.Message;
import net.gallanix.gisterm.scripting.menuaddition.context.IScriptingMenuContext;
import net.gallanix.gisterm.scripting.objects.Scripts;
import net.gallanix.gisterm.scripting.repository.GisScriptingObjectType;

public class ScriptingContextMenuAction extends
        AbstractFeatureLayerModifyAction {

    /**
     * Handed to a new GroovyRunner on every execution, together with the layer's repository
     * reference.
     */
    private final IUrlCreator urlCreator;
    private final String scriptPath;
    private final ILogger logger = Logging.getLogger(ScriptingContextMenuAction.class);
    private final IScriptingMenuContext menuContext;

    public ScriptingContextMenuAction(
            IFeatureLayerEditStrategy strategy,
            IFeatureLayerAndThemeLayerId featureLayerSelection,
            IMapDisplayContext displayContext,
            IAttributeCustomizations customizations,
            IUrlCreator urlCreator,
            IScriptingMenuContext menuContext,
            Scripts.Script script,
            String targetFolder
   ) {
        super(script.getPrintname(), strategy, featureLayerSelection, displayContext);
        this.urlCreator = urlCreator;
        this.menuContext = menuContext;
        // Example: targetFolder "scripts" and script name "check.groovy" give
        // "scripts/check.groovy" where the file separator is '/'.
        scriptPath = targetFolder + File.separator + script.getScriptname();
        FeatureLayerSelectionModel selectionModel = 
            featureLayerSelection.getFeatureLayer().getSelectionModel();
        // Scripts restricted to single selection are only enabled when exactly one feature is selected
        boolean enabled = !(script.isSingleSelectionOnly() && selectionModel.getSelectedFeatureProxies().length != 1);
        // Evaluated once from the selection at construction time: a single-selection script with
        // zero or two selected features starts disabled, with exactly one it starts enabled, and
        // scripts without the flag always start enabled.
        setEnabled(enabled);
        setIcon(CadenzaProResources.getInstance().getImageIcon("template/script.gif"));  //$NON-NLS-1$

    }

    @Override
    protected void doExecute(Component parentComponent) {
        try {
            IFeatureLayer featureLayer = getFeatureLayer();
            RepositoryItemLayerRole role = featureLayer.getRole(RepositoryItemLayerRole.class);
            RepositoryReference reference = role.getRepositoryItemKey().getRepositoryReference();
            IRepositoryObjectType objectType = new GisScriptingObjectType();

            // A new runner is built on each execution, so no runner state carries over between
            // runs.
            GroovyRunner groovyRunner = new GroovyRunner(
                reference,
                urlCreator,
                objectType);
            Map<String, Object> parameterMap = new HashMap<String, Object>();
            // Scripts reach the menu context through the variable name "context".
            parameterMap.put("context", menuContext);
            groovyRunner.run(scriptPath, parameterMap);
        } catch (Exception e) {
            // Any exception from the repository lookup or the script run ends up here; it is
            // logged and shown with the script path instead of being propagated, and the finally
            // block still runs.
            String message = MessageFormat.format("Das Groovy Script {0} konnte nicht ausgef\u00fchrt werden.", scriptPath); //$NON-NLS-1$
            logger.error(message, e);
            SwingMessageIndicator.showMessage(parentComponent, new Message(message,e));
        } finally {
            // execute acquired the layer's lock before this call
            performReleaseLock(parentComponent);
        }
    }

    @Override
    protected IFeatureProxy[] getFeatureProxiesForEdit() {
        IFeatureLayer featureLayer = getFeatureLayer();
        // Reads the selection when called, so the features handed to the edit are those selected
        // at execution time rather than at construction.
        return featureLayer.getSelectionModel().getSelectedFeatureProxies();
    }

    @Override
    protected boolean isGeometryEditInvolved() {
        // Tells the base action that running a script involves no geometry editing.
        return false;
    }
}
