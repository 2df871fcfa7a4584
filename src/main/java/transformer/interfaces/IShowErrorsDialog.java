package transformer.interfaces;

/**
 * A window showing the messages of one task.
 */
public interface IShowErrorsDialog
{
    /**
     * Reloads the task's messages; the list passes -1, which keeps no row selected.
     */
    public void refresh(int index);

    public void setVisible(boolean visible);
}
