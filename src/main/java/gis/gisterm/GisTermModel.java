/*
 * Holds GISterm state that is stored as additional data of a Cadenza model: that model, RIPS
 * object types read from the root repository, a lazily built repository image provider, a group
 * theme annex registry, GUI initializables and the application mode. setCadenzaModel has to run
 * first, because the data-source and category accessors dereference the model and the image
 * provider throws IllegalStateException without it. Once getApplicationMode has returned a mode,
 * setApplicationMode rejects any different one; both methods synchronize on this instance.
 */
package gis.gisterm;

import de.gallanix.cadenza.core.model.IAdditionalCadenzaModelData;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.categories.IDataSourceCategories;
import de.gallanix.cadenza.core.repository.datasource.ICadenzaDataSources;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.cadenza.core.repository.image.DefaultRepositoryImageProvider;
import de.gallanix.cadenza.core.repository.image.IRepositoryImageProvider;
import de.gallanix.gis.gisterm.GisTermApplicationMode;
import de.gallanix.gis.gisterm.map.layer.rips.RipsObjectTypes;
import de.gallanix.gis.gisterm.map.layer.rips.RipsObjectTypesReader;
import de.gallanix.gis.gisterm.map.theme.grouped.GroupThemeAnnexRegistry;
import de.gallanix.gis.gisterm.model.FeatureSchemaRegistryUtilities;
import de.gallanix.gis.gisterm.pro.GisGuiInitializableList;
import de.gallanix.gis.gisterm.pro.IGisGuiInitializableList;
import de.gallanix.gis.gisterm.pro.services.IGisGuiInitializable;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.SortedSet;

import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;

public class GisTermModel implements IAdditionalCadenzaModelData {

  /** Key under which this model is stored in the additional data of a Cadenza model. */
  public static final Class<GisTermModel> ID = GisTermModel.class;

  private static final Logger logger = Logging.getLogger(GisTermModel.class);
  /**
   * Resolved in the root repository; if the file is missing, an empty RipsObjectTypes is used
   * instead.
   */
  private static final String FILENAME_RIPS_OBJECT_TYPES = "ripsObjectTypes.xml";

  /**
   * Null until setCadenzaModel is called.
   */
  private ICadenzaModel cadenzaModel;
  /**
   * A null value means no mode is set yet, which getApplicationMode rejects.
   */
  private final ObjectModel<GisTermApplicationMode> applicationModeModel = new ObjectModel<GisTermApplicationMode>();
  /**
   * Set by the first successful getApplicationMode and never reset.
   */
  private boolean applicationModeRequested;
  private DefaultRepositoryImageProvider repositoryImageProvider;
  private final GroupThemeAnnexRegistry groupThemeExtensionRegistry = new GroupThemeAnnexRegistry();
  private final GisGuiInitializableList guiInitializableList = new GisGuiInitializableList();
  /**
   * Replaced on every call to setCadenzaModel.
   */
  private RipsObjectTypes ripsObjectTypes;

  /**
   * Assigns the model before reading, so a failing read (a RuntimeException) still leaves the new
   * model in place; a null argument fails with NullPointerException right after the assignment.
   */
  public void setCadenzaModel(ICadenzaModel cadenzaModel) {
    this.cadenzaModel = cadenzaModel;
    URL ripsObjectTypesUrl =
        cadenzaModel.getRepositoryModel().createUrlInRootRepository(FILENAME_RIPS_OBJECT_TYPES);
    ripsObjectTypes = readRipsObjectTypes(ripsObjectTypesUrl);
  }

  public RipsObjectTypes getRipsObjectTypes() {
    return ripsObjectTypes;
  }

