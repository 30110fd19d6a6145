package net.gallanix.commons.swing.layout.cardlayout;

/**
 * Identifies one sub panel of a {@link CardPanel}.
 */
public final class CardPanelKey
{
  private static int counter;
  private final String id;

  public CardPanelKey()
  {
    synchronized (CardPanelKey.class)
    {
      id = "card" + (counter++); //$NON-NLS-1$
    }
  }

  String getId()
  {
    return id;
  }
}
