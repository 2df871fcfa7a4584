/*
 * Shows the tasks in TaskManager.tasks as a vertical stack of JPanelEntry rows on a GridBagLayout,
 * and rebuilds the whole stack from that shared list whenever the group filter or the task order
 * changes. fillTaskList creates one entry per task but adds to the panel only those whose group
 * matches the filter, so entries and visibleEntries can differ. Selection indexes refer to
 * entries, while the move operations step through visibleEntries. Task start and finish callbacks
 * refresh every row, and the error dialog for each task is created once and then cached.
 */
package transformer;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import transformer.interfaces.IShowErrorsDialog;
import transformer.interfaces.ITaskListener;
import transformer.lang.L;
import transformer.misc.Utils;
import transformer.tasks.Task;
import transformer.tasks.TaskManager;
import transformer.tasks.ValidateTask;
import transformer.xsd.JDialogShowXsdErrors;

public class JPanelEntryList extends JPanel implements ITaskListener
{

    /**
     * Index into entries, not visibleEntries, of the selected row, or -1 until something is
     * selected; fillTaskList leaves it unchanged.
     */
    int indexSelected = -1;
    /**
     * Holds one entry per task in TaskManager order, so right after fillTaskList an index here
     * equals the task's position in TaskManager.tasks.
     */
    ArrayList<JPanelEntry> entries = new ArrayList<JPanelEntry>();
    /**
     * The entries that match the filter, in the same order; only these are added to the panel as
     * rows.
     */
    ArrayList<JPanelEntry> visibleEntries = new ArrayList<JPanelEntry>();
    public static JPanelEntryList inst = null;
    public JFrameMain jFrameMain = null;
    /**
     * Compared with each task's group through Utils.equalsNullSafe to decide visibility.
     */
    private String groupFilter = null;
    /**
     * Next free GridBag row; fillTaskList resets it and addEntry advances it only for visible
     * rows.
     */
    private int gridBagYIndex = 0;
    /**
     * Lets openErrorsWindow reuse a task's dialog and lets refreshErrorsWindow reach it without
     * opening it.
     */
    private HashMap<Task,IShowErrorsDialog> taskErrorDialogMapping = new HashMap<Task,IShowErrorsDialog>();
    
    /** Creates new form JPanelEntryList */
    public JPanelEntryList(JFrameMain jFrameMain)
    {
        // The static inst always points at the most recently constructed panel.
        inst = this;
        this.jFrameMain = jFrameMain;
        initComponents();
        
        fillTaskList();        
        
        initLang();
    }
    
    private void initLang() 
    {
        jMenuItemAddEntry.setText(L.get("ADD_TASK")+"...");
    }
    
    /**
     * Does nothing if no dialog has been opened for the task yet.
     */
    public void refreshErrorsWindow(Task task)
    {
        IShowErrorsDialog dialog = taskErrorDialogMapping.get(task);
        if (dialog != null) {
            dialog.refresh(-1);
        }
    }
    
    /**
     * A ValidateTask gets the XSD dialog built from the task's xml and xsd, and any other task
     * gets the generic one. In both cases the dialog is refreshed before it is shown, so a cached
     * dialog shows the current errors.
     */
    public void openErrorsWindow(Task task)
    {
        IShowErrorsDialog dialog = taskErrorDialogMapping.get(task);
        if (dialog == null) {
            if (task instanceof ValidateTask) {
                ValidateTask validateTask = (ValidateTask)task;
                dialog = new JDialogShowXsdErrors(JFrameMain.inst,task.xml,task.xsd,validateTask);
            }
            else {
                dialog = new JDialogShowErrors(JFrameMain.inst,task);
            }
            taskErrorDialogMapping.put(task,dialog);
        }
        refreshErrorsWindow(task);
        dialog.setVisible(true);
    }
    
    public void setGroupFilter(String group)
    {
        this.groupFilter = group;
        fillTaskList();
    }
    