  /**
   * Decodes the stream with the platform default charset and closes the reader in every outcome.
   */
  private RipsObjectTypes readRipsObjectTypes(URL ripsObjectTypesUrl) {
    Reader reader = null;
    try {
      reader = new InputStreamReader(ripsObjectTypesUrl.openStream());
      return new RipsObjectTypesReader().read(reader);
    }
    catch (FileNotFoundException e) {
      return new RipsObjectTypes();
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
    catch (DisyIOException e) {
      throw new RuntimeException(e);
    }
    finally {
      IOUtilities.close(reader);
    }

  }

  /**
   * Checks availability first, so an unknown name fails in Ensure with "unknown datasource"; the
   * category's data sources are looked up twice.
   */
  public IDataSourceDescription getDataSource(String datasourceName, DataSourceCategory dataSourceCategory) {
    Ensure.ensureTrue("unknown datasource", getDataSources(dataSourceCategory).isDataSourceAvailable(datasourceName));
    return getDataSources(dataSourceCategory).getDataSource(datasourceName);
  }

  /**
   * The array keeps the SortedSet's order; an empty category yields a zero-length array.
   */
  public String[] getDataSourceNames(DataSourceCategory dataSourceCategory) {
    SortedSet<String> collection = getDataSources(dataSourceCategory).getDataSourceNames();
    return collection.toArray(new String[collection.size()]);
  }

  /**
   * Walks from the Cadenza model through its repository to the data sources of the given category.
   */
  private ICadenzaDataSources getDataSources(DataSourceCategory dataSourceCategory) {
    return cadenzaModel.getRepositoryModel().getRepository().getDataSources().getDataSources(dataSourceCategory);
  }

  public ICadenzaModel getCadenzaModel() {
    return cadenzaModel;
  }

  /**
   * The feature schema registry of the GISterm module of this model's platform; requires
   * setCadenzaModel to have been called.
   */
  public FeatureSchemaRegistry getFeatureSchemaRegistry() {
    return FeatureSchemaRegistryUtilities.getFeatureSchemaRegistry(cadenzaModel);
  }

  /**
   * Adds to the same list that getGuiInitializables reads.
   */
  @Deprecated
  public void addGuiInitializable(IGisGuiInitializable guiInitializable) {
    guiInitializableList.add(guiInitializable);
  }

  public IGisGuiInitializable[] getGuiInitializables() {
    return guiInitializableList.getGuiInitializables();
  }

  /**
   * The mode is marked as requested only after the null check, so a call that throws does not lock
   * the mode.
   */
  public synchronized GisTermApplicationMode getApplicationMode() {
    if (applicationModeModel.getValue() == null) {
      throw new IllegalStateException("Applicationmode has not been set!");
    }
    applicationModeRequested = true;
    return applicationModeModel.getValue();
  }

  /**
   * Setting the current instance again returns early even after a request. Example: set A, get
   * returns A, set A passes, set B throws.
   */
  public synchronized void setApplicationMode(GisTermApplicationMode applicationMode) {
    Ensure.ensureArgumentNotNull(applicationMode);
    if (applicationModeModel.getValue() == applicationMode) {
      return;
    }
    if (applicationModeRequested) {
      throw new IllegalStateException("Different Applicationmode has already been used (" + applicationModeModel.getValue() + ") - trying to set it to " + applicationMode + " afterwards.");
    }
    logger.debug("Setting GISterm application mode to " + applicationMode);
    applicationModeModel.setValue(applicationMode);
  }

  /**
   * Uses the repository's default category; requires setCadenzaModel to have run.
   */
  public DataSourceCategory getCentralCategory() {
    IDataSourceCategories categories = cadenzaModel.getRepositoryModel().getRepository().getDataSourceCategories();
    return categories.getDefaultCategory();
  }

  /**
   * Builds the provider once under the lock, so concurrent callers share one instance; a later
   * setCadenzaModel does not rebuild it.
   */
  public synchronized IRepositoryImageProvider getRepositoryImageProvider() {
    if (repositoryImageProvider == null) {
      if (cadenzaModel == null) {
        throw new IllegalStateException(
                                        "CadenzaModel for RepositoryImageProvider not available."
                                            + " A (possibly anonymous) login must have been performed while initilizing GISterm.");
      }
      repositoryImageProvider = new DefaultRepositoryImageProvider(getCadenzaModel().getRepositoryModel());
    }
    return repositoryImageProvider;
  }

  /**
   * The same registry instance for the lifetime of this model.
   */
  public GroupThemeAnnexRegistry getGroupThemeAnnexRegistry() {
    return groupThemeExtensionRegistry;
  }

  /**
   * Exposes the live list that addGuiInitializable fills.
   */
  @Deprecated
  public IGisGuiInitializableList getGuiInitializableList() {
    return guiInitializableList;
  }

  /**
   * The same holder that getApplicationMode and setApplicationMode read and write.
   */
  public ObjectModel<GisTermApplicationMode> getApplicationModeModel() {
    return applicationModeModel;
  }

}
