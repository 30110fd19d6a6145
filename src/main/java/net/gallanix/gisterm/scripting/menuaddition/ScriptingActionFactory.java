/*
 * Turns a layer's script configuration into Swing actions for its context menu. createActions
 * first checks that the selected layer is a repository-backed feature layer with an id, then asks
 * the repository for that layer's script folder. It then loads the contextMenu.xml script list for
 * the layer through the provider and builds one ScriptingContextMenuAction per script entry,
 * handing every constructor dependency unchanged to each action. A missing layer, folder or script
 * list yields an empty list, while configuration and I/O failures are shown through the caller's
 * message indicator and logged.
 */
package net.gallanix.gisterm.scripting.menuaddition;

import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.layer.cadenza.RepositoryItemLayerRole;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.lib.logging.Logging;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import net.gallanix.commons.core.exception.ConfigurationException;
import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.message.IMessageIndicator;
import net.gallanix.commons.core.message.Message;
import net.gallanix.gisterm.scripting.GistermScriptingProMessages;
import net.gallanix.gisterm.scripting.menuaddition.context.IScriptingMenuContext;
import net.gallanix.gisterm.scripting.objects.Scripts;
import net.gallanix.gisterm.scripting.repository.IScriptingRepository;
import net.gallanix.gisterm.scripting.util.ILayerObjectProvider;

public class ScriptingActionFactory implements IScriptingActionFactory {

    /**
     * Name of the per-layer configuration file that lists the scripts offered in the menu.
     */
    private static final String XMLNAME = "contextMenu.xml"; //$NON-NLS-1$

    private static ILogger logger = Logging.getLogger(ScriptingActionFactory.class);
    private final IFeatureLayerEditStrategy strategy;
    private final IFeatureLayerAndThemeLayerId featureLayerSelection;
    private final IMapDisplayContext displayContext;
    private final IAttributeCustomizations attributeCustomizations;
    private final IScriptingRepository repository;
    /**
     * Loads the Scripts object for a layer; a null result means the layer offers no menu scripts.
     */
    private final ILayerObjectProvider<Scripts> scriptsProvider;
    private final IScriptingMenuContext menuContext;

    public ScriptingActionFactory(
            IFeatureLayerEditStrategy strategy,
            IFeatureLayerAndThemeLayerId featureLayerSelection,
            IMapDisplayContext displayContext,
            IScriptingMenuContext menuContext,
            IAttributeCustomizations attributeCustomizations,
            IScriptingRepository repository,
            ILayerObjectProvider<Scripts> scriptsProvider
            ) {
        this.strategy = strategy;
        this.featureLayerSelection = featureLayerSelection;
        this.displayContext = displayContext;
        this.menuContext = menuContext;
        this.attributeCustomizations = attributeCustomizations;
        this.repository = repository;
        this.scriptsProvider = scriptsProvider;
    }

    @Override
    public List<Action> createActions(IMessageIndicator messageIndicator) {
        IFeatureLayer featureLayer = featureLayerSelection.getFeatureLayer();
        // Dann bauen wir mal Actions für eine Featurelayer
        // Wenn es kein Featurelayer ist gibt es keine ConfigurationFiles
        // Ohne ConfigurationFiles keine Menues
        if(featureLayer == null || featureLayer.getId() == null || !featureLayer.hasRole(RepositoryItemLayerRole.class)) {
            return new ArrayList<Action>();
        }
        List<Action> actionList = new ArrayList<Action>();
        try {
            String layerId = featureLayer.getId();
            // The RepositoryItemLayerRole is known to be present here because the guard above
            // returned early without it.
            RepositoryReference repositoryReference = featureLayer.getRole(RepositoryItemLayerRole.class).getRepositoryItemKey().getRepositoryReference();
            // A null folder means no scripts folder is mapped for this layer, so no actions are
            // offered even if a script list exists.
            String targetFolder = repository.getFolderFor(repositoryReference, layerId);
            if(targetFolder==null) {
                return new ArrayList<Action>();
            }
            Scripts scripts = 
                scriptsProvider.get(layerId, XMLNAME, repositoryReference);
            if(scripts== null) {
                return new ArrayList<Action>();
            }
            // Actions follow the order of the script entries in the file, and each one resolves
            // its script name against targetFolder.
            for(Scripts.Script script : scripts.getScript()) {
                // The repository goes into the action's IUrlCreator parameter, from which the
                // action's Groovy runner later loads the script.
                actionList.add(
                    new ScriptingContextMenuAction(strategy, featureLayerSelection, displayContext, attributeCustomizations, repository, menuContext, script, targetFolder));
            }
            return actionList;
        } catch (ConfigurationException e) {
            // The layer id is supplied as argument {0} to the configured message pattern; the I/O
            // branch below builds its message the same way.
            String message = GistermScriptingProMessages.ScriptingActionFactory_ErrorConfiguration;
            String errorMessage = MessageFormat.format(message, featureLayer.getId());
            messageIndicator.showMessage(new Message(errorMessage, e));
            logger.error(errorMessage, e);
        } catch (IOException e) {
            String message = GistermScriptingProMessages.ScriptingActionFactory_ErrorAccess;
            String errorMessage = MessageFormat.format(message, featureLayer.getId());
            messageIndicator.showMessage(new Message(errorMessage, e));
            logger.error(errorMessage, e);
        }
        // Reached only after a caught failure, and the list may already hold actions added before
        // the exception; those actions are still returned.
        return actionList;
    }
}
