/*
 * Loads the repository configuration from files below the root repository URL and answers
 * repository, data source, object type, URL and permission queries from it. The constructor builds
 * the root map entry from the repositoryPath property and then reads the data sources and object
 * types once. Repository trees are read lazily on the first getCadenzaRepository call and cached
 * by name. Every write goes through write, which accepts only file: URLs. saveToRepositoryTree
 * rewrites the whole root tree file after each addition. Only the root repository name is mapped,
 * so any other name gives null or an unknown-repository error.
 */
package de.gallanix.cadenza.core.model.repository;

import de.gallanix.cadenza.api.template.IExtendedObjectType;
import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.core.businessobject.CadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.CadenzaObjectTypeList;
import de.gallanix.cadenza.core.businessobject.ICadenzaObjectTypeList;
import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.cadenza.core.environment.IEnvironment;
import de.gallanix.cadenza.core.objecttype.ObjectType;
import de.gallanix.cadenza.core.repository.CadenzaRepository;
import de.gallanix.cadenza.core.repository.ICadenzaRepository;
import de.gallanix.cadenza.core.repository.IFolderItem;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryTreeDescription;
import de.gallanix.cadenza.core.repository.RepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.RepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryLocation;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.RepositoryTreeDescription;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategories;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.categories.IDataSourceCategories;
import de.gallanix.cadenza.core.repository.datasource.CadenzaDataSources;
import de.gallanix.cadenza.core.repository.datasource.DataSource;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.cadenza.core.repository.datasource.DataSourceStatus;
import de.gallanix.cadenza.core.repository.datasource.ICadenzaDataSources;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;
import de.gallanix.cadenza.core.repository.itemdata.RepositoryItemDataPersisterRegistry;
import de.gallanix.cadenza.core.repository.management.DefaultRepositoryTreeContainer;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryManagement;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.cadenza.core.repository.persistence.RepositoryTreePersister;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositories;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.core.repository.repositories.IRepositoryDescriptor;
import de.gallanix.cadenza.core.repository.repositories.IRepositoryMapEntry;
import de.gallanix.cadenza.core.repository.repositories.RepositoryDescriptor;
import de.gallanix.cadenza.core.usermanagement.IObjectPermissionRetriever;
import de.gallanix.cadenza.core.usermanagement.IObjectPermissions;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.IUserData;
import de.gallanix.cadenza.core.usermanagement.ObjectNotFoundException;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.authorization.UserManagementPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import net.gallanix.commons.core.util.Ensure;

/**
 * The repositories kept as directories: the root repository below the code base (property
 * <code>repositoryPath</code>, default "repository/"). Its <code>dataSources.xml</code> names the
 * data source categories and data sources, <code>objectTypes.xml</code> the business object types,
 * <code>repositoryTree.xml</code> and
 * <code>themeNavigatorTree.xml</code> the trees; the files of an object type are in its directory.
 * Files can only be written to repositories in the local file system.
 */
