/*
 * Decides whether a tab may be closed. The only remaining tab, at index 0, is refused with a
 * warning. For a map view, the injected theme validator decides over all of its themes, and any
 * other tab content is allowed.
 */
package gis.gisterm.xawt;

import de.gallanix.cadenza.pro.view.tabbedpane.ITabRemovableValidator;
import de.gallanix.cadenza.pro.view.tabbedpane.ITabbedPane;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeClosableValidator;
import de.gallanix.lib.validation.IValidatorResult;
import de.gallanix.lib.validation.ValidatorResult;

import gis.gisterm.map.IGisView;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.CollectionUtilities;

public final class GisTermTabRemovableValidator implements ITabRemovableValidator<Component> {

  private final IThemeClosableValidator validator;

  public GisTermTabRemovableValidator(IThemeClosableValidator validator) {
    this.validator = validator;
  }

  @Override
  public IValidatorResult validate(ITabbedPane<Component> sender, int index) {
    // Index 0 is blocked only when it is the single tab; with two or more tabs it goes through the
    // same checks as any other index.
    if (index == 0 && (sender.getTabCount() == 1)) {
      return new ValidatorResult(false, new Message("Diese Kartenansicht kann nicht entfernt werden.", MessageType.WARNING));
    }
    final Component tabContent = sender.getTabContent(index);
    // For a map view, every theme in its theme model is passed as one array, and the theme
    // validator's result is returned unchanged.
    if (tabContent instanceof IGisView) {
      return validator.validate(CollectionUtilities.toArray(((IGisView)tabContent).getMapModel().getThemeModel(), ITheme.class));
    }
    else {
      // Non-map content is always allowed, with no message.
      return new ValidatorResult(true, null);
    }
  }

}
