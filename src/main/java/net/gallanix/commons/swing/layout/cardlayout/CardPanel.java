/*
 * Wraps a CardLayout panel in which each sub panel is registered under the unique id of its
 * CardPanelKey; selecting a key shows the panel added with it.
 */
package net.gallanix.commons.swing.layout.cardlayout;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel showing one of several sub panels at a time.
 */
public class CardPanel
{
  private final CardLayout layout = new CardLayout();
  private final JPanel content = new JPanel(layout);

  public void add(final Component subPanel, final CardPanelKey key)
  {
    content.add(subPanel, key.getId());
  }

  public void setSelectedSubPanel(final CardPanelKey key)
  {
    // CardLayout.show does nothing when no sub panel was added under the key.
    layout.show(content, key.getId());
  }

  public JComponent getContent()
  {
    return content;
  }
}
