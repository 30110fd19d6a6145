/*
 * Supplies a save-dialog name provider that accepts every internal name as valid and never reports
 * one as existing. Its transform comes from IdentityTransformer.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.cadenza.pro.view.savewizard.location.IInternalNameSuggestionProvider;

import net.gallanix.commons.core.util.IdentityTransformer;

public class NullInternalNameProvider extends IdentityTransformer<String> implements IInternalNameSuggestionProvider {

  /**
   * With this provider, SaveRepositoryDialogModel can report only empty names as errors.
   */
  @Override
  public boolean isInternalNameValid(String internalName) {
    return true;
  }

  @Override
  public boolean exists(String internalName) {
    return false;
  }
}
