/*
 * Reads the feature schema of one ArcIMS service as a task that runs under a progress context and
 * cannot be interrupted. run builds an ArcImsFeatureTypeReader from the connection extension and
 * preferences. It passes the item's id name and print name, stores the resulting schema, and wraps
 * any failure for the caller. The stored schema is then read with getFeatureSchema once run has
 * completed.
 */
package de.gallanix.gis.services.arcims.navigator;

import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryExtension;
import de.gallanix.gis.services.arcims.repository.ArcImsFeatureTypeReader;
import de.gallanix.gis.webmapclient.WebMapFeatureSchema;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;

public class OpenArcImsServiceRunnable implements INonInterruptableRunnableWithProgress {

    private static final Logger logger = Logging.getLogger(OpenArcImsServiceRunnable.class);
    
    private final IItemNodeData itemData;
    private final IHttpConnectionFactoryExtension httpConnectionFactoryExtension;
    private final ICadenzaPreferences preferences;
    
    /**
     * Set only by a successful run; it stays null before run and after a failed one.
     */
    private WebMapFeatureSchema featureSchema;

    public OpenArcImsServiceRunnable(IItemNodeData itemData,
    		IHttpConnectionFactoryExtension httpConnectionFactoryExtension,
            ICadenzaPreferences preferences) {
        this.itemData = itemData;
        this.httpConnectionFactoryExtension = httpConnectionFactoryExtension;
        this.preferences = preferences;
    }

    @Override
    public void run(IProgressMonitor monitor) throws InvocationTargetException {
        try {
            ArcImsFeatureTypeReader featureTypeReader = new ArcImsFeatureTypeReader(
            		httpConnectionFactoryExtension,
                    preferences);
            // The id name of the item is used as the service identifier and the print name as its
            // display name.
            featureSchema = featureTypeReader.readFeatureSchema(itemData
                    .getId().getIdName(), itemData.getPrintName());
        }
        catch (Throwable throwable) {
            logger.error("Error while reading ArcImsService from " + itemData,
                    throwable);
            throw new InvocationTargetException(throwable);
        }
    }

    /**
     * Returns null unless run has completed without throwing.
     */
    public WebMapFeatureSchema getFeatureSchema() {
        return featureSchema;
    }
}
