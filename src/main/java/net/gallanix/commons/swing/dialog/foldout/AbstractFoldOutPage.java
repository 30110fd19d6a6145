package net.gallanix.commons.swing.dialog.foldout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.gallanix.commons.swing.action.SmartAction;

/**
 * Part of a dialog that is hidden behind a button and folds out below it when pressed.
 */
public abstract class AbstractFoldOutPage
{
  private final String buttonText;
  private final JPanel panel = new JPanel(new BorderLayout(0, 4));
  private final JButton button = new JButton();
  private JComponent content;
  private boolean foldedOut;

  protected AbstractFoldOutPage()
  {
    this("Erweitert"); //$NON-NLS-1$
  }

  protected AbstractFoldOutPage(String buttonText)
  {
    this.buttonText = buttonText;
    button.setAction(new SmartAction(buttonText + " >>") //$NON-NLS-1$
    {
      @Override
      protected void execute(Component parentComponent)
      {
        setFoldedOut(!foldedOut);
      }
    });
    final JPanel buttonPanel = new JPanel(new BorderLayout());
    buttonPanel.add(button, BorderLayout.WEST);
    panel.add(buttonPanel, BorderLayout.NORTH);
  }

  /** The widgets shown when folded out; built on first fold out. */
  protected abstract JComponent createContent();

  public abstract void requestFocus();

  /** The button with the fold-out area below it. */
  public JComponent getContent()
  {
    return panel;
  }

  public boolean isFoldedOut()
  {
    return foldedOut;
  }

  public void setFoldedOut(boolean foldedOut)
  {
    if (this.foldedOut == foldedOut)
    {
      return;
    }
    this.foldedOut = foldedOut;
    if (content == null)
    {
      content = createContent();
    }
    if (foldedOut)
    {
      panel.add(content, BorderLayout.CENTER);
    }
    else
    {
      panel.remove(content);
    }
    button.setText(buttonText + (foldedOut ? " <<" : " >>")); //$NON-NLS-1$ //$NON-NLS-2$
    panel.revalidate();
    final Window window = SwingUtilities.getWindowAncestor(panel);
    if (window != null)
    {
      window.pack();
    }
    if (foldedOut)
    {
      requestFocus();
    }
  }
}
