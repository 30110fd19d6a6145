/*
 * Shows a URL resource Directory as a navigator node whose children are built lazily. On the first
 * expansion the directory fills itself, and each entry is visited: files get a
 * GisFileNavigationNode and subdirectories get a nested GisDirectoryNavigationNode, which loads
 * its own children when it is expanded. reload clears the directory and invalidates the children
 * so the next expansion fills them again. The file handler registry and image reader pass
 * unchanged to every child.
 */
package de.gallanix.gisterm.pro.navigator.gisfile;

import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.core.operation.progress.IRunnableContextFactory;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.cadenza.pro.view.navigator.reload.IReloadable;
import de.gallanix.lfu.navigator.node.DefaultNavigationNodeConfiguration;
import de.gallanix.lfu.navigator.node.LazyChildrenNavigationNode;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.dialog.ThemeNavigator;
import gis.gisterm.urlres.Directory;
import gis.gisterm.urlres.File;
import gis.gisterm.urlres.FileSystemEntry;
import gis.gisterm.urlres.IFileSystemEntryVisitor;
import gis.gisterm.urlres.IUrlResourceFileHandler;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import net.gallanix.commons.core.util.Ensure;

public class GisDirectoryNavigationNode extends LazyChildrenNavigationNode implements IReloadable {

  private final Directory directory;
  private final IRegistry<IUrlResourceFileHandler> fileHandlerRegistry;
  private final IImageRepresentationReader imageReader;

  public GisDirectoryNavigationNode(
      IRegistry<IUrlResourceFileHandler> fileHandlerRegistry,
      final Directory directory,
      IImageRepresentationReader imageReader) {
    // The shown name defaults to the directory's own print name.
    this(fileHandlerRegistry, directory, directory.getPrintName(), imageReader);
  }

  public GisDirectoryNavigationNode(
      IRegistry<IUrlResourceFileHandler> fileHandlerRegistry,
      final Directory directory,
      String printName,
      IImageRepresentationReader imageReader) {
    // The node id always comes from the directory's print name, even when a different shown name
    // is passed.
    super(new DefaultNavigationNodeConfiguration(new NodeId(directory.getPrintName()), printName));
    Ensure.ensureArgumentNotNull(imageReader);
    this.directory = directory;
    this.fileHandlerRegistry = fileHandlerRegistry;
    this.imageReader = imageReader;
  }

  @Override
  public int getChildCount() {
    return super.getChildCount();
  }

  @Override
  public Enumeration<TreeNode> children() {
    return super.children();
  }

  public INavigationNode[] search(String searchTerm) {
    return null;
  }

  protected void createChildren(IRunnableContextFactory progressMonitorFactory) {
    // Locking on the class object serializes filling across all directory nodes, not only this
    // one.
    synchronized (GisDirectoryNavigationNode.class) {
      // The wait cursor is set on the shared ThemeNavigator singleton; the finally block resets it
      // even if fill or child creation throws.
      ThemeNavigator.getInstance().setWaitCursor(true);
      try {
        // For a directory that is already filled, this call adds no children and does not call
        // setChildrenInitialized.
        if (!directory.isFilled()) {
          directory.fill();
          for (int i = 0; i < directory.getChildCount(); i++) {
            FileSystemEntry lElement = directory.getChild(i);
            // accept dispatches to the visit overload that matches the entry's type, so files and
            // subdirectories each get their own node class.
            lElement.accept(new IFileSystemEntryVisitor() {

              @Override
              public void visit(File visitedFile) {
                add(
                    new GisFileNavigationNode(
                        new NodeId(visitedFile.getUrlString()),
                        visitedFile,
                        fileHandlerRegistry,
                        imageReader));
              }

              @Override
              public void visit(Directory visitedDirectory) {
                add(
                    new GisDirectoryNavigationNode(
                        fileHandlerRegistry,
                        visitedDirectory,
                        imageReader));
              }
            });
          }
          setChildrenInitialized();
        }
      }
      finally {
        ThemeNavigator.getInstance().setWaitCursor(false);
      }
    }
  }

  @Override
  public void reload(Component parentComponent) {
    // Clearing first matters because createChildren fills the directory and adds children only
    // while isFilled() reports false.
    directory.clear();
    invalidateChildren();
  }

}
