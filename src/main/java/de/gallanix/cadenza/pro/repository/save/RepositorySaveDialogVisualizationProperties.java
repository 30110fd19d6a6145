package de.gallanix.cadenza.pro.repository.save;

/**
 * Texts of a dialog saving an item to the repository, and the name it suggests.
 */
public class RepositorySaveDialogVisualizationProperties
{
  private final String suggestedName;
  private final String title;
  private final String description;

  public RepositorySaveDialogVisualizationProperties(String suggestedName, String title, String description)
  {
    this.suggestedName = suggestedName;
    this.title = title;
    this.description = description;
  }

  public String getSuggestedName()
  {
    return suggestedName;
  }

  public String getTitle()
  {
    return title;
  }

  public String getDescription()
  {
    return description;
  }
}