    /**
     * Runs only the rows that match the current filter, in display order.
     */
    public void runAllVisibleTasks()
    {
        for (JPanelEntry entry : visibleEntries) {
            entry.runTask();
        }
    }
    
    /**
     * The result comes from entries, so the selected entry may be one the current filter hides.
     */
    public JPanelEntry getEntrySelected()
    {
        if (indexSelected == -1) {
            return null;
        }
        return entries.get(indexSelected);
    }
    
    /**
     * A started task gets only the light per-row update; taskFinished does the full one.
     */
    @Override
    public void taskStarted(Task task) {
        updateListSimple();
    }

    @Override
    public void taskFinished(Task task) {
        updateListFull();
    }
    
    public void updateListSimple()
    {
        for (JPanelEntry curr : entries) {
            curr.updateGuiSimple();
        }
    }
    
    public void updateListFull()
    {
        for (JPanelEntry curr : entries) {
            curr.updateGuiFull();
        }
    }
    
    /**
     * index must be a valid position in entries, because -1 would fail at entries.get. Every row
     * is cleared first so that exactly one stays marked, and the frame is told which task is
     * selected.
     */
    public void setIndexSelected(int index)
    {
        this.indexSelected = index;
        for (JPanelEntry curr : entries) {
            curr.setSelected(false);
        }
        entries.get(index).setSelected(true);
        this.jFrameMain.setTaskSelected(entries.get(index).task);
    }
    
    /**
     * Needs indexSelected to be set, because -1 would reach entries.get(-1).
     */
    public void reselectEntry()
    {
        setIndexSelected(indexSelected);
    }
    
    public int getIndex(JPanelEntry entry)
    {
        return entries.indexOf(entry);
    }
    
    public int getVisibleIndex(JPanelEntry entry)
    {
        return visibleEntries.indexOf(entry);
    }
    
    /**
     * Moves the task to the slot of the previous visible task, skipping hidden ones. Example:
     * tasks A(g1),B(g2),C(g1) with filter g1 give the visible list [A,C]; flipWithPrevious(C)
     * finds A at real index 0, so the list becomes [A,B] and then [C,A,B], and index 0 (C) is
     * reselected.
     */
    public void flipWithPrevious(JPanelEntry entry)
    {
        int visibleIndex = visibleEntries.indexOf(entry);
        // The first visible entry, or one not visible at all (indexOf gives -1 and then -2),
        // returns without change.
        if (--visibleIndex < 0) {
            return;
        }
        JPanelEntry other = visibleEntries.get(visibleIndex );
        int otherRealIndex = getIndex(other);
        
        // Locks the same list that fillTaskList iterates under lock, so the remove and add happen
        // as one step.
        synchronized (TaskManager.tasks) 
        {
            TaskManager.tasks.remove(entry.task);
            TaskManager.tasks.add(otherRealIndex, entry.task);
        }
        
        // The list is rebuilt because the existing entries still reflect the old order. After the
        // rebuild, otherRealIndex holds the moved task.
        fillTaskList();
        setIndexSelected(otherRealIndex);
    }
    
    /**
     * The removal shifts later tasks left, so inserting at the other task's old index puts the
     * task after it. Example: with A(g1),B(g2),C(g1), flipWithNext(A) finds C at 2; removing A
     * gives [B,C], inserting gives [B,C,A], and index 2 (A) is reselected.
     */
    public void flipWithNext(JPanelEntry entry)
    {
        int visibleIndex = visibleEntries.indexOf(entry);
        if (++visibleIndex >= visibleEntries.size()) {
            return;
        }
        JPanelEntry other = visibleEntries.get(visibleIndex );
        int otherRealIndex = getIndex(other);
        
        synchronized (TaskManager.tasks) 
        {
            TaskManager.tasks.remove(entry.task);
            TaskManager.tasks.add(otherRealIndex, entry.task);
        }
        
        fillTaskList();
        setIndexSelected(otherRealIndex);
    }
    
