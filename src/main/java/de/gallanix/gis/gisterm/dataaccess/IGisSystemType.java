package de.gallanix.gis.gisterm.dataaccess;

/**
 * Identifies a gis system.
 */
public interface IGisSystemType {

    /**
     * Returns a (user friendly) string, which identifies e.g. the display name of the gis system.
     * It should <b>not</b> be used to construct the import/export filter
     * (there is the {@link #getSystemName() system name} for this).
     */
    public String getPrintName();

    /**
     * Returns the internal system name, which is used e.g. to construct the import/export filter.
     */
    public String getSystemName();
}
