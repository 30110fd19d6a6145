package de.gallanix.cadenza.core.objecttype;

import de.gallanix.cadenza.api.template.IExtendedObjectType;

/**
 * An object type shown in the navigator: its files are in a repository directory and carry an
 * extension; the print name names the kind to the user.
 */
public class NavigatorObjectType extends ObjectType implements IExtendedObjectType
{
  private final String directory;
  private final String printName;
  private final String extension;

  public NavigatorObjectType(final String name, final String directory, final String extension)
  {
    this(name, directory, name, extension);
  }

  public NavigatorObjectType(final String name, final String directory, final String printName, final String extension)
  {
    super(name);
    this.directory = directory;
    this.printName = printName;
    this.extension = extension;
  }

  public String getDirectory()
  {
    return directory;
  }

  public String getPrintName()
  {
    return printName;
  }

  public String getExtension()
  {
    return extension;
  }
}
