package de.gallanix.cadenza.pro.repository.filechooser;

import de.gallanix.cadenza.pro.navigator.node.INavigationNode;

import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;

/**
 * A dialog choosing a file of the repository; after OK the navigator node of the file is
 * available.
 */
public class RepositoryFileChooserDialogConfiguration extends DefaultDialogConfiguration<RepositoryFileChooserPage>
{
  public RepositoryFileChooserDialogConfiguration(RepositoryFileChooserPage page)
  {
    super(page);
  }

  /** @return a dialog offering the files of the type in the central root repository */
  public static RepositoryFileChooserDialogConfiguration createCentralFilteredRepositoryFileChooserDialog(String title,
      String objectType, IRepositoryFileChooserContext context)
  {
    return new RepositoryFileChooserDialogConfiguration(RepositoryFileChooserPage
        .createCentralFilteredRepositoryFileChooserPage(title, objectType, context));
  }

  /** @see RepositoryFileChooserPage#getSelectedNode() */
  public INavigationNode getSelectedFileNode()
  {
    return getDialogPage().getSelectedNode();
  }
}
