/*
 * Check-style edit action that flips an element block's border flag and reports the current flag
 * as its checked state; it belongs to the properties group and has no icon.
 */
package de.gallanix.cadenza.report.pro.action;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.part.IElementBlockContainer;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.swing.action.ActionGroupId;

/**
 * Switches the border of an element block on or off.
 */
public class BorderEditAction implements ICheckedEditAction
{
  @Override
  public String getName()
  {
    return "Rahmen"; //$NON-NLS-1$
  }

  @Override
  public boolean isChecked(IElementBlock elementBlock)
  {
    return elementBlock.hasBorder();
  }

  @Override
  public void performEdit(IElementBlock elementBlock, IElementBlockContainer blockContainer, Component parentComponent)
  {
    // Inverts the current state on each call; the container and parent component are not used.
    elementBlock.setBorder(!elementBlock.hasBorder());
  }

  @Override
  public ActionGroupId getActionGroup()
  {
    return ActionGroupId.PROPERTIES;
  }

  @Override
  public Icon getIcon()
  {
    return null;
  }
}
