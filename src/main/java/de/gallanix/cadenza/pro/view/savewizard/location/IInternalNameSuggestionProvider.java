package de.gallanix.cadenza.pro.view.savewizard.location;

import net.gallanix.commons.core.util.ITransformer;

/**
 * Suggests the internal (file) name of an item from its print name and checks internal names.
 */
public interface IInternalNameSuggestionProvider extends ITransformer<String, String>
{
  boolean isInternalNameValid(String internalName);

  /** @return whether an item of the internal name exists already */
  boolean exists(String internalName);
}
