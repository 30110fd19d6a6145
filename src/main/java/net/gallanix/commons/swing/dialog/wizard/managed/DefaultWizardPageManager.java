/*
 * Scans the list of added pages from a position in one direction until a page reports itself
 * applicable.
 */
package net.gallanix.commons.swing.dialog.wizard.managed;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

/**
 * Shows the added pages in their order, skipping those that are not applicable at the moment.
 */
public class DefaultWizardPageManager
{
  private final List<IWizardPage> pages = new ArrayList<IWizardPage>();

  public void addPage(IWizardPage page)
  {
    Ensure.ensureArgumentNotNull(page);
    pages.add(page);
  }

  public IWizardPage getStartPage()
  {
    return findApplicable(0, 1);
  }

  public IWizardPage getNextPage(IWizardPage page)
  {
    final int index = pages.indexOf(page);
    // A page not in the list gives null rather than the first page.
    return index < 0 ? null : findApplicable(index + 1, 1);
  }

  public IWizardPage getPreviousPage(IWizardPage page)
  {
    final int index = pages.indexOf(page);
    return index < 0 ? null : findApplicable(index - 1, -1);
  }

  private IWizardPage findApplicable(int start, int step)
  {
    // Stops at either end of the list; for example, with pages A, B, C where B is not applicable,
    // the next of A is C and the previous of A is null.
    for (int i = start; i >= 0 && i < pages.size(); i += step)
    {
      if (pages.get(i).isApplicable())
      {
        return pages.get(i);
      }
    }
    return null;
  }
}
