/*
 * Identifies a GIS system by its internal name, which must not be null. The print name is looked
 * up from the display name service on every call rather than stored here.
 */
package de.gallanix.gis.gisterm.dataaccess;

import gis.services.DisplayNameService;
import gis.services.ServiceUtilities;

import net.gallanix.commons.core.util.Ensure;

public class GisAdapterGisSystemType implements IGisSystemType {

    private final String systemName;

    public GisAdapterGisSystemType(String systemName) {
        Ensure.ensureArgumentNotNull(systemName);
        this.systemName = systemName;
    }

    @Override
    public String getPrintName() {
        DisplayNameService displayNameService = ServiceUtilities.getDisplayNameService();
        return displayNameService.getDisplayName(systemName);
    }

    @Override
    public String getSystemName() {
        return systemName;
    }
}