public class CadenzaRepositoryModel implements ICadenzaRepositoryModel, ICadenzaRepositories, ICadenzaRepositoryMap,
    ICadenzaRepositoryManagement, ICadenzaRepositoryPersistence, IObjectPermissionRetriever
{
  public static final String DATA_SOURCES_FILE = "dataSources.xml"; //$NON-NLS-1$
  public static final String OBJECT_TYPES_FILE = "objectTypes.xml"; //$NON-NLS-1$
  public static final String THEME_NAVIGATOR_TREE_FILE = "themeNavigatorTree.xml"; //$NON-NLS-1$
  /**
   * loadTemplate appends the item name directly to this prefix, so the trailing slash is what
   * separates the directory from the file name.
   */
  public static final String TEMPLATE_DIRECTORY = "Templates/"; //$NON-NLS-1$
  /**
   * A data source without a category attribute gets this category, and it is the single category
   * created when dataSources.xml names none.
   */
  public static final String DEFAULT_CATEGORY = "central"; //$NON-NLS-1$

  private final IEnvironment environment;
  private final RepositoryItemDataPersisterRegistry itemDataPersisters;
  /**
   * Alone decides every getPermissions answer: true makes each check fail, false makes each pass.
   */
  private final boolean userManagementActive;
  /**
   * The only entry the repository map knows. getRootRepository and getRepository hand out this
   * same object.
   */
  private final IRepositoryMapEntry rootEntry;
  private final CadenzaObjectTypeList objectTypes = new CadenzaObjectTypeList();
  /**
   * Repositories already loaded, by name. getCadenzaRepository fills it, guarded by this object's
   * monitor.
   */
  private final Map<String, ICadenzaRepository> repositories = new HashMap<String, ICadenzaRepository>();
  /**
   * Set together with dataSources at the end of readDataSources during construction; no shown code
   * changes either afterwards.
   */
  private IDataSourceCategories categories;
  private ICadenzaDataSources dataSources;

  public CadenzaRepositoryModel(
      final IEnvironment environment,
      final RepositoryItemDataPersisterRegistry itemDataPersisters,
      final boolean userManagementActive)
  {
    Ensure.ensureArgumentNotNull(environment);
    this.environment = environment;
    this.itemDataPersisters = itemDataPersisters;
    this.userManagementActive = userManagementActive;
    // Without the property the root is the relative path repository/. The descriptor turns it into
    // a URL later, in getRepositoryUrl.
    final String path = environment.getPropertiesProvider().getProperty("repositoryPath"); //$NON-NLS-1$
    final IRepositoryDescriptor rootDescriptor = new RepositoryDescriptor(ROOT_REPOSITORY_NAME, path == null ? "repository/" : path); //$NON-NLS-1$
    this.rootEntry = new IRepositoryMapEntry()
    {
      public String getName()
      {
        return ROOT_REPOSITORY_NAME;
      }

      public IRepositoryDescriptor getDescriptor()
      {
        return rootDescriptor;
      }
    };
    // Both readers resolve file URLs through getRepository, which returns the rootEntry field, so
    // rootEntry must be assigned before these calls or they fail as an unknown repository.
    readDataSources();
    readObjectTypes();
  }

  /** The business object types of <code>objectTypes.xml</code>: <code>&lt;objectType name printName/&gt;</code>. */
  private void readObjectTypes()
  {
    // A missing objectTypes.xml leaves the type list empty instead of failing.
    final InputStream stream = openIfExists(createUrlInRootRepository(OBJECT_TYPES_FILE));
    if (stream == null)
    {
      return;
    }
    try
    {
      final Document document = new SAXReader().read(stream);
      // Only direct children named objectType of the root element count; other elements are
      // ignored. A missing name or printName attribute reaches the constructor as null.
      for (final Element element : document.getRootElement().elements("objectType")) //$NON-NLS-1$
      {
        objectTypes.add(new CadenzaObjectType(
            element.attributeValue("name"), element.attributeValue("printName"), null)); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    catch (final DocumentException e)
    {
      // A malformed file aborts construction; the finally block still closes the stream first.
      throw new ConfigurationException("Unable to read " + OBJECT_TYPES_FILE, e); //$NON-NLS-1$
    }
    finally
    {
      close(stream);
    }
  }

  private void readDataSources()
  {
    final List<DataSourceCategory> categoryList = new ArrayList<DataSourceCategory>();
    final List<IDataSourceDescription> dataSourceList = new ArrayList<IDataSourceDescription>();
    // A missing dataSources.xml is not an error: both lists stay empty and the default category
    // below is added.
    final InputStream stream = openIfExists(createUrlInRootRepository(DATA_SOURCES_FILE));
    if (stream != null)
    {
      try
      {
        final Document document = new SAXReader().read(stream);
        for (final Element element : document.getRootElement().elements("category")) //$NON-NLS-1$
        {
          categoryList.add(new DataSourceCategory(element.attributeValue("name"))); //$NON-NLS-1$
        }
        for (final Element element : document.getRootElement().elements("dataSource")) //$NON-NLS-1$
        {
          // Example: <dataSource name="db"/> gets the id (db, central) because the attribute falls
          // back to DEFAULT_CATEGORY.
          final String category = element.attributeValue("category", DEFAULT_CATEGORY); //$NON-NLS-1$
          // Boolean.parseBoolean yields true only for the text true in any case, so a missing or
          // misspelled readOnly attribute means writable.
          dataSourceList.add(new DataSource(
              new DataSourceId(element.attributeValue("name"), category), //$NON-NLS-1$
              element.attributeValue("driver"), //$NON-NLS-1$
              element.attributeValue("description"), //$NON-NLS-1$
              element.attributeValue("url"), //$NON-NLS-1$
              element.attributeValue("user"), //$NON-NLS-1$
              element.attributeValue("password"), //$NON-NLS-1$
              Boolean.parseBoolean(element.attributeValue("readOnly")), //$NON-NLS-1$
              true,
              DataSourceStatus.UNCHECKED));
        }
      }
      catch (final DocumentException e)
      {
        throw new ConfigurationException("Unable to read " + DATA_SOURCES_FILE, e); //$NON-NLS-1$
      }
      finally
      {
        close(stream);
      }
    }
    // When the file defines no category element, a single central category is made, so the
    // category that data sources fall back to exists.
    if (categoryList.isEmpty())
    {
      categoryList.add(new DataSourceCategory(DEFAULT_CATEGORY));
    }
    categories = new DataSourceCategories(categoryList);
    dataSources = new CadenzaDataSources(dataSourceList);
  }

  /**
   * Tells an absent file from a broken one. URL streams raise FileNotFoundException for an absent
   * resource, which gives null here. Any other IOException becomes a ConfigurationException. The
   * caller owns a returned stream and must close it.
   */
  private static InputStream openIfExists(final URL url)
  {
    try
    {
      return url.openStream();
    }
    catch (final FileNotFoundException e)
    {
      return null;
    }
    catch (final IOException e)
    {
      throw new ConfigurationException("Unable to read " + url, e); //$NON-NLS-1$
    }
  }

  /**
   * Takes only input streams. write closes its output stream directly, so a failure to close a
   * written file is thrown, not swallowed.
   */
  private static void close(final InputStream stream)
  {
    try
    {
      stream.close();
    }
    catch (final IOException e)
    {
      // nothing was written, so nothing is lost
    }
  }

  // ICadenzaRepositoryModel

  public ICadenzaRepositories getRepository()
  {
    // The class itself implements this facet, as it does for getRepositoryManagement,
    // getObjectPermissionRetriever and getRepositoryMap, so all of them share one state.
    return this;
  }

  /**
   * Loads each known repository at most once. An unmapped name returns null and is not cached. A
   * mapped name gets its tree, and its theme tree if the file exists, and is then cached.
   * Synchronized so two first calls cannot both load and overwrite each other's instance.
   */
  public synchronized ICadenzaRepository getCadenzaRepository(final String repositoryName)
  {
    ICadenzaRepository repository = repositories.get(repositoryName);
    if (repository == null && getRepository(repositoryName) != null)
    {
      final RepositoryReference reference = new RepositoryReference(repositoryName, RepositoryLocation.CENTRAL);
      // readTree turns a missing tree file into an empty tree, so a new repository gets a tree
      // either way.
      repository = new CadenzaRepository(repositoryName, readTree(reference, DefaultRepositoryTreeContainer.FILE_NAME));
      // The theme file is opened only to test that it exists and is closed at once; readTree opens
      // it again. Without the file, no theme tree is set here.
      final URL themeTreeUrl = createFileUrl(reference, THEME_NAVIGATOR_TREE_FILE);
      final InputStream stream = openIfExists(themeTreeUrl);
      if (stream != null)
      {
        close(stream);
        repository.setThemeNavigatorTree(readTree(reference, THEME_NAVIGATOR_TREE_FILE));
      }
      repositories.put(repositoryName, repository);
    }
    return repository;
  }

  /**
   * A missing file gives a tree holding only an empty-named root folder. Read errors become
   * ConfigurationException, and the stream is closed in every case.
   */
  private IRepositoryTreeDescription readTree(final RepositoryReference reference, final String fileName)
  {
    final InputStream stream = openIfExists(createFileUrl(reference, fileName));
    if (stream == null)
    {
      return new RepositoryTreeDescription(new RepositoryFolderDescription("", null)); //$NON-NLS-1$
    }
    try
    {
      return new RepositoryTreePersister(reference, itemDataPersisters).read(stream);
    }
    catch (final IOException e)
    {
      throw new ConfigurationException("Unable to read repository tree " + fileName, e); //$NON-NLS-1$
    }
    finally
    {
      close(stream);
    }
  }

  public ICadenzaRepositoryManagement getRepositoryManagement()
  {
    return this;
  }

  public IObjectPermissionRetriever getObjectPermissionRetriever()
  {
    return this;
  }

  public URL getRepositoryUrl(final IRepositoryItemKey itemKey)
  {
    return getRepositoryUrl(itemKey.getRepositoryReference());
  }

  /**
   * Fails for unmapped names instead of returning null, so every URL built by createFileUrl lies
   * in a mapped repository. The reference's location selects which URL the descriptor returns.
   */
  private URL getRepositoryUrl(final RepositoryReference reference)
  {
    final IRepositoryMapEntry entry = getRepository(reference.getRepositoryName());
    if (entry == null)
    {
      throw new ConfigurationException("Unknown repository: " + reference.getRepositoryName()); //$NON-NLS-1$
    }
    return entry.getDescriptor().getRepositoryUrl(environment, reference.getRepositoryLocation());
  }

  private URL createFileUrl(final RepositoryReference reference, final String path)
  {
    try
    {
      // new URL(base, path) resolves path like a relative link. With base file:/data/repository/
      // and path objectTypes.xml the result is file:/data/repository/objectTypes.xml. A base
      // without the trailing slash would have its last segment replaced, and a path starting with
      // / would replace the whole base path.
      return new URL(getRepositoryUrl(reference), path);
    }
    catch (final MalformedURLException e)
    {
      throw new ConfigurationException("Illegal repository file name: " + path, e); //$NON-NLS-1$
    }
  }

  public URL createUrl(final IRepositoryObjectType objectType, final IRepositoryItemKey itemKey)
  {
    return createFileUrl(itemKey.getRepositoryReference(), createPath(objectType, itemKey.getItemName()));
  }

  private static String createPath(final IRepositoryObjectType objectType, final String itemName)
  {
    // Joins directory and file name with exactly one slash. For item q1 and extension xml:
    // directory reports gives reports/q1.xml, reports/ gives the same, and an empty directory
    // gives q1.xml.
    final String directory = objectType.getDirectory();
    final String fileName = createFileName(objectType, itemName);
    return directory.length() == 0 || directory.endsWith("/") ? directory + fileName : directory + "/" + fileName; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** The name of an item's file in the directory of its type: the item name with the type's extension. */
  public static String createFileName(final IRepositoryObjectType objectType, final String itemName)
  {
    if (objectType instanceof IExtendedObjectType)
    {
      final String extension = ((IExtendedObjectType) objectType).getExtension();
      // The extension is added only if it is non-empty and not already there, so q1 and q1.xml
      // both become q1.xml for extension xml.
      if (extension != null && extension.length() > 0 && !itemName.endsWith("." + extension)) //$NON-NLS-1$
      {
        return itemName + "." + extension; //$NON-NLS-1$
      }
    }
    return itemName;
  }

  public URL createUrlInRootRepository(final String fileName)
  {
    return createFileUrl(RepositoryReference.CENTRAL_ROOT_REPOSITORY, fileName);
  }

  public boolean isDataSourceAvailable(final DataSourceId dataSourceId)
  {
    // Resolves the category by the id's category name first, then looks up the data source by name
    // among that category's sources.
    return dataSources.getDataSources(categories.getCategory(dataSourceId.getCategoryName()))
        .isDataSourceAvailable(dataSourceId.getName());
  }

  public IDataSourceDescription getRequiredDataSource(final DataSourceId dataSourceId)
  {
    return dataSources.getDataSources(categories.getCategory(dataSourceId.getCategoryName()))
        .getRequiredDataSource(dataSourceId.getName());
  }

  // ICadenzaRepositories and ICadenzaRepositoryMap

  public ICadenzaRepositoryMap getRepositoryMap()
  {
    return this;
  }

  public IDataSourceCategories getDataSourceCategories()
  {
    return categories;
  }

  public ICadenzaDataSources getDataSources()
  {
    return dataSources;
  }

  public ICadenzaObjectTypeList getCadenzaObjectTypes()
  {
    // Returns the list that readObjectTypes filled, not a copy.
    return objectTypes;
  }

  public IRepositoryMapEntry getRootRepository()
  {
    return rootEntry;
  }

  public IRepositoryMapEntry getRepository(final String name)
  {
    // The constant is the receiver of equals, so a null name simply yields null.
    return ROOT_REPOSITORY_NAME.equals(name) ? rootEntry : null;
  }

  // ICadenzaRepositoryManagement

  public IRepositoryItemKey saveToRepository(
      final int userId, final int groupId, final int permissions, final ObjectType objectType, final byte[] content)
      throws IOException
  {
    // Writes into the root repository under a generated unique name.
    return saveToRepositoryWithInternalName(null, permissions, objectType, ROOT_REPOSITORY_NAME, createName(objectType), content);
  }

  public IRepositoryItemKey saveToRepository(
      final IUserData userData, final int permissions, final ObjectType objectType, final String repositoryName, final byte[] content)
      throws IOException
  {
    return saveToRepositoryWithInternalName(userData, permissions, objectType, repositoryName, createName(objectType), content);
  }

  /**
   * The name is the object type name, an underscore and a random UUID string, so two saves of the
   * same type do not collide.
   */
  private static String createName(final ObjectType objectType)
  {
    return objectType.getName() + "_" + UUID.randomUUID(); //$NON-NLS-1$
  }

  public IRepositoryItemKey saveToRepositoryWithInternalName(
      final IUserData userData,
      final int permissions,
      final ObjectType objectType,
      final String repositoryName,
      final String internalName,
      final byte[] content) throws IOException
  {
    final RepositoryItemKey key = new RepositoryItemKey(repositoryName, RepositoryLocation.CENTRAL, internalName);
    // A type that is not a repository object type becomes one whose directory is its name and
    // which has no extension. Type Report with internal name x is written to Report/x.
    final IRepositoryObjectType type = objectType instanceof IRepositoryObjectType
        ? (IRepositoryObjectType) objectType
        : directoryType(objectType.getName());
    // Truncates and overwrites an existing file of that name. Repositories that are not on file:
    // URLs throw IOException. The returned key is not added to any tree here.
    write(createUrl(type, key), content);
    return key;
  }

  private static IRepositoryObjectType directoryType(final String directory)
  {
    return new IRepositoryObjectType()
    {
      public String getDirectory()
      {
        return directory;
      }
    };
  }

  /**
   * Tests existence by opening the file and closing a stream that opened at once. Read problems
   * other than absence surface as ConfigurationException, not as false.
   */
  public boolean exists(final RepositoryReference repository, final IRepositoryObjectType objectType, final String fileName)
  {
    final InputStream stream = openIfExists(createFileUrl(repository, createPath(objectType, fileName)));
    if (stream == null)
    {
      return false;
    }
    close(stream);
    return true;
  }

  public boolean exists(final String repositoryName, final IRepositoryObjectType objectType, final String fileName)
  {
    return exists(new RepositoryReference(repositoryName, RepositoryLocation.CENTRAL), objectType, fileName);
  }

  public byte[] loadTemplate(final int userId, final ITemplateDescription templateDescription) throws ObjectNotFoundException
  {
    final IRepositoryItemKey itemKey = templateDescription.getItemKey();
    // Reads Templates/ plus the item name from the key's repository, with no extension handling,
    // unlike createPath.
    final URL url = createFileUrl(itemKey.getRepositoryReference(), TEMPLATE_DIRECTORY + itemKey.getItemName());
    final InputStream stream = openIfExists(url);
    if (stream == null)
    {
      // A missing file and a failed read both reach the caller as ObjectNotFoundException.
      throw new ObjectNotFoundException("Template not found: " + templateDescription.getName()); //$NON-NLS-1$
    }
    try
    {
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      final byte[] buffer = new byte[8192];
      // Copies in 8192-byte chunks until read returns -1 at end of stream; a read of zero bytes
      // just loops again.
      for (int count = stream.read(buffer); count >= 0; count = stream.read(buffer))
      {
        bytes.write(buffer, 0, count);
      }
      return bytes.toByteArray();
    }
    catch (final IOException e)
    {
      throw new ObjectNotFoundException("Unable to read template " + templateDescription.getName(), e); //$NON-NLS-1$
    }
    finally
    {
      close(stream);
    }
  }

  // ICadenzaRepositoryPersistence

  public void saveToRepositoryTree(
      final String[] path,
      final String type,
      final String repositoryName,
      final String itemName,
      final String printName) throws IOException
  {
    // Adds the entry with no item data.
    saveToRepositoryTree(path, type, repositoryName, itemName, printName, null);
  }

  /**
   * Always edits the tree of the root repository; repositoryName only goes into the new item's
   * key. It walks path down from the root folder, creating missing folders, adds the item and
   * rewrites the root tree file. Synchronized so the cached tree and the file change in step
   * between callers.
   */
  public synchronized void saveToRepositoryTree(
      final String[] path,
      final String type,
      final String repositoryName,
      final String itemName,
      final String printName,
      final IRepositoryItemData data) throws IOException
  {
    // Loads and caches the root repository if needed; the walk below changes that cached tree in
    // place.
    final ICadenzaRepository root = getCadenzaRepository(ROOT_REPOSITORY_NAME);
    IRepositoryFolderDescription folder = root.getRepositoryTree().getRootFolder();
    // Example: path {"Sales", "Monthly"} reuses or creates Sales under the root and Monthly under
    // Sales. An empty path adds the item directly to the root folder.
    for (final String name : path)
    {
      folder = getOrCreateFolder(folder, name);
    }
    folder.addItem(new RepositoryItemDescription(
        type, new RepositoryItemKey(repositoryName, RepositoryLocation.CENTRAL, itemName), printName, null, data));
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The tree is serialized to memory first, so the tree file is opened for writing only after
    // serialization succeeded.
    new RepositoryTreePersister(RepositoryReference.CENTRAL_ROOT_REPOSITORY, itemDataPersisters)
        .write(root.getRepositoryTree(), bytes);
    write(createUrlInRootRepository(DefaultRepositoryTreeContainer.FILE_NAME), bytes.toByteArray());
  }

  /**
   * Matches only folders, by exact case-sensitive name, so an item of the same name does not count
   * and the first matching folder wins. A new folder is appended to the parent.
   */
  private static IRepositoryFolderDescription getOrCreateFolder(final IRepositoryFolderDescription parent, final String name)
  {
    for (final IFolderItem item : parent.getItems())
    {
      if (item instanceof IRepositoryFolderDescription && item.getName().equals(name))
      {
        return (IRepositoryFolderDescription) item;
      }
    }
    final RepositoryFolderDescription folder = new RepositoryFolderDescription(name, name);
    parent.addItem(folder);
    return folder;
  }

  /**
   * Joins elements with one slash between them and adds none after an element ending in a slash.
   * {"a", "b/", "c"} gives a/b/c and {"a/", "b"} gives a/b. An empty array gives the repository
   * URL itself.
   */
  public URL getFileUrl(final String repositoryName, final String[] path)
  {
    final StringBuilder relativePath = new StringBuilder();
    for (final String element : path)
    {
      if (relativePath.length() > 0 && relativePath.charAt(relativePath.length() - 1) != '/')
      {
        relativePath.append('/');
      }
      relativePath.append(element);
    }
    return createFileUrl(new RepositoryReference(repositoryName, RepositoryLocation.CENTRAL), relativePath.toString());
  }

  public void saveToRepository(final String repositoryName, final byte[] content, final String[] path) throws IOException
  {
    write(getFileUrl(repositoryName, path), content);
  }

  private static void write(final URL url, final byte[] content) throws IOException
  {
    // Any protocol other than file, such as http, fails before anything is touched.
    if (!"file".equals(url.getProtocol())) //$NON-NLS-1$
    {
      throw new IOException("Repository is not writable: " + url); //$NON-NLS-1$
    }
    final File file;
    try
    {
      file = new File(url.toURI());
    }
    catch (final URISyntaxException e)
    {
      throw new IOException("Illegal repository file " + url, e); //$NON-NLS-1$
    }
    final File directory = file.getParentFile();
    // mkdirs is tried only when the parent is missing, so an existing directory is not an error;
    // new File on a file URI is absolute, so the parent is null only at a file-system root.
    if (directory != null && !directory.isDirectory() && !directory.mkdirs())
    {
      throw new IOException("Unable to create directory " + directory); //$NON-NLS-1$
    }
    final OutputStream stream = new FileOutputStream(file);
    try
    {
      stream.write(content);
    }
    finally
    {
      // Closed even when writing fails; a close failure is thrown to the caller.
      stream.close();
    }
  }

  // IObjectPermissionRetriever

  public boolean isUserManagementActive()
  {
    return userManagementActive;
  }

  /** No permissions are stored here, so with user management active nothing is permitted. */
  public IObjectPermissions getPermissions(final String objectType)
  {
    return new IObjectPermissions()
    {
      public boolean hasPermission(final IRepositoryItemKey itemKey, final UserManagementPermission permission)
      {
        // The answer depends only on userManagementActive: with user management off, every check
        // for every key and permission passes.
        return !userManagementActive;
      }
    };
  }

}
