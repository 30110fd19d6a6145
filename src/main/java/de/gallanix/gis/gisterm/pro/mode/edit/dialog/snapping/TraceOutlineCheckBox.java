/*
 * Builds a check box for the trace-outline option. A boolean model seeded from EditOptions backs a
 * toggle action, and a listener copies each change of the model back into EditOptions. The option
 * is read only when the check box is created, so later changes made elsewhere do not reach it.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping;

import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;

import javax.swing.JCheckBox;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.ActionWidgetFactory;
import net.gallanix.commons.swing.action.SmartToggleAction;

public class TraceOutlineCheckBox {

  @SuppressWarnings("hiding")
  private final class UpdateFollowCourseListener implements IChangeListener {
    private final BooleanModel traceOutlineModel;

    private UpdateFollowCourseListener(BooleanModel followCourseModel) {
      traceOutlineModel = followCourseModel;
    }

    @Override
    public void stateChanged() {
      editOptions.setTraceOutline(traceOutlineModel.getValue());
    }
  }

  private final EditOptions editOptions;

  public TraceOutlineCheckBox(EditOptions editOptions) {
    this.editOptions = editOptions;
  }

  public JCheckBox createContent() {
    // A fresh model is made on each call, so two check boxes from one instance do not share state.
    BooleanModel traceOutlineModel = new BooleanModel(editOptions.isTraceOutline());
    traceOutlineModel.addChangeListener(new UpdateFollowCourseListener(traceOutlineModel));
    String label = EditProMessages.TraceOutlineCheckBox_Label;
    SmartToggleAction action = new SmartToggleAction(traceOutlineModel, label);
    JCheckBox checkBox = ActionWidgetFactory.createCheckBox(action);
    checkBox.setName("traceOutlineCheckBox");
    return checkBox;
  }
}
