package de.gallanix.cadenza.pro.processing;

import de.gallanix.cadenza.api.template.IRepositoryObjectType;
import de.gallanix.cadenza.api.template.TemplateType;
import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.model.repository.CadenzaRepositoryModel;
import de.gallanix.cadenza.core.objecttype.ObjectType;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.ISavedTemplateData;

import net.gallanix.commons.core.util.Ensure;

/**
 * A template stored in a repository: its name, type and item.
 */
public class SavedTemplateDescription implements ITemplateDescription, ISavedTemplateData
{
  private final String name;
  private final TemplateType templateType;
  private final IRepositoryItemKey itemKey;

  public SavedTemplateDescription(String name, TemplateType templateType, IRepositoryItemKey itemKey)
  {
    Ensure.ensureArgumentNotNull(name);
    Ensure.ensureArgumentNotNull(templateType);
    Ensure.ensureArgumentNotNull(itemKey);
    this.name = name;
    this.templateType = templateType;
    this.itemKey = itemKey;
  }

  /** @return the name of the repository object type that templates of the type are stored as */
  public static String getItemType(TemplateType templateType)
  {
    return "template." + templateType.name(); //$NON-NLS-1$
  }

  /** @return the object type that templates of the type are stored as, in the template directory */
  public static ObjectType createObjectType(TemplateType templateType)
  {
    class TemplateObjectType extends ObjectType implements IRepositoryObjectType
    {
      TemplateObjectType()
      {
        super(getItemType(templateType));
      }

      @Override
      public String getDirectory()
      {
        return CadenzaRepositoryModel.TEMPLATE_DIRECTORY;
      }
    }
    return new TemplateObjectType();
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public TemplateType getTemplateType()
  {
    return templateType;
  }

  @Override
  public IRepositoryItemKey getItemKey()
  {
    return itemKey;
  }

  @Override
  public ITemplateDescription getTemplateDescription()
  {
    return this;
  }

  @Override
  public String toString()
  {
    return name;
  }
}