    /**
     * Discards every row and builds new JPanelEntry objects from TaskManager.tasks. When no row is
     * visible, it shows an add button in its place. A weighted filler label always goes last.
     */
    public void fillTaskList()
    {     
        removeAll();
        gridBagYIndex = 0;
        entries.clear();
        visibleEntries.clear();

        synchronized (TaskManager.tasks) 
        {
            for (Task task : TaskManager.tasks) {
                boolean visible = Utils.equalsNullSafe(task.group, groupFilter);
                addEntry(task,visible);
            }
        }
        
        GridBagConstraints gridBagConstraints;
        if (visibleEntries.isEmpty()) {
            // With no visible rows the counter is 0 here, so the button goes on grid row 1.
            ++gridBagYIndex;
            JButton buttonAdd = new JButton();
            buttonAdd.setText(L.get("ADD_TASK"));
            buttonAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/transformer/img/add.png")));
            buttonAdd.addActionListener(new java.awt.event.ActionListener() 
            {
                public void actionPerformed(java.awt.event.ActionEvent evt) 
                {
                    jMenuItemAddEntryActionPerformed(null);
                }
            });
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = gridBagYIndex;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(8, 12, 8, 12);
            add(buttonAdd, gridBagConstraints);            
        }
        
        // fill remaining space
        ++gridBagYIndex;
        // This is the only component with vertical weight, so it takes the extra height and keeps
        // the rows at the top.
        JLabel label = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridBagYIndex;
        gridBagConstraints.weighty = 1.0;
        add(label, gridBagConstraints);        
        
        // updateUI makes the panel redraw after its children were replaced.
        updateListSimple();
        updateUI();
    }
    
    /**
     * An entry is made for every task so that entries mirrors TaskManager.tasks. Only visible ones
     * get a grid cell and advance the row counter.
     */
    private void addEntry(Task task,boolean visible)
    {
        JPanelEntry entry = new JPanelEntry(this,task);
        
        if (visible) 
        {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = gridBagYIndex;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            add(entry, gridBagConstraints);
            
            ++gridBagYIndex;
            
            visibleEntries.add(entry);
        }
        
        entries.add(entry);
    }
    
    public String getGroupFilter()
    {
        return groupFilter;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() 
    {//GEN-BEGIN:initComponents
        jPopupMenuList = new javax.swing.JPopupMenu();
        jMenuItemAddEntry = new javax.swing.JMenuItem();

        jMenuItemAddEntry.setIcon(new javax.swing.ImageIcon(getClass().getResource("/transformer/img/add.png"))); // NOI18N
        jMenuItemAddEntry.setText("ADD_TASK");
        jMenuItemAddEntry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAddEntryActionPerformed(evt);
            }
        });
        jPopupMenuList.add(jMenuItemAddEntry);

        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                formMousePressed(evt);
            }
        });

        // fillTaskList and addEntry place every row against this GridBagLayout.
        setLayout(new java.awt.GridBagLayout());
    }//GEN-END:initComponents

    private void formMousePressed(java.awt.event.MouseEvent evt)//GEN-FIRST:event_formMousePressed
    {//GEN-HEADEREND:event_formMousePressed
        // A right button press opens the popup menu at the click position.
        if (evt.getButton() == MouseEvent.BUTTON3) {
            jPopupMenuList.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }//GEN-LAST:event_formMousePressed

    private void jMenuItemAddEntryActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemAddEntryActionPerformed
    {//GEN-HEADEREND:event_jMenuItemAddEntryActionPerformed
        // The empty-list button calls this with a null event, which this method never reads.
        JDialogEditTask dialog = new JDialogEditTask(null,groupFilter);
        dialog.setVisible(true);
    }//GEN-LAST:event_jMenuItemAddEntryActionPerformed

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem jMenuItemAddEntry;
    private javax.swing.JPopupMenu jPopupMenuList;
    // End of variables declaration//GEN-END:variables

}
