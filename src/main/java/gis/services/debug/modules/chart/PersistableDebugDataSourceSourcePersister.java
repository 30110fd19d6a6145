/*
 * Turns the debug data source into one of two marker strings and back again. save maps the
 * restorable flag to a marker, while load rebuilds a source only from the without-error marker. A
 * source saved with the flag false therefore fails with a SourceException when loaded.
 */
package gis.services.debug.modules.chart;

import de.gallanix.cadenza.diag.persistence.DDataSourceSource;
import de.gallanix.cadenza.diag.persistence.DDataSourceSourcePersister;
import de.gallanix.lib.io.SourceException;

public class PersistableDebugDataSourceSourcePersister implements DDataSourceSourcePersister {
  
  private static final String RESTOREABLE_WITHOUT_ERROR = "restoreableWithoutError";
  private static final String RESTOREABLE_WITH_ERROR = "restoreableWithError";

  public DDataSourceSource load(final String string) throws SourceException {
    if (RESTOREABLE_WITHOUT_ERROR.equals(string)) {
      return new PersistableDebugDataSource(true);
    }
    throw new SourceException("Unable to restore datasource (because it was specified to not be persistable because of debug reasons)");
  }

  public String save(final DDataSourceSource datasource) throws SourceException {
    // The cast throws ClassCastException for any other source type.
    final PersistableDebugDataSource persistableDebugDataSource =
        (PersistableDebugDataSource)datasource;
    return persistableDebugDataSource.isRestorableWithoutError()
        ? RESTOREABLE_WITHOUT_ERROR
        : RESTOREABLE_WITH_ERROR;
  }

}
