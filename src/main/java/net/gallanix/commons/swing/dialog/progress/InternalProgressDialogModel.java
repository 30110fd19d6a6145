package net.gallanix.commons.swing.dialog.progress;

import net.gallanix.commons.core.model.AbstractChangeableModel;

/**
 * State of a progress: task and subtask names, total and done work; tells listeners of changes.
 */
public class InternalProgressDialogModel extends AbstractChangeableModel
{
  private String taskName = ""; //$NON-NLS-1$
  private String subTaskName = ""; //$NON-NLS-1$
  private int totalWork;
  private int worked;
  private boolean finished;

  public void beginTask(String name, int totalWork)
  {
    this.taskName = name == null ? "" : name; //$NON-NLS-1$
    this.subTaskName = ""; //$NON-NLS-1$
    this.totalWork = totalWork;
    this.worked = 0;
    this.finished = false;
    fireChangeEvent();
  }

  public void setSubTaskName(String name)
  {
    this.subTaskName = name == null ? "" : name; //$NON-NLS-1$
    fireChangeEvent();
  }

  public void addWorked(int work)
  {
    this.worked += work;
    fireChangeEvent();
  }

  public void setFinished()
  {
    this.finished = true;
    this.worked = Math.max(worked, totalWork);
    fireChangeEvent();
  }

  public String getTaskName()
  {
    return taskName;
  }

  public String getSubTaskName()
  {
    return subTaskName;
  }

  /** The total work, or a value of at most 0 if it is unknown. */
  public int getTotalWork()
  {
    return totalWork;
  }

  public int getWorked()
  {
    return worked;
  }

  public boolean isFinished()
  {
    return finished;
  }
}
