package de.gallanix.cadenza.pro.export;

/**
 * A repository item taken out of its repository to be carried elsewhere: its object type, its
 * name and the content of its file.
 */
public class Portable
{
  private final String type;
  private final String itemName;
  private final byte[] content;

  public Portable(String type, String itemName, byte[] content)
  {
    this.type = type;
    this.itemName = itemName;
    this.content = content.clone();
  }

  public String getType()
  {
    return type;
  }

  public String getItemName()
  {
    return itemName;
  }

  public byte[] getContent()
  {
    return content.clone();
  }
}
