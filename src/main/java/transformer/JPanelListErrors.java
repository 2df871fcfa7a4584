/*
 * Shows a list of ProcessError objects in a vertical split pane, with a time-and-message table on
 * top and the full message of the selected row below. The table model reads the list given to the
 * constructor directly, so the owner changes that list and calls refresh to redraw. The divider
 * position and column widths are kept through Config. The divider position is read at construction
 * and written only by storeDividerLocation. Column widths are saved on each header mouse release
 * and restored once in initTable.
 */
package transformer;

import com.rwu.misc.GuiUtils;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import transformer.errors.ProcessError;
import transformer.lang.L;
import transformer.misc.AppFontSize;
import transformer.misc.Config;

public class JPanelListErrors extends JPanel 
{

    /**
     * The constructor replaces this with the caller's list, so changes the caller makes show up
     * after refresh.
     */
    ArrayList<ProcessError> errors = new ArrayList<ProcessError>();
    /**
     * When true, refresh selects the first row, and the selection listener then fills the text
     * area with its message.
     */
    boolean selectLastError = false;
    static final String COL_WIDTH_KEY = "ERRORS_TABLE_COLS";
    
    /** Creates new form JPanelListErrors */
    public JPanelListErrors(ArrayList<ProcessError> errors) 
    {
        this.errors = errors;
        initComponents();
        initTable();
        // This overrides the 150 set in initComponents with the stored value, which also defaults
        // to 150.
        jSplitPaneMain.setDividerLocation(Config.getIntProperty("DIVIDER_LOCATION_ERRORLIST", 150));

        // The configured font size applies only to the message text area, and only when a size is
        // configured.
        AppFontSize fontSize = AppFontSize.fromConfig();
        if (fontSize != null)
        {
            GuiUtils.applyGuiFont(fontSize.getPx(), jTextAreaError);
        }
    }
    
    public void setSelectLastError(boolean enabled)
    {
        this.selectLastError = enabled;
    }
    
    public void storeDividerLocation()
    {
        // The value is stored as decimal text, which getIntProperty reads back in the constructor.
        Config.properties.setProperty("DIVIDER_LOCATION_ERRORLIST", ""+jSplitPaneMain.getDividerLocation());
    }
    
    public void refresh()
    {
        ((AbstractTableModel)jTableErrors.getModel()).fireTableDataChanged();
        // The text is cleared before the optional reselect, so the message that the selection
        // listener writes is not wiped.
        jTextAreaError.setText("");
        
        if (selectLastError && jTableErrors.getRowCount() > 0) 
        {
            jTableErrors.setRowSelectionInterval(0, 0);
        }
    }
    
    private void initTable()
    {
        // Two fixed columns; getRowCount asks errors.size() on each call, so the model holds no
        // copy.
        AbstractTableModel tm = new AbstractTableModel() 
        {
            public int getRowCount() {
                return errors.size();
            }

            public int getColumnCount() {
                return 2;
            }

            public Object getValueAt(int rowIndex, int columnIndex) 
            {
                if (columnIndex == 0) {
                    return errors.get(rowIndex).getDateString();
                }
                else {
                    return errors.get(rowIndex).message;
                }
            }
            
            @Override
            public String getColumnName(int index) 
            {
                if (index == 0) {
                    return L.get("TIME");
                }
                else if (index == 1) {
                    return L.get("RESULT_OR_ERROR");
                }
                // Only indexes 0 and 1 exist, so this return is reached only for other indexes.
                return null;
            }
        };
        jTableErrors.setModel(tm);
        
        ListSelectionListener lsl = new ListSelectionListener() 
        {
            public void valueChanged(ListSelectionEvent e) 
            {
                // No row sorter is installed here, so the view row equals the index into errors.
                // The value is -1 when the selection is cleared, and the text is then left as it
                // is.
                int index = jTableErrors.getSelectedRow();
                if (index != -1) 
                {
                    jTextAreaError.setText(errors.get(index).message);
                    // Moves the caret to the start so the area shows the beginning of a long
                    // message.
                    jTextAreaError.setCaretPosition(0);
                }
            }
        };
        jTableErrors.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jTableErrors.getSelectionModel().addListSelectionListener(lsl);
        
        jTableErrors.getTableHeader().addMouseListener(new MouseListener()
        {
            public void mouseClicked(MouseEvent e) {}
            public void mousePressed(MouseEvent e) {}
            public void mouseReleased(MouseEvent e) {
                // Saving on release captures the widths after a column drag ends.
                Config.storeColWidths(jTableErrors, COL_WIDTH_KEY);
            }
            public void mouseEntered(MouseEvent e) {}
            public void mouseExited(MouseEvent e) {}            
        });
        Config.restoreColWidths(jTableErrors, COL_WIDTH_KEY,2);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jSplitPaneMain = new javax.swing.JSplitPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTableErrors = new javax.swing.JTable();
        jScrollPaneErrortext = new javax.swing.JScrollPane();
        jTextAreaError = new javax.swing.JTextArea();

        setLayout(new java.awt.BorderLayout());

        jSplitPaneMain.setDividerLocation(150);
        jSplitPaneMain.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        // initTable replaces this four-column model with the two-column errors model right after
        // construction.
        jTableErrors.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][]
            {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String []
            {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(jTableErrors);

        jSplitPaneMain.setTopComponent(jScrollPane1);

        jTextAreaError.setColumns(20);
        jTextAreaError.setEditable(false);
        jTextAreaError.setFont(new java.awt.Font("Tahoma", 0, 11));
        jTextAreaError.setLineWrap(true);
        jTextAreaError.setRows(5);
        jScrollPaneErrortext.setViewportView(jTextAreaError);

        // In a vertical split the right component is the bottom pane.
        jSplitPaneMain.setRightComponent(jScrollPaneErrortext);

        add(jSplitPaneMain, java.awt.BorderLayout.CENTER);
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPaneErrortext;
    private javax.swing.JSplitPane jSplitPaneMain;
    private javax.swing.JTable jTableErrors;
    private javax.swing.JTextArea jTextAreaError;
    // End of variables declaration//GEN-END:variables

}
