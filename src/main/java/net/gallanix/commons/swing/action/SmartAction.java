package net.gallanix.commons.swing.action;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Action whose name may mark its mnemonic with '&amp;' and whose work gets the component that
 * triggered it as parent for dialogs.
 */
public abstract class SmartAction extends AbstractAction
{
  private Component explicitParentComponent;

  /** Action without name and icon; subclasses set them later. */
  public SmartAction()
  {
    this(null, null);
  }

  public SmartAction(final String name)
  {
    this(name, null);
  }

  public SmartAction(final Icon icon)
  {
    this(null, icon);
  }

  public SmartAction(final String name, final Icon icon)
  {
    setName(name);
    setIcon(icon);
  }

  public SmartAction(final String name, final Icon icon, final String toolTipText)
  {
    this(name, icon);
    setToolTipText(toolTipText);
  }

  public SmartAction(final IActionConfiguration configuration)
  {
    this(configuration.getName(), configuration.getIcon(), configuration.getToolTipText());
  }

  @Override
  public void actionPerformed(final ActionEvent e)
  {
    final Object source = e == null ? null : e.getSource();
    execute(explicitParentComponent != null ? explicitParentComponent
        : source instanceof Component ? (Component) source : null);
  }

  /** Parent for dialogs that takes the place of the triggering component; null for none. */
  public void setExplicitParentComponent(final Component explicitParentComponent)
  {
    this.explicitParentComponent = explicitParentComponent;
  }

  /** Does the work of this action; the parent component may be null. */
  protected abstract void execute(Component parentComponent);

  /** Sets the name; a '&amp;' marks the following character as mnemonic ("&amp;&amp;" is a plain '&amp;'). */
  public void setName(final String name)
  {
    if (name == null)
    {
      putValue(NAME, null);
      return;
    }
    final StringBuilder text = new StringBuilder();
    int mnemonicIndex = -1;
    for (int i = 0; i < name.length(); i++)
    {
      final char c = name.charAt(i);
      if (c == '&' && i + 1 < name.length())
      {
        i++;
        if (name.charAt(i) != '&' && mnemonicIndex < 0)
        {
          mnemonicIndex = text.length();
        }
      }
      text.append(name.charAt(i));
    }
    putValue(NAME, text.toString());
    if (mnemonicIndex >= 0)
    {
      putValue(MNEMONIC_KEY, Integer.valueOf(KeyEvent.getExtendedKeyCodeForChar(text.charAt(mnemonicIndex))));
      putValue(DISPLAYED_MNEMONIC_INDEX_KEY, Integer.valueOf(mnemonicIndex));
    }
    else
    {
      putValue(MNEMONIC_KEY, null);
      putValue(DISPLAYED_MNEMONIC_INDEX_KEY, null);
    }
  }

  public String getName()
  {
    return (String) getValue(NAME);
  }

  public void setIcon(final Icon icon)
  {
    putValue(SMALL_ICON, icon);
  }

  public Icon getIcon()
  {
    return (Icon) getValue(SMALL_ICON);
  }

  public void setToolTipText(final String toolTipText)
  {
    putValue(SHORT_DESCRIPTION, toolTipText);
  }

  public String getToolTipText()
  {
    return (String) getValue(SHORT_DESCRIPTION);
  }

  public void setAcceleratorKey(final KeyStroke keyStroke)
  {
    putValue(ACCELERATOR_KEY, keyStroke);
  }

  public KeyStroke getAcceleratorKey()
  {
    return (KeyStroke) getValue(ACCELERATOR_KEY);
  }

  public void setMnemonic(final int keyCode)
  {
    putValue(MNEMONIC_KEY, Integer.valueOf(keyCode));
  }
}
