/*
 * Supplies the JDBC URL, credentials, driver, connection count, enabled flag and data-source
 * description for the RIPS adapter, plus one string constant.
 */
package gis.gistermserver;

import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;

public interface IRipsProperties {
    public static final String RIPS_DUMMY_CADENZA_OBJECT_TYPE_DATASOURCE = "RIPS";

    public String getRipsJdbcUrl();

    public String getRipsUsername();

    public String getRipsUserPassword();

    public boolean isRipsAdapterEnabled();

    public String getRipsJdbcDriver();

    public int getRipsConnectionCount();

    public IDataSourceDescription getRipsDataSource();

}
