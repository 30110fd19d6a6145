/*
 * Lists a local or http directory lazily and turns its entries into a tree of typed GIS files.
 * fill() reads names from an HTML index page or a local folder, makes subdirectories or plain
 * Files of them, adds extra roots named in dir.def, then swaps the raw children for categorized
 * entries and refreshes names. Categorization keeps directories, merges shapefile companions into
 * one ShapeFile, recognises raster catalogs and MML files, and offers files to the registered
 * handlers. clear() resets the children and the filled flag so that fill() lists again.
 */
package gis.gisterm.urlres;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.repository.urlresourceroots.UrlResourceRootNodeData;
import de.gallanix.gis.gisterm.resources.IGisResource;
import de.gallanix.gis.gisterm.resources.IGisResourceRoot;
import de.gallanix.gis.gisterm.resources.StaticGisResourceRoot;
import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Directory extends FileSystemEntry {

  private static final String DOUBLE_QUOTE = "\"";
  private static final String SLASH = "/";

  protected static String fixDirUrlStr(String urlStr) {
    if (urlStr.endsWith(SLASH)) {
      return urlStr;
    }
    return urlStr + SLASH;
  }

  private static final Logger logger = Logging.getLogger(Directory.class);

  private List<FileSystemEntry> children = new ArrayList<FileSystemEntry>();

  private boolean filled;

  private final IGisResourceRoot resourceRoot;

  private final IRegistry<IUrlResourceFileHandler> categorizerRegistry;

  public Directory(UrlResourceRootNodeData nodeData, IRegistry<IUrlResourceFileHandler> categorizerRegistry) {
    this(nodeData.getUrlResourceRoot(), categorizerRegistry);
    // Overrides the name that the chained constructor derived via initializeName.
    if (nodeData.getPrintName() != null) {
      setPrintName(nodeData.getPrintName());
    }
  }

  public Directory(IGisResourceRoot resourceRoot, IRegistry<IUrlResourceFileHandler> categorizerRegistry) {
    super(resourceRoot);
    this.categorizerRegistry = categorizerRegistry;
    setIsFilled(false);
    // Must come before initializeName, which reads the def file only once hasDefFile is true.
    checkdef();
    initializeName();
    this.resourceRoot = resourceRoot;
  }

  private void setIsFilled(boolean filled) {
    this.filled = filled;
  }

  public boolean isFilled() {
    return filled;
  }

  /**
   * Tests for dir.def by opening it: success sets the flag and an IOException clears it; the
   * stream is closed without being read.
   */
  private void checkdef() {
    if (hasDefFile()) {
      return;
    }
    InputStream urlstream = null;
    try {
      URL u = getDefFileUrl();

      //FIXME: why GisTerm try first?
      GisTerm gisTerm = ServiceUtilities.getGisTerm();
      if (gisTerm != null) {
        urlstream = gisTerm.openStream(u);
      }
      else {
        urlstream = u.openStream();
      }
      setDefFileExists(true);
    }
    catch (IOException e) {
      setDefFileExists(false);
    }
    finally {
      IOUtilities.close(urlstream);
    }
  }

  private void addChild(FileSystemEntry child) {
    children.add(child);
  }

  /**
   * Names that testforDir accepts become unfilled subdirectory roots; all others become plain
   * Files relative to this root.
   */
  private void addEntry(String filename) {
    if (testforDir(filename)) {
      Directory subdir = new Directory(resourceRoot.createResourceRoot(filename, filename), categorizerRegistry);
      addChild(subdir);
    }
    else {
      addChild(new File(resourceRoot.createRelativeGisResource(filename, filename)));
    }
  }

  @Override
  public String toString() {
    return getPrintName();
  }

  private FileSystemEntry getNamedChild(String pURLString) {
    return getNamedChild(children, pURLString);
  }

  /**
   * Exact, case-sensitive match on the full URL string; null when nothing matches.
   */
  private FileSystemEntry getNamedChild(List<FileSystemEntry> pElements, String pURLString) {
    Iterator<FileSystemEntry> i = pElements.iterator();
    while (i.hasNext()) {
      FileSystemEntry lElement = i.next();
      if (lElement.getUrlString().compareTo(pURLString) == 0) {
        return lElement;
      }
    }
    return null;
  }

  public void dump() {
    for (int i = 0; i < getChildCount(); i++) {
      FileSystemEntry child = getChild(i);
      System.out.println("Name: " + child + "\nURL: " + child.getUrlString());
      System.out.println("Childof: " + this);
      if (child.isDirectory()) {
        ((Directory) child).dump();
      }
    }
  }

  /**
   * Files re-derive their own names, including overrides such as RasterCatalogFile's; directories
   * recurse.
   */
  private void setNameRecursive() {
    initializeName();
    for (int i = 0; i < getChildCount(); i++) {
      FileSystemEntry child = getChild(i);
      child.accept(new IFileSystemEntryVisitor() {

        @Override
        public void visit(File file) {
          file.initializeName();
        }

        @Override
        public void visit(Directory directory) {
          directory.setNameRecursive();
        }
      });
    }
  }

  /**
   * Subdirectories created by the current fill are still empty, so the recursion changes nothing
   * below them.
   */
  private void categorizeFileTypesRecursive() {
    categorizeFileTypes();
    for (int i = 0; i < getChildCount(); i++) {
      FileSystemEntry child = getChild(i);
      if (child.isDirectory()) {
        ((Directory) child).categorizeFileTypesRecursive();
      }
    }
  }

  /**
   * Reads the old list while building the new one, so getNamedChild in categorizeFile still sees
   * the raw siblings. Directories are kept; a file survives only if categorizeFile adds an entry
   * for it.
   */
  private void categorizeFileTypes() {
    final List<FileSystemEntry> newChildren = new ArrayList<FileSystemEntry>();
    for (int i = 0; i < getChildCount(); i++) {
      FileSystemEntry child = getChild(i);
      child.accept(new IFileSystemEntryVisitor() {

        @Override
        public void visit(File file) {
          categorizeFile(newChildren, file);
        }

        @Override
        public void visit(Directory directory) {
          newChildren.add(directory);
        }

      });
    }
    children = newChildren;
  }

  /**
   * Creates a GIS resource for the given file using this directory's
   * {@link IGisResourceRoot}.
   * 
   * Optionally, the file's extension is erased.
   * 
   * @param file the file to get the GIS resource from
   * @param removeFileExtension indicates if the file's extension should be erased
   */
  private IGisResource createGisResource(File file, boolean removeFileExtension) {
    UnresolvedPath unresolvedPath = file.getGisResource().getUnresolvedResourcePath();
    if (removeFileExtension) {
      unresolvedPath = new UnresolvedPath(FileUtilities.removeExtension(unresolvedPath.getPathString()));
    }
    String printName = file.getPrintName();
    String urlString = file.getUrlString();
    return resourceRoot.createGisResource(unresolvedPath, urlString, printName);
  }

  private void categorizeFile(List<FileSystemEntry> newChildren, File file) {
    String urlString = file.getUrlString();
    // Companion files are dropped and never reach the registered handlers.
    if (urlString.endsWith(".shx") || urlString.endsWith(".dbf")) {
      return;
    }
    if (urlString.endsWith(".shp")) {
      // "file:/d/roads.shp" gives "file:/d/roads"; roads.shp, roads.dbf and roads.shx must all be
      // raw children.
      String basename = urlString.substring(0, urlString.length() - 4);
      if (getNamedChild(basename + ".shp") != null
          && getNamedChild(basename + ".dbf") != null
          && getNamedChild(basename + ".shx") != null) {
        // An incomplete triple adds nothing here, though the .shp still goes to the handlers
        // below.
        ShapeFile shapeFile = new ShapeFile(createGisResource(file, true));
        if (getNamedChild(basename + ".def") != null) {
          shapeFile.setDefFileExists(true);
        }
        newChildren.add(shapeFile);
      }
    }

    // map catalogs
    if (urlString.endsWith(".icat")) {
      RasterCatalogFile rasterCatalog = new RasterCatalogFile(createGisResource(file, false));
      // Loads the catalog's own properties to get its name, so an unreadable catalog throws here.
      rasterCatalog.initializeName();
      newChildren.add(rasterCatalog);
    }

    // MapMarketLink
    else if (urlString.endsWith(".mml") && ServiceUtilities.isMMLServiceInstalled()) {
      MMLFile mmlFile = new MMLFile(createGisResource(file, false));
      mmlFile.setDefFileExists(false);
      newChildren.add(mmlFile);
    }

    // Each handler sees the file even if it was handled above, and each non-null result is added,
    // so one file can yield several entries.
    for (IUrlResourceFileHandler categorizer : categorizerRegistry.getRegisteredObjects()) {
      File categorizedFile = categorizer.categorize(resourceRoot, file);
      if (categorizedFile != null) {
        newChildren.add(categorizedFile);
      }
    }
  }

  /**
   * Returns the text from the next '<' through the next '>', e.g. "<a href="x.shp">". It returns
   * an empty string at end of stream or on an IOException, which ends the caller's loop.
   */
  private static String readhtmltag(InputStreamReader input) {
    String htmltag = "<";
    try {
      int inputchar = (char) input.read();
      while (inputchar != '<' && inputchar != -1) {
        inputchar = input.read();
      }
      if (inputchar == -1) {
        return "";
      }
      inputchar = input.read();
      while (inputchar != '>' && inputchar != -1) {
        htmltag += (char) inputchar;
        inputchar = input.read();
      }
      htmltag += (char) inputchar;
      return htmltag;
    }
    catch (IOException e) {
      return "";
    }
  }

  /**
   * A trailing slash always marks a directory. Under a file: URL (prefix checked
   * case-insensitively) a dotless name does too, so "data" is a folder locally but a file over
   * http.
   */
  private boolean testforDir(String filename) {
    if (filename.endsWith(SLASH)) {
      return true;
    }
    if (getUrlString().toLowerCase().startsWith("file:") && filename.indexOf('.') == -1) {
      return true;
    }
    return false;
  }

  /**
   * Runs once until clear(). Listing errors are only logged, so def roots, categorization and
   * naming still run and the directory counts as filled.
   */
  public void fill() {
    if (isFilled()) {
      return;
    }
    try {
      URL u = new URL(getUrlString());
      if (u.getProtocol().equals("http")) {
        GisTerm gisTerm = ServiceUtilities.getGisTerm();
        InputStream urlstream = (gisTerm == null) ? u.openStream() : gisTerm.openStream(u);
        try {
          InputStreamReader htmlseite = new InputStreamReader(urlstream);
          String htmltag = readhtmltag(htmlseite);
          while (htmltag.length() != 0) {
            if (htmltag.toLowerCase().startsWith("<a href=")) {
              // For "<a href="roads.shp">" the first quote is at 8, so start is 9; searching from
              // 10 finds the closing quote at 16, giving "roads.shp". Links starting with "/" or
              // "?" are skipped.
              int start = htmltag.indexOf(DOUBLE_QUOTE) + 1;
              int stop = htmltag.indexOf(DOUBLE_QUOTE, 10);
              String filename = (start > 0 && stop > start) ? htmltag.substring(start, stop) : null;
              if (filename != null && !filename.startsWith("/") && !filename.startsWith("?")) {
                addEntry(filename);
              }
            }
            htmltag = readhtmltag(htmlseite);
          }
        }
        finally {
          IOUtilities.close(urlstream);
        }
      }
      else {
        // Any non-http URL is read as a local path after its first five characters, the "file:"
        // prefix, are dropped.
        java.io.File file = new java.io.File(getUrlString().substring(5));
        String[] list = file.list();
        // File.list gives null when the path is not a readable directory.
        if (list == null) {
          logger.error("IO error while accessing directory " + getUrlString());
        }
        else {
          for (int i = 0; i < list.length; i++) {
            addEntry(list[i]);
          }
        }
      }
    }
    catch (MalformedURLException e) {
      logger.warn(e);
    }
    catch (IOException e) {
      logger.warn(e);
    }

    // Added before categorization, which keeps these directories unchanged.
    readUrlResourceRootsFromDef();
    setIsFilled(true);
    categorizeFileTypesRecursive();
    setNameRecursive();
  }

  private void readUrlResourceRootsFromDef() {
    int end = -1;
    String urls = getEntryFromDefFile("URLResource");
    if (urls != null) {
      try {
        do {
          int start = end + 1;
          end = urls.indexOf(';', start);
          String url = end == -1 ? urls.substring(start) : urls.substring(start, end);
          int urlsplit = url.lastIndexOf('/', url.length() - 2);
          String pfad = url.substring(0, urlsplit + 1);
          String filename = url.substring(urlsplit + 1);
          if (testforDir(pfad)) {
            UnresolvedPath unresolvedPath = new UnresolvedPath(pfad);
            addChild(new Directory(new StaticGisResourceRoot(unresolvedPath, pfad, filename), categorizerRegistry));
          }
        }
        while (end != -1);
      }
      catch (Exception ex) {
        logger.error("Wrong format in property URLResource in " + getUrlString() + ".");
      }
    }

  }

  public int getChildCount() {
    return children.size();
  }

  public FileSystemEntry getChild(int index) {
    return children.get(index);
  }

  @Override
  public boolean isDirectory() {
    return true;
  }

  @Override
  public void accept(IFileSystemEntryVisitor visitor) {
    visitor.visit(this);
  }

  /**
   * A directory's def file is dir.def, resolved against UrlUtilities.getParent of its URL.
   */
  @Override
  protected URL getDefFileUrl() throws MalformedURLException {
    String defname = "dir.def";
    return FileUtilities.createUrl(UrlUtilities.getParent(getUrl()), defname);
  }

  /**
   * Empties the children so the next fill() lists afresh; the cached def properties and the def
   * flag stay as they are.
   */
  public void clear() {
    filled = false;
    initializeName();
    children.clear();
  }
}
