/*
 * Builds and runs the main window of a desktop tool that lists tasks in groups, runs them on a
 * background worker thread and shows each task's error messages in a lower text pane. `main`
 * prepares the look and feel, working directory, log, language strings, task and config files,
 * then creates the frame on the event thread. The constructor checks the license, starts the
 * worker and checker threads, rebuilds the group buttons and restores the last selected group and
 * window layout from `Config`. Group buttons, the group menu and task events all pass through
 * `onGroupSelected`, which filters the task list and restyles the buttons. Closing the window
 * saves the tasks, stops the threads, writes the configuration and exits the process.
 */
package transformer;

import com.rwu.appspecific.AppSpecific;
import com.rwu.consumer.Global;
import com.rwu.log.Log;
import com.rwu.misc.GuiUtils;
import com.rwu.misc.UtilsCommon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import transformer.errors.ProcessError;
import transformer.interfaces.ITaskListener;
import transformer.lang.L;
import transformer.lang.LangTransformer;
import transformer.misc.AppFontSize;
import transformer.misc.Config;
import transformer.misc.Utils;
import transformer.tasks.Task;
import transformer.tasks.TaskManager;
import transformer.worker.CheckerThread;
import transformer.worker.WorkerThread;

import xml.LogDefaultImpl;
import xml.LogHandler;

/**
 * Main frame that registers itself as a task listener on the worker thread so finished tasks
 * refresh the error pane of the selected entry.
 */
public class JFrameMain extends javax.swing.JFrame implements ITaskListener
{
    /**
     * Config key under which the display string of the selected group is saved on close and read
     * back by the constructor.
     */
    private static final String GROUP_SELECTED_KEY = "GROUP_SELECTED";
    
    /**
     * Config key for the "report success" check box, shared by `initConfiguration` and
     * `checkReportSuccessfulActionPerformed`.
     */
    public static final String REPORT_SUCCESS = "REPORT_SUCCESS";
    /**
     * Static copy of the check box state, kept in step with it whenever the box is loaded or
     * toggled.
     */
    public static boolean reportSuccess = true;
      
    /**
     * Created and started in the constructor; `waitForThreadsToStop` and the Exit handler set its
     * `stop` flag.
     */
    WorkerThread workerThread = null;
    /**
     * Built with the worker thread as its argument and stopped together with it on close.
     */
    CheckerThread checkerThread = null;
    
    /**
     * Set as the very first step of the constructor, so it refers to the frame even before
     * construction finishes.
     */
    public static JFrameMain inst = null;
    
    /**
     * Task list panel in the upper scroll pane; it is null until the constructor creates it, so
     * code that runs before that step must not touch it.
     */
    JPanelEntryList list = null;
    
    /**
     * Label of the button for tasks without a group; it is built in the constructor and compared
     * by value in `onGroupSelected` and the rename and delete handlers.
     */
    public static String NO_GROUP_STRING = null;
    
    /**
     * Group names added or renamed through this frame, merged into `getGroupsSorted` so they get a
     * button even when `TaskManager.getGroups()` does not return them.
     */
    private ArrayList<String> additionalGroups = new ArrayList<String>();    
    
    /**
     * Frame size at the previous resize event, used to work out how far the height changed; null
     * until the first event arrives.
     */
    private Dimension currSize = null;
    
    /**
     * Display string of the selected group, with `NO_GROUP_STRING` standing for tasks without a
     * group; null until the first call to `onGroupSelected`.
     */
    private String groupSelected;
    
    /**
     * Constructor
     */
    public JFrameMain()
    {        
        // Published before anything else so other classes can reach the frame through `inst` while
        // the remaining steps run.
        JFrameMain.inst = this;
        
        // Built before `initGroupList` and the config lookup below, which both use it as the label
        // and default value.
        NO_GROUP_STRING = "<" +  L.get("NO_GROUP") + ">";
        
        // The components must exist before `initLang` and `initFontSizes` set their texts and
        // selections.
        initComponents();
        
        initLang();
        
        // Runs while `groupSelected` is still null, so it only sets fonts and radio buttons and
        // skips restyling group buttons; `list` does not exist yet at this point.
        initFontSizes();
        
        Global.appSpecific = new AppSpecific();
                       
        JDialogLicense jDialogLicense = new JDialogLicense( this );
                
        try
        {    
            // When the check throws, an error dialog is shown and the process ends before any
            // thread is started.
            jDialogLicense.checkLicense();
        }
        catch ( Exception ex )
        {
            JOptionPane.showMessageDialog( this,
                                           L.get( "INVALID_INSTALLATION" ), 
                                           L.get( "INVALID_INSTALLATION_TITLE" ), 
                                           JOptionPane.ERROR_MESSAGE );
            System.exit( 0 );
        }
        
        // 20 pixels per wheel or arrow step makes the entry list scroll at a usable speed.
        jScrollPaneEntries.getVerticalScrollBar().setUnitIncrement( 20 );
        
        //
        // Main start
        //
        list = new JPanelEntryList( this );
        // The list must exist before the worker thread is created, because it is registered as the
        // worker's first task listener.
        jScrollPaneEntries.setViewportView( list );
        
        this.workerThread = new WorkerThread();
        this.workerThread.addTaskListener( this.list );
        // The frame registers after the list, presumably so the list's own handling precedes the
        // error pane refresh in `taskFinished`, assuming listeners are notified in order.
        this.workerThread.addTaskListener( this );
        this.workerThread.start();
        
        // The checker thread is handed the worker thread and started after it.
        this.checkerThread = new CheckerThread( this.workerThread );
        this.checkerThread.start();
                      
        // Falls back to the no-group label when no group was saved, for example on a first start.
        String groupToSelect =
            Config.properties.getProperty( GROUP_SELECTED_KEY, NO_GROUP_STRING );
        
        // Safety - also covers NO_GROUP_STRING        
        if ( !getGroupsSorted().contains( groupToSelect ) )
        {
            // A saved group that no longer exists, or the string "null" saved when nothing was
            // selected, is replaced by the no-group view.
            groupToSelect = NO_GROUP_STRING;
        }
        
        // Buttons are rebuilt before the selection so `onGroupSelected` finds the buttons it
        // should highlight.
        initGroupList();
        
        onGroupSelected( groupToSelect );
            
        // Replaces the EXIT_ON_CLOSE set in `initComponents`, so closing goes only through
        // `formWindowClosing`, which saves state before calling `System.exit`.
        setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
        
        URL iconUrlMain = this.getClass().getResource( "/transformer/img/helper_small.png" );
        // The icon is loaded from the classpath resource next to the other images under
        // `/transformer/img`.
        setIconImage( Toolkit.getDefaultToolkit().getImage( iconUrlMain ) );

        // Window size
        this.setSize( 600, 400 );
        
        // Window position
        java.awt.Rectangle bounds =
            Config.getWindowBounds( "MAIN_WINDOW" );

        // Saved bounds from the previous session take precedence over the default 600 x 400 size
        // set just above; without them the window is centered.
        if ( bounds != null )
        {
            this.setBounds( bounds );
        }
        else
        {
            Utils.centerWindowScreen( this );
        }
               
        // Runs after the bounds are set so the restored divider position applies to the final
        // frame size.
        initConfiguration();
        
        //
        // Add listener for horizontal scroll bar of the button list to adjust height
        //
        scrollPaneGroups.getHorizontalScrollBar().addComponentListener( new ComponentListener()
        {
            // Only showing and hiding of the scroll bar matter here; resize and move need no
            // handling.
            public void componentResized( ComponentEvent e )
            {
            }
            public void componentMoved( ComponentEvent e )
            {
            }
            // When the horizontal scroll bar appears, a fixed preferred height of 55 pixels leaves
            // room for the bar below the buttons while keeping the current preferred width.
            public void componentShown( ComponentEvent e )
            {
                // Extend height as horizontal scroll bar
                // takes up enough space (enough width in fact, but sufficient)
                scrollPaneGroups.setPreferredSize( new Dimension(
                    (int)scrollPaneGroups.getPreferredSize().getWidth(), 55 ) );
            }
            // Setting the preferred size to null lets the scroll pane compute its height from its
            // content again.
            public void componentHidden( ComponentEvent e )
            {
                // Reset preferred height as horizontal
                // scroll bar is hidden
                scrollPaneGroups.setPreferredSize( null );
            }
        } );
    }
    
    /**
     * Restores the divider position (230 pixels when not configured) and the "report success"
     * state from `Config`, overriding the values set in `initComponents`.
     */
    private void initConfiguration()
    {
        // Main divider location
        jSplitPaneMain.setDividerLocation(
            Config.getIntProperty( "DIVIDER_LOCATION_MAIN", 230 ) );
        
        boolean report = Config.getBooleanProperty( REPORT_SUCCESS, true );
        checkReportSuccessful.setSelected( report );
        // Keeps the static flag equal to the check box from startup on.
        reportSuccess = report;
    }
    
    /**
     * Applies the configured font size to the Swing defaults and to the View menu radio buttons;
     * it is called by the constructor and again by `applyFontSize` after a menu choice.
     */
    private void initFontSizes()
    {
        AppFontSize fontSize = AppFontSize.fromConfig();
        
        // With no configured size, the fonts stay as the look and feel sets them and the default
        // radio button stays selected from `initComponents`.
        if ( fontSize == null )
        {
            // Not setting font size
            return;
        }
        
        // Checks the radio button matching the configured size so the menu shows the active
        // choice; any value not listed here leaves the current selection unchanged.
        if ( fontSize == AppFontSize.Default )
        {
            radioButtonFontSizeDefault.setSelected( true );
        }
        else if ( fontSize == AppFontSize.px12 )
        {
            radioButtonFontSize2.setSelected( true );
        }
        else if ( fontSize == AppFontSize.px13 )
        {
            radioButtonFontSize3.setSelected( true );
        }
        else if ( fontSize == AppFontSize.px14 )
        {
            radioButtonFontSize4.setSelected( true );
        }
        else if ( fontSize == AppFontSize.px15 )
        {
            radioButtonFontSize5.setSelected( true );
        }
        else if ( fontSize == AppFontSize.px16 ) 
        {
            radioButtonFontSize6.setSelected( true );
        }
        else if ( fontSize == AppFontSize.px17 )
        {
            radioButtonFontSize7.setSelected( true );
        }
        
        int fontSizePx = fontSize.getPx();
        
        // The second argument -1 is passed through as it stands for the event font size.
        GuiUtils.setDefaultGUIFont(fontSizePx,
                                   -1/*sizeInPixelEvents*/);
        
        // Set font attributes for the following Swing components as these are not covered
        GuiUtils.setFontProperty( "Menu.font", fontSizePx );
        // Menu items take their font from these UI keys, so each one is set separately to the same
        // pixel size.
        GuiUtils.setFontProperty( "MenuItem.font", fontSizePx );
        GuiUtils.setFontProperty( "RadioButtonMenuItem.font", fontSizePx );
        GuiUtils.setFontProperty( "CheckBoxMenuItem.font", fontSizePx );
        GuiUtils.setFontProperty( "MenuItem.acceleratorFont", fontSizePx );
        // Replaces the group scroll pane's border with an empty one of zero width after the fonts
        // change.
        scrollPaneGroups.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
        
        // Only non-null on later calls, when the group buttons already exist and must be restyled
        // for the new size; on the constructor's call `list` is still null.
        if ( groupSelected != null )
        {
            // If GUI is already constructed:
            // group buttons must be resized
            onGroupSelected( groupSelected );
        }        
    }
    
    /**
     * Sets every menu text, tool tip and the frame title by looking each key up through `L`,
     * replacing the placeholder texts from `initComponents`.
     */
    private void initLang()
    {
        jMenuFile.setText( L.get( "MENU_FILE" ) );
        jMenuEdit.setText( L.get( "MENU_EDIT" ) );
        jMenuView.setText( L.get( "MENU_VIEW" ) );
        jMenuHelp.setText( L.get( "MENU_HELP" ) );
        
        jMenuItemExit.setText( L.get( "MENU_EXIT" ) );
        jMenuItemAddEntry.setText( L.get( "ADD_TASK" ) + "..." );
        jMenuItemRunAll.setText( L.get( "EXECUTE_ALL" ) );
        
        jMenuFontSize.setText( L.get( "MENU_FONT_SIZE" ) );
        radioButtonFontSizeDefault.setText( L.get( "MENU_FONT_SIZE_DEFAULT" ) );
        radioButtonFontSize2.setText( L.get( "MENU_FONT_SIZE_2" ) );
        radioButtonFontSize3.setText( L.get( "MENU_FONT_SIZE_3" ) );
        radioButtonFontSize4.setText( L.get( "MENU_FONT_SIZE_4" ) );
        radioButtonFontSize5.setText( L.get( "MENU_FONT_SIZE_5" ) );
        radioButtonFontSize6.setText( L.get( "MENU_FONT_SIZE_6" ) );
        radioButtonFontSize7.setText( L.get( "MENU_FONT_SIZE_7" ) );
        
        jMenuItemOpenHelp.setText( L.get( "MENU_OPEN_HELP" ) );
        jMenuItemSystemInformation.setText( L.get( "MENU_SYSTEM_INFO" ) );
        // This item uses `L.dots` where the others use `L.get`.
        jMenuItemThird.setText( L.dots( "MENU_THIRD" ) );
        jMenuItemAbout.setText( L.get( "MENU_ABOUT" ) );
        
        jMenuItemAddGroup.setText( L.get( "ADD_GROUP" ) );
        jMenuItemRenameGroup.setText( L.get( "RENAME_GROUP" ) );
        jMenuItemDeleteGroup.setText( L.get( "DELETE_GROUP" ) );
        
        jButtonEditGroups.setToolTipText( L.get( "MODIFY_GROUPS" ) );
 
        jMenuItemClearOutput.setText( L.get( "CLEAR_RESULT_LIST" ) );
        
        checkReportSuccessful.setText( L.get( "MENU_REPORT_SUCCESS" ) );
        checkReportSuccessful.setToolTipText( L.get( "MENU_REPORT_SUCCESS_TT" ) );
        
        // Overrides the title "XML" set in `initComponents`.
        setTitle( " XML Helper" );
    }
    
    /**
     * Clears and refills the group button row: first the no-group button, then one button per
     * sorted group, each calling `onGroupSelected` with its own name.
     */
    private void initGroupList()
    {
        List<String> groups = getGroupsSorted();
            
        // Removing all buttons first prevents duplicates when the list is rebuilt after adding,
        // renaming or deleting a group.
        panelGroups.removeAll();
        
        JButton buttonNoGroup = new JButton( NO_GROUP_STRING );
                
        buttonNoGroup.addActionListener(
            new ActionListener() {
                public void actionPerformed( ActionEvent e )
                {
                    onGroupSelected( NO_GROUP_STRING );
                }
            }
        );
        
        panelGroups.add( buttonNoGroup );
        
        // The loop variable is final so each listener keeps the group name of its own button.
        for ( final String group : groups )
        {
            JButton button = new JButton( group );

            button.addActionListener(
                new ActionListener() {
                    public void actionPerformed( ActionEvent e )
                    {
                        onGroupSelected( group );
                    }
                }
            );
            
            panelGroups.add( button );
        }
        
        // Forces the top panel to refresh after its buttons were replaced.
        panelTop.updateUI();
    }
    
    /**
     * Returns the task groups plus the frame's added groups, without duplicates, in natural String
     * order; for example, task groups [b, a] and added groups [c, a] give [a, b, c].
     */
    public List<String> getGroupsSorted()
    {
        ArrayList<String> groups = TaskManager.getGroups();
        
        for ( String additional : this.additionalGroups )
        {
            // Names already present are skipped, so adding an existing group name creates no
            // second button.
            if ( !groups.contains( additional ) )
            {
                groups.add( additional );
            }
        }
        
        Collections.sort( groups );
        
        return groups;
    }
    
    /**
     * Records the selection, filters the task list, clears the error pane and marks the matching
     * group button, using the font size for the button style.
     */
    private void onGroupSelected( String group )
    {
        // The display string is stored before the no-group label is turned into null, so
        // `groupSelected` and the button texts stay comparable.
        this.groupSelected = group;
        
        if ( group.equals( NO_GROUP_STRING ) )
        {
            // The task list filter uses null for tasks without a group, not the label.
            group = null;
        }
                
        list.setGroupFilter( group );
        
        // The error text belongs to a task of the previous view, so it is cleared on every group
        // change.
        jTextPaneError.setText( "" );
        
        AppFontSize fontSize = AppFontSize.fromConfig();
        if ( fontSize == null )
        {            
            // With no configured size, the button style is computed for the default size.
            fontSize = AppFontSize.Default;
        }
        
        // Set the selected group button according to the font size selected
        Component[] buttons = panelGroups.getComponents();
        
        // The row always holds the no-group button; highlighting only happens when at least one
        // other group button exists.
        if ( buttons.length > 1 )
        {        
            for ( Component buttonComponent : buttons )
            {
                if ( !( buttonComponent instanceof JButton ) )
                {
                    // Ignore component if not a button
                    continue;
                }

                JButton button = (JButton)buttonComponent;

                String text = button.getText();

                // Buttons are matched by their text, so the button whose label equals the stored
                // selection is styled as selected and all others as not selected.
                boolean selected = groupSelected.equals( text );

                GuiUtils.setButtonSelected( button, fontSize.getPx(), selected );
            }
        }
    }
    
    /**
     * Nothing needs refreshing when a task starts; only finished tasks change the error text.
     */
    public void taskStarted( Task task )
    {
    }
    
    /**
     * Called by the worker thread's listener mechanism after each task; refreshes the pane for the
     * currently selected entry, which may be a different task from the one that finished.
     */
    public void taskFinished( Task task )
    {
        updateErrortext();
    }
    
    /**
     * Shows the errors of the selected entry's task, or clears the pane when no entry is selected,
     * because `getErrorTextFull` returns an empty string for null.
     */
    private void updateErrortext()
    {
        Task task = null;
        if ( list.getEntrySelected() != null )
        {
            task = list.getEntrySelected().task;
        }
        
        jTextPaneError.setText( getErrorTextFull( task ) );
        
        // Moving the caret to the start keeps the first message in view after the text is
        // replaced.
        jTextPaneError.setCaretPosition( 0 );
    }
    
    /**
     * Called when an entry is selected; shows all errors of that task from the top.
     */
    public void setTaskSelected( Task task )
    {        
        jTextPaneError.setText( getErrorTextFull( task ) );
        jTextPaneError.setCaretPosition( 0 );
    }
    
    /**
     * Joins the messages of a copy of the task's errors with newlines; a null task or one without
     * errors gives an empty string, and messages "a" and "b" give "a\nb".
     */
    public static String getErrorTextFull( Task task )
    {
        StringBuilder sb = new StringBuilder();
        
        if ( task != null )
        {
            for ( ProcessError error : task.getErrorsCopy() )
            {
                // A separator is added only between messages, so the text has no trailing newline.
                if ( sb.length() > 0 )
                {
                    sb.append( "\n" );
                }
                sb.append( error.message );
            }
        }
        
        return sb.toString();
    }
    
    /**
     * Builds the same message list as `getErrorTextFull` wrapped in html tags, with a line break
     * between messages; a null task gives "<html></html>" and messages "a" and "b" give
     * "<html>a<br/>\nb</html>".
     */
    public static String getErrorTextFullHtml( Task task )
    {
        StringBuilder sb = new StringBuilder();
        
        sb.append( "<html>" );
        
        if ( task != null )
        {
            boolean first = true;
            for ( ProcessError error : task.getErrorsCopy() )
            {
                if ( ! first )
                {
                    // Last line does not need BR
                    sb.append( "<br/>\n" );
                }
                sb.append( error.message );
                
                first = false;
            }
        }
        
        sb.append( "</html>" );
        
        return sb.toString();
    }
    
    /**
     * Returns the message of the task's most recent error, or null when the task is null or has no
     * recorded error.
     */
    public static String getErrorMostRecent( Task task )
    {
        if ( task != null )
        {
            ProcessError error = task.getErrorMostRecent();
            if ( error == null )
            {
                return null;
            }
            return error.message;
        }
        return null;
    }

    /**
     * Set system default look and feel.
     */
    public static void setNativeLookAndFeel()
    {
        try
        {
            // Errors are printed to standard output and not rethrown, so the application continues
            // with the default look and feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
            System.out.println( "Error setting native LAF: " + e );
        }
    }
    
    /**
     * Sets the stop flags of both threads and polls up to 10 times, 500 ms apart, returning as
     * soon as neither thread is alive; after about 5 seconds it returns whether or not they
     * stopped.
     */
    private void waitForThreadsToStop()
    {
        workerThread.stop = true;
        checkerThread.stop = true;
        
        // Wait for threads to terminate
        for ( int i = 0; i < 10; i++ )
        {
            // Checking before sleeping lets the method return at once when both threads are
            // already finished.
            if ( !isThreadAlive( workerThread ) &&
                 !isThreadAlive( checkerThread ) )
            {
                // Are stopped
                break;
            }
            
            try
            {
                Thread.sleep( 500 );
            }
            catch ( InterruptedException ex )
            {
                // An interrupt only prints the stack trace and the polling loop continues.
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * A null thread counts as not alive, so a thread that was never created does not delay
     * shutdown.
     */
    private boolean isThreadAlive( Thread thread )
    {
        if ( thread != null && thread.isAlive() )
        {
            return true;
        }
        
        return false;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // Popup shown by the wrench button next to the group row, holding the add, rename and
        // delete group items.
        jPopupMenuEditGroups = new javax.swing.JPopupMenu();
        jMenuItemAddGroup = new javax.swing.JMenuItem();
        jMenuItemRenameGroup = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        jMenuItemDeleteGroup = new javax.swing.JMenuItem();
        buttonGroupFontSize = new javax.swing.ButtonGroup();
        // Popup for the error pane; its only item clears the selected task's errors.
        jPopupMenuErrors = new javax.swing.JPopupMenu();
        jMenuItemClearOutput = new javax.swing.JMenuItem();
        jSplitPaneMain = new javax.swing.JSplitPane();
        jPanel1 = new javax.swing.JPanel();
        jScrollPaneEntries = new javax.swing.JScrollPane();
        panelTop = new javax.swing.JPanel();
        jButtonEditGroups = new javax.swing.JButton();
        scrollPaneGroups = new javax.swing.JScrollPane();
        panelGroups = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextPaneError = new javax.swing.JTextPane();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenuFile = new javax.swing.JMenu();
        jMenuItemExit = new javax.swing.JMenuItem();
        jMenuEdit = new javax.swing.JMenu();
        jMenuItemAddEntry = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();
        jMenuItemRunAll = new javax.swing.JMenuItem();
        jMenuView = new javax.swing.JMenu();
        jMenuFontSize = new javax.swing.JMenu();
        radioButtonFontSizeDefault = new javax.swing.JRadioButtonMenuItem();
        radioButtonFontSize2 = new javax.swing.JRadioButtonMenuItem();
        radioButtonFontSize3 = new javax.swing.JRadioButtonMenuItem();
        radioButtonFontSize4 = new javax.swing.JRadioButtonMenuItem();
        radioButtonFontSize5 = new javax.swing.JRadioButtonMenuItem();
        radioButtonFontSize6 = new javax.swing.JRadioButtonMenuItem();
        radioButtonFontSize7 = new javax.swing.JRadioButtonMenuItem();
        jSeparator7 = new javax.swing.JPopupMenu.Separator();
        checkReportSuccessful = new javax.swing.JCheckBoxMenuItem();
        jMenuHelp = new javax.swing.JMenu();
        jMenuItemOpenHelp = new javax.swing.JMenuItem();
        jSeparator6 = new javax.swing.JPopupMenu.Separator();
        jMenuItemSystemInformation = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JPopupMenu.Separator();
        jMenuItemThird = new javax.swing.JMenuItem();
        jMenuItemAbout = new javax.swing.JMenuItem();

        jMenuItemAddGroup.setText("ADD_GROUP");
        jMenuItemAddGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAddGroupActionPerformed(evt);
            }
        });
        jPopupMenuEditGroups.add(jMenuItemAddGroup);

        jMenuItemRenameGroup.setText("RENAME_GROUP");
        jMenuItemRenameGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRenameGroupActionPerformed(evt);
            }
        });
        jPopupMenuEditGroups.add(jMenuItemRenameGroup);
        jPopupMenuEditGroups.add(jSeparator3);

        jMenuItemDeleteGroup.setText("DELETE_GROUP");
        jMenuItemDeleteGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemDeleteGroupActionPerformed(evt);
            }
        });
        jPopupMenuEditGroups.add(jMenuItemDeleteGroup);

        jMenuItemClearOutput.setText("jMenuItem1");
        jMenuItemClearOutput.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemClearOutputActionPerformed(evt);
            }
        });
        jPopupMenuErrors.add(jMenuItemClearOutput);

        // This close operation is replaced by DO_NOTHING_ON_CLOSE in the constructor.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("XML");
        // Resizes of the frame move the split divider so the error pane keeps its height.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Temporary divider position; `initConfiguration` sets the stored or default value
        // afterwards.
        jSplitPaneMain.setDividerLocation(150);
        jSplitPaneMain.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        jPanel1.setLayout(new java.awt.BorderLayout());
        jPanel1.add(jScrollPaneEntries, java.awt.BorderLayout.CENTER);

        panelTop.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 2, 2, 2));
        panelTop.setLayout(new java.awt.GridBagLayout());

        jButtonEditGroups.setIcon(new javax.swing.ImageIcon(getClass().getResource("/transformer/img/page_white_wrench.png"))); // NOI18N
        jButtonEditGroups.setToolTipText("MODIFY_GROUPS");
        jButtonEditGroups.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonEditGroups.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEditGroupsActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        panelTop.add(jButtonEditGroups, gridBagConstraints);

        scrollPaneGroups.setBorder(null);
        scrollPaneGroups.setFocusable(false);
        scrollPaneGroups.setOpaque(false);

        panelGroups.setOpaque(false);
        // Left-aligned flow with 8 pixel horizontal and 5 pixel vertical gaps; inside the scroll
        // pane the buttons form one row that scrolls horizontally when it is too wide.
        panelGroups.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 8, 5));
        scrollPaneGroups.setViewportView(panelGroups);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The group scroll pane takes all remaining width and height of the top panel, to the
        // right of the wrench button.
        panelTop.add(scrollPaneGroups, gridBagConstraints);

        jPanel1.add(panelTop, java.awt.BorderLayout.NORTH);

        jSplitPaneMain.setTopComponent(jPanel1);

        // The error pane is read only; its content is replaced whenever the selection or a task
        // changes.
        jTextPaneError.setEditable(false);
        jTextPaneError.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jTextPaneErrorMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(jTextPaneError);

        jSplitPaneMain.setBottomComponent(jScrollPane1);

        getContentPane().add(jSplitPaneMain, java.awt.BorderLayout.CENTER);

        // Menu texts set here are placeholders that `initLang` replaces.
        jMenuFile.setText("Datei");

        jMenuItemExit.setText("Beenden");
        jMenuItemExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemExitActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemExit);

        jMenuBar1.add(jMenuFile);

        jMenuEdit.setText("Bearbeiten");

        jMenuItemAddEntry.setIcon(new javax.swing.ImageIcon(getClass().getResource("/transformer/img/add.png"))); // NOI18N
        jMenuItemAddEntry.setText("Task hinzufügen...");
        jMenuItemAddEntry.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAddEntryActionPerformed(evt);
            }
        });
        jMenuEdit.add(jMenuItemAddEntry);
        jMenuEdit.add(jSeparator4);

        jMenuItemRunAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/transformer/img/resultset_next.png"))); // NOI18N
        jMenuItemRunAll.setText("Alle ausführen");
        jMenuItemRunAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRunAllActionPerformed(evt);
            }
        });
        jMenuEdit.add(jMenuItemRunAll);

        jMenuBar1.add(jMenuEdit);

        jMenuView.setText("View");

        jMenuFontSize.setText("jMenu1");

        buttonGroupFontSize.add(radioButtonFontSizeDefault);
        // Default size is preselected so the menu shows a choice when no font size is configured.
        radioButtonFontSizeDefault.setSelected(true);
        radioButtonFontSizeDefault.setText("jRadioButtonMenuItem1");
        radioButtonFontSizeDefault.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioButtonFontSizeDefaultActionPerformed(evt);
            }
        });
        jMenuFontSize.add(radioButtonFontSizeDefault);

        buttonGroupFontSize.add(radioButtonFontSize2);
        radioButtonFontSize2.setText("jRadioButtonMenuItem1");
        radioButtonFontSize2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioButtonFontSize2ActionPerformed(evt);
            }
        });
        jMenuFontSize.add(radioButtonFontSize2);

        buttonGroupFontSize.add(radioButtonFontSize3);
        radioButtonFontSize3.setText("jRadioButtonMenuItem1");
        radioButtonFontSize3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioButtonFontSize3ActionPerformed(evt);
            }
        });
        jMenuFontSize.add(radioButtonFontSize3);

        buttonGroupFontSize.add(radioButtonFontSize4);
        radioButtonFontSize4.setText("jRadioButtonMenuItem1");
        radioButtonFontSize4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioButtonFontSize4ActionPerformed(evt);
            }
        });
        jMenuFontSize.add(radioButtonFontSize4);

        buttonGroupFontSize.add(radioButtonFontSize5);
        radioButtonFontSize5.setText("jRadioButtonMenuItem1");
        radioButtonFontSize5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioButtonFontSize5ActionPerformed(evt);
            }
        });
        jMenuFontSize.add(radioButtonFontSize5);

        buttonGroupFontSize.add(radioButtonFontSize6);
        radioButtonFontSize6.setText("jRadioButtonMenuItem1");
        radioButtonFontSize6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioButtonFontSize6ActionPerformed(evt);
            }
        });
        jMenuFontSize.add(radioButtonFontSize6);

        buttonGroupFontSize.add(radioButtonFontSize7);
        radioButtonFontSize7.setText("jRadioButtonMenuItem1");
        radioButtonFontSize7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioButtonFontSize7ActionPerformed(evt);
            }
        });
        jMenuFontSize.add(radioButtonFontSize7);

        jMenuView.add(jMenuFontSize);
        jMenuView.add(jSeparator7);

        // Preselected until `initConfiguration` loads the stored value.
        checkReportSuccessful.setSelected(true);
        checkReportSuccessful.setText("jCheckBoxMenuItem1");
        checkReportSuccessful.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkReportSuccessfulActionPerformed(evt);
            }
        });
        jMenuView.add(checkReportSuccessful);

        jMenuBar1.add(jMenuView);

        jMenuHelp.setText("Hilfe");

        jMenuItemOpenHelp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/transformer/img/help.png"))); // NOI18N
        jMenuItemOpenHelp.setText("Hilfe öffnen");
        jMenuItemOpenHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemOpenHelpActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemOpenHelp);
        jMenuHelp.add(jSeparator6);

        jMenuItemSystemInformation.setText("System Information...");
        jMenuItemSystemInformation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSystemInformationActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemSystemInformation);
        jMenuHelp.add(jSeparator5);

        jMenuItemThird.setText("Third Party");
        jMenuItemThird.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemThirdActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemThird);

        jMenuItemAbout.setText("Info/Lizenz");
        jMenuItemAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAboutActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemAbout);

        jMenuBar1.add(jMenuHelp);

        setJMenuBar(jMenuBar1);

        // Packs the frame to its preferred size; the constructor then sets 600 x 400 or the saved
        // bounds.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Moves the split divider by the change in frame height so the lower error pane keeps its
     * size; the first event only records the size.
     */
    private void formComponentResized(java.awt.event.ComponentEvent evt)//GEN-FIRST:event_formComponentResized
    {//GEN-HEADEREND:event_formComponentResized
        // Keep distance between the two panels fixed
        if ( currSize == null )
        {
            currSize = getSize();
            return;
        }
        
        // Example: growing from 400 to 500 pixels gives diffY = -100, so the divider moves down by
        // 100 and the upper list gets the extra space.
        int diffY = currSize.height - getSize().height;
     
        int dividerLocation = jSplitPaneMain.getDividerLocation();
        
        dividerLocation -= diffY;
        
        jSplitPaneMain.setDividerLocation( dividerLocation );
        
        // The new size becomes the reference for the next resize event.
        currSize = getSize();
    }//GEN-LAST:event_formComponentResized

    private void jButtonEditGroupsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonEditGroupsActionPerformed
    {//GEN-HEADEREND:event_jButtonEditGroupsActionPerformed
        // Opens the group menu 20 pixels below the top-left corner of the clicked button.
        jPopupMenuEditGroups.show( (Component)evt.getSource(), 0, 20 );
    }//GEN-LAST:event_jButtonEditGroupsActionPerformed

    /**
     * Renames the selected group in the added groups and in every task that has it, then rebuilds
     * the buttons and selects the new name.
     */
    private void jMenuItemRenameGroupActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemRenameGroupActionPerformed
    {//GEN-HEADEREND:event_jMenuItemRenameGroupActionPerformed
        String groupToRename = groupSelected;
        
        // Tasks without a group have no name to change, so the no-group view is refused with an
        // error dialog.
        if ( groupToRename.equals( NO_GROUP_STRING ) )
        {            
            JOptionPane.showMessageDialog( this,
                                           L.get( "CANNOT_RENAME_GROUP" ), 
                                           L.get( "CANNOT_RENAME" ), 
                                           JOptionPane.ERROR_MESSAGE );
            return;
        }
        
        // The input dialog is prefilled with the current group name.
        String entered =
            (String)JOptionPane.showInputDialog( this,
                                                 L.get( "ENTER_NEW_GROUP_NAME" ),
                                                 L.get( "RENAME_GROUP" ),
                                                 JOptionPane.INFORMATION_MESSAGE,
                                                 null,
                                                 null,
                                                 groupToRename );

        // Cancel gives null and an empty entry gives length 0; both leave everything unchanged.
        if ( entered == null || entered.length() == 0 )
        {
            return;
        }
        
        // Only names the user added through this frame are kept in `additionalGroups`, so the list
        // changes only when the old name is in it.
        boolean existed = this.additionalGroups.contains( groupToRename );
        
        if ( existed )
        {
            this.additionalGroups.remove( groupToRename );
            this.additionalGroups.add( entered );
        }
        
        // Holding the lock on the shared task list while reassigning groups keeps other code that
        // locks the same list from seeing it mid-update.
        synchronized ( TaskManager.tasks )
        {
            for ( Task task : TaskManager.tasks )
            {
                // If the new name equals an existing group, these tasks join that group.
                if ( Utils.equalsNullSafe( task.group, groupToRename ) )
                {
                    task.group = entered;
                }
            }
        }
        
        initGroupList();
        
        onGroupSelected( entered );
    }//GEN-LAST:event_jMenuItemRenameGroupActionPerformed

    /**
     * Deletes the selected group after confirmation; its tasks lose their group and appear under
     * the no-group view.
     */
    private void jMenuItemDeleteGroupActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemDeleteGroupActionPerformed
    {//GEN-HEADEREND:event_jMenuItemDeleteGroupActionPerformed

        String groupToDelete = groupSelected;
        
        // The no-group view is not a real group, so it cannot be deleted.
        if ( groupToDelete.equals( NO_GROUP_STRING ) )
        {            
            JOptionPane.showMessageDialog( this,
                                           L.get( "CANNOT_DELETE_GROUP" ), 
                                           L.get( "CANNOT_DELETE" ), 
                                           JOptionPane.ERROR_MESSAGE );
            return;
        }        
        
        int option = JOptionPane.showConfirmDialog(
            this,
            L.get( "REALLY_DELETE_GROUP",
                   groupToDelete, NO_GROUP_STRING ),
            L.get( "CONFIRM_DELETION" ),
            JOptionPane.YES_NO_OPTION );

        // OK_OPTION has the same value as YES_OPTION, so only a Yes answer proceeds.
        if ( option != JOptionPane.OK_OPTION ) 
        {
            return;
        }
                
        // Delete and move all tasks to the tab without group
        this.additionalGroups.remove( groupToDelete );
        
        synchronized ( TaskManager.tasks )
        {
            for ( Task task : TaskManager.tasks )
            {
                if ( Utils.equalsNullSafe( task.group, groupToDelete ) )
                {
                    // A null group is how tasks without a group are stored, matching the null
                    // filter set by `onGroupSelected`.
                    task.group = null;
                }
            }
        }
        
        initGroupList();
        
        // The deleted group no longer has a button, so the view switches to tasks without a group.
        onGroupSelected( NO_GROUP_STRING );
    }//GEN-LAST:event_jMenuItemDeleteGroupActionPerformed

    /**
     * Asks for a new group name, adds it to the added groups, rebuilds the buttons and selects it;
     * the new group starts with no tasks.
     */
    private void jMenuItemAddGroupActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemAddGroupActionPerformed
    {//GEN-HEADEREND:event_jMenuItemAddGroupActionPerformed
        
        String entered = JOptionPane.showInputDialog( this,
                                             L.get( "ENTER_NAME_FOR_NEW_GROUP" ),
                                             L.get( "CREATE_GROUP" ),
                                             JOptionPane.QUESTION_MESSAGE );

        // Cancel returns null and an empty entry has length 0; both leave the group list
        // unchanged.
        if ( entered == null || entered.length() <= 0 )
        {
            return;
        }
        
        this.additionalGroups.add( entered );
        
        initGroupList();
        
        onGroupSelected( entered );
    }//GEN-LAST:event_jMenuItemAddGroupActionPerformed

    private void jMenuItemOpenHelpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemOpenHelpActionPerformed
    {//GEN-HEADEREND:event_jMenuItemOpenHelpActionPerformed
        try
        {
            // Runs the Windows `rundll32 url.dll,FileProtocolHandler` command, which opens the
            // documentation location from `Config.URL_DOKU` with the default handler; if starting
            // the command fails, only a stack trace is printed.
            Runtime.getRuntime().exec(
              "rundll32 url.dll,FileProtocolHandler " + Config.URL_DOKU );
        }
        catch ( IOException ex )
        {
            ex.printStackTrace();
        }
    }//GEN-LAST:event_jMenuItemOpenHelpActionPerformed

    private void jMenuItemAboutActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemAboutActionPerformed
    {//GEN-HEADEREND:event_jMenuItemAboutActionPerformed
        // Any failure while creating or showing the dialog, including errors, is reported in a
        // message box instead of reaching the event thread.
        try
        {
            JDialogAbout dialog = new JDialogAbout( this );
            dialog.setVisible( true );
        }
        catch ( Throwable t )
        {
            JOptionPane.showMessageDialog( this, L.get( "ERROR" ) + ": " + t.getMessage() );
        }
    }//GEN-LAST:event_jMenuItemAboutActionPerformed

    private void jMenuItemRunAllActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemRunAllActionPerformed
    {//GEN-HEADEREND:event_jMenuItemRunAllActionPerformed
        // Delegates to the list so only tasks of the current group filter are run.
        list.runAllVisibleTasks();
    }//GEN-LAST:event_jMenuItemRunAllActionPerformed

    private void jMenuItemAddEntryActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemAddEntryActionPerformed
    {//GEN-HEADEREND:event_jMenuItemAddEntryActionPerformed
        // The new task dialog gets the current group filter, which is null in the no-group view.
        JDialogEditTask dialog = new JDialogEditTask( null, list.getGroupFilter() );
        dialog.setVisible( true );
    }//GEN-LAST:event_jMenuItemAddEntryActionPerformed

    /**
     * Shuts the application down in order: hides the window, saves the divider, stores the tasks,
     * stops the threads, saves the selected group and bounds, writes the configuration and exits.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosing
    {//GEN-HEADEREND:event_formWindowClosing
        JDialogLicense.inst.showNext();
      
        // Hide window on closing
        this.setVisible( false );
                
        // Stored in the properties before `Config.writeConfig` runs below, so the value reaches
        // the written file.
        Config.properties.setProperty( "DIVIDER_LOCATION_MAIN",
                                       "" + jSplitPaneMain.getDividerLocation() );
        
        try
        {
            // A failure to store the tasks is logged and shown, and shutdown continues.
            TaskManager.storeTasks();
        }
        catch ( IOException ex )
        {
            LogHandler.error( ex );
            JOptionPane.showMessageDialog( this,
                                           L.get( "TASKS_NOT_STORED", ex.getMessage() ),
                                           L.get( "ERROR" ),
                                           JOptionPane.ERROR_MESSAGE );
        }
        
        // Waits at most about 5 seconds for the worker and checker threads.
        waitForThreadsToStop();
        
        // Concatenating with "" turns a null selection into the string "null", which the
        // constructor then replaces with the no-group label because no group has that name.
        Config.properties.setProperty( GROUP_SELECTED_KEY, "" + groupSelected );
        
        Config.storeWindowBounds( this.getBounds(), "MAIN_WINDOW" );
        
        Config.writeConfig();
        
        // Ends the process, which also ends threads still running after the wait.
        System.exit( 0 );
    }//GEN-LAST:event_formWindowClosing

    private void jMenuItemExitActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemExitActionPerformed
    {//GEN-HEADEREND:event_jMenuItemExitActionPerformed
        // Sets the worker's stop flag before the shared closing path runs; `formWindowClosing`
        // does not use its event argument, so null is passed.
        workerThread.stop = true;
        
        formWindowClosing( null );
    }//GEN-LAST:event_jMenuItemExitActionPerformed

    private void jMenuItemSystemInformationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemSystemInformationActionPerformed
    {//GEN-HEADEREND:event_jMenuItemSystemInformationActionPerformed
        JDialogSystemInfo dialog = new JDialogSystemInfo( this );
        dialog.setVisible( true );
    }//GEN-LAST:event_jMenuItemSystemInformationActionPerformed

    private void jMenuItemThirdActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemThirdActionPerformed
    {//GEN-HEADEREND:event_jMenuItemThirdActionPerformed
        // Failures while opening the third party dialog are shown in a message box, as in the
        // About handler.
        try
        {
            JDialogThird dialog = new JDialogThird( this );
            dialog.setVisible( true );
        }
        catch ( Throwable t )
        {
            JOptionPane.showMessageDialog( this, L.get( "ERROR" ) + ": " + t.getMessage() );
        }
    }//GEN-LAST:event_jMenuItemThirdActionPerformed

    /**
     * All font size radio buttons share `applyFontSize`, which reads the selection from the button
     * group.
     */
    private void radioButtonFontSize2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioButtonFontSize2ActionPerformed
    {//GEN-HEADEREND:event_radioButtonFontSize2ActionPerformed
        applyFontSize();
    }//GEN-LAST:event_radioButtonFontSize2ActionPerformed

    private void radioButtonFontSizeDefaultActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioButtonFontSizeDefaultActionPerformed
    {//GEN-HEADEREND:event_radioButtonFontSizeDefaultActionPerformed
        applyFontSize();
    }//GEN-LAST:event_radioButtonFontSizeDefaultActionPerformed

    private void radioButtonFontSize3ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioButtonFontSize3ActionPerformed
    {//GEN-HEADEREND:event_radioButtonFontSize3ActionPerformed
        applyFontSize();
    }//GEN-LAST:event_radioButtonFontSize3ActionPerformed

    private void radioButtonFontSize4ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioButtonFontSize4ActionPerformed
    {//GEN-HEADEREND:event_radioButtonFontSize4ActionPerformed
        applyFontSize();
    }//GEN-LAST:event_radioButtonFontSize4ActionPerformed

    private void radioButtonFontSize5ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioButtonFontSize5ActionPerformed
    {//GEN-HEADEREND:event_radioButtonFontSize5ActionPerformed
        applyFontSize();
    }//GEN-LAST:event_radioButtonFontSize5ActionPerformed

    private void radioButtonFontSize6ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioButtonFontSize6ActionPerformed
    {//GEN-HEADEREND:event_radioButtonFontSize6ActionPerformed
        applyFontSize();
    }//GEN-LAST:event_radioButtonFontSize6ActionPerformed

    private void radioButtonFontSize7ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_radioButtonFontSize7ActionPerformed
    {//GEN-HEADEREND:event_radioButtonFontSize7ActionPerformed
        applyFontSize();
    }//GEN-LAST:event_radioButtonFontSize7ActionPerformed

    private void checkReportSuccessfulActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_checkReportSuccessfulActionPerformed
    {//GEN-HEADEREND:event_checkReportSuccessfulActionPerformed
        // The new state is written to `Config` and the static flag together so both stay equal.
        boolean report = checkReportSuccessful.isSelected();
        
        Config.setBooleanValue( REPORT_SUCCESS, report );
        
        reportSuccess = report;
    }//GEN-LAST:event_checkReportSuccessfulActionPerformed

    /**
     * Opens the error pane popup where the mouse was pressed; other buttons are ignored.
     */
    private void jTextPaneErrorMousePressed(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jTextPaneErrorMousePressed
    {//GEN-HEADEREND:event_jTextPaneErrorMousePressed

        int button = evt.getButton();

        if ( button != MouseEvent.BUTTON3 )
        {
            return;
        }

        jPopupMenuErrors.show( (Component)evt.getSource(), evt.getX(), evt.getY() );
    }//GEN-LAST:event_jTextPaneErrorMousePressed

    /**
     * Clears the errors of the selected entry's task and refreshes the list; without a selected
     * entry nothing happens.
     */
    private void jMenuItemClearOutputActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemClearOutputActionPerformed
    {//GEN-HEADEREND:event_jMenuItemClearOutputActionPerformed
        
        JPanelEntry panel = list.getEntrySelected();

        if ( panel == null )
        {
            return;
        }

        Task task = panel.task;
                            
        task.clearErrors();

        // The list refreshes its error display and reselects the entry so the error pane shows the
        // now empty text.
        list.refreshErrorsWindow( task );
        list.reselectEntry();
    }//GEN-LAST:event_jMenuItemClearOutputActionPerformed
    
    /**
     * Reads a language code from the installation's language setting file and switches to German
     * for "de" or Spanish for "es"; a missing file, a null read or any other content leaves the
     * default language.
     */
    private static void initLanguageFromInstallation()
    {
        File file = Config.getLanguageSettingFile();
        
        if ( !file.exists() )
        {
            return;
        }
        
        String fileContent = Utils.getFile( file, Config.ENCODING_SOURCE_FILES );
        
        if ( fileContent != null )
        {
            // Surrounding whitespace and line endings are trimmed before comparing, so "de\r\n"
            // also matches.
            if ( "de".equals( fileContent.trim() ) )
            {
                LangTransformer.setLanguageDe();
            }
            if ( "es".equals( fileContent.trim() ) )
            {
                LangTransformer.setLanguageEs();
            }
        }
    }
    
    /**
     * Saves the selected size under GLOBAL_FONT_SIZE, reapplies the fonts and redraws the whole
     * task list.
     */
    private void applyFontSize()
    {
        AppFontSize size = readFontSize();
        
        // Must be stored before `initFontSizes`, which reads the size again through
        // `AppFontSize.fromConfig`.
        Config.properties.setProperty( "GLOBAL_FONT_SIZE", size.configString() );
        
        // apply size
        initFontSizes();
        
        // apply size -> selected item in dropdown will now have a different color
        list.updateListFull();
    }
    
    /**
     * Returns the size of the first selected radio button in menu order, or the default size if
     * none is selected.
     */
    private AppFontSize readFontSize()
    {
        if ( radioButtonFontSizeDefault.isSelected() )
        {
            return AppFontSize.Default;
        }
        if ( radioButtonFontSize2.isSelected() )
        {
            return AppFontSize.px12;
        }
        if ( radioButtonFontSize3.isSelected() )
        {
            return AppFontSize.px13;
        }
        if ( radioButtonFontSize4.isSelected() )
        {
            return AppFontSize.px14;
        }
        if ( radioButtonFontSize5.isSelected() )
        {
            return AppFontSize.px15;
        }
        if ( radioButtonFontSize6.isSelected() )
        {
            return AppFontSize.px16;
        }
        if ( radioButtonFontSize7.isSelected() )
        {
            return AppFontSize.px17;
        }
        
        return AppFontSize.Default;
    }

    /**
     * Application entry point.
     */
    public static void main( String args[] )
    {
        // Must be first
        try
        {    
            // Setting the look and feel before any component is created lets every window use it;
            // Throwables beyond the exceptions handled inside are shown in a dialog.
            setNativeLookAndFeel();
        }
        catch ( Throwable ex )
        {
            JOptionPane.showMessageDialog(
                        null,
                        "Failed to set native look and feel: " + ex.getMessage(),
                        "Error",
                        JOptionPane.ERROR_MESSAGE );
        }
        
        // The result is checked only after the language file is read, so the failure message can
        // use the loaded texts.
        boolean valid = Config.initCurrentDir();
        
        // The log starts before any step that may write to it, with "\r\n" line endings and the
        // file from `Config.getLogFile()`.
        Log.initLog( new LogDefaultImpl( "\r\n", Config.getLogFile() ) );
        
        initLanguageFromInstallation();
        
        // The language file is chosen after `initLanguageFromInstallation` because that call can
        // switch the language.
        File langFile = new File( Config.applicationDir, LangTransformer.getLanguageFile() );
        
        try
        {
            // A failure is shown with the file's absolute path and startup continues.
            L.readFromFile( langFile );
        }
        catch ( Throwable ex )
        {   
            JOptionPane.showMessageDialog(
                        null,
                        "Error reading language file: " + ex.getMessage()
                            + "\n\n" + langFile.getAbsolutePath(),
                        "Error",
                        JOptionPane.ERROR_MESSAGE );
        }
        
        // An invalid working directory stops the application with a message before any file is
        // copied.
        if ( !valid )
        {
            JOptionPane.showMessageDialog( null,
                                           L.get( "CANNOT_START_SOFTWARE" ),
                                           L.get( "CANNOT_START_SOFTWARE_TITLE" ),
                                           JOptionPane.INFORMATION_MESSAGE );
            System.exit( 0 );
        }
        
        // Copy XML file if there is none existing
        if ( !Config.getTasksFile().exists() )
        {
            try
            {
                // With no tasks file, the old tasks file is copied first; only when that is
                // missing is the installation's tasks file copied.
                if ( Config.getTasksFileOld().exists() )
                {
                    UtilsCommon.copyFile( Config.getTasksFileOld(), Config.getTasksFile() );
                }
                else if ( Config.getTasksOfInstallationFile().exists() )
                {
                    UtilsCommon.copyFile( Config.getTasksOfInstallationFile(), Config.getTasksFile() );
                }
            }
            catch ( IOException ex )
            {
                JOptionPane.showMessageDialog(
                    null,
                    "An error occured: " + ex.getMessage(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE );
            }      
        }
        
        try
        {
            // Runs even when the tasks copy failed; a failure is shown and startup continues.
            UtilsCommon.migrateFile( Config.getConfigFileOld(), Config.getConfigFile() );
        }
        catch ( IOException ex )
        {
            JOptionPane.showMessageDialog(
                null,
                "An error occured: " + ex.getMessage(),
                "Error",
                JOptionPane.ERROR_MESSAGE );
        }
                
        try
        {
            // Configuration is read before the encodings and tasks; any failure is shown and the
            // frame is still created.
            Config.readConfig();
            Config.initEncodings();
            TaskManager.readFromConfig( Config.getTasksFile() );
        }
        catch( Throwable t )
        {
            JOptionPane.showMessageDialog(
                        null,
                        "Failed to read configuration: " + t.getMessage(),
                        "Error",
                        JOptionPane.ERROR_MESSAGE );
        }
        
        // The frame is built and shown on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater( new Runnable() {

            public void run()
            {   
                try
                {
                    new JFrameMain().setVisible( true );
                }
                catch( Exception e )
                {
                    // A constructor failure is logged and shown, and no window remains.
                    LogHandler.error( e );   
                    
                    JOptionPane.showMessageDialog(
                            null,
                            "Failed to start application: " + e.getMessage() );
                
                }
            }
        } );
    
    }
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupFontSize;
    /**
     * Check box for reporting successful runs; its state is mirrored into `reportSuccess`.
     */
    private javax.swing.JCheckBoxMenuItem checkReportSuccessful;
    private javax.swing.JButton jButtonEditGroups;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu jMenuEdit;
    private javax.swing.JMenu jMenuFile;
    private javax.swing.JMenu jMenuFontSize;
    private javax.swing.JMenu jMenuHelp;
    private javax.swing.JMenuItem jMenuItemAbout;
    private javax.swing.JMenuItem jMenuItemAddEntry;
    private javax.swing.JMenuItem jMenuItemAddGroup;
    private javax.swing.JMenuItem jMenuItemClearOutput;
    private javax.swing.JMenuItem jMenuItemDeleteGroup;
    private javax.swing.JMenuItem jMenuItemExit;
    private javax.swing.JMenuItem jMenuItemOpenHelp;
    private javax.swing.JMenuItem jMenuItemRenameGroup;
    private javax.swing.JMenuItem jMenuItemRunAll;
    private javax.swing.JMenuItem jMenuItemSystemInformation;
    private javax.swing.JMenuItem jMenuItemThird;
    private javax.swing.JMenu jMenuView;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPopupMenu jPopupMenuEditGroups;
    private javax.swing.JPopupMenu jPopupMenuErrors;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPaneEntries;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JPopupMenu.Separator jSeparator4;
    private javax.swing.JPopupMenu.Separator jSeparator5;
    private javax.swing.JPopupMenu.Separator jSeparator6;
    private javax.swing.JPopupMenu.Separator jSeparator7;
    /**
     * Vertical split between the task list above and the error pane below, adjusted by
     * `formComponentResized`.
     */
    private javax.swing.JSplitPane jSplitPaneMain;
    /**
     * Read-only pane showing the error messages of the selected task.
     */
    private javax.swing.JTextPane jTextPaneError;
    /**
     * Holds the group buttons rebuilt by `initGroupList` and restyled by `onGroupSelected`.
     */
    private javax.swing.JPanel panelGroups;
    private javax.swing.JPanel panelTop;
    private javax.swing.JRadioButtonMenuItem radioButtonFontSize2;
    private javax.swing.JRadioButtonMenuItem radioButtonFontSize3;
    private javax.swing.JRadioButtonMenuItem radioButtonFontSize4;
    private javax.swing.JRadioButtonMenuItem radioButtonFontSize5;
    private javax.swing.JRadioButtonMenuItem radioButtonFontSize6;
    private javax.swing.JRadioButtonMenuItem radioButtonFontSize7;
    private javax.swing.JRadioButtonMenuItem radioButtonFontSizeDefault;
    /**
     * Scroll pane around the group buttons whose height changes when its horizontal scroll bar is
     * shown or hidden.
     */
    private javax.swing.JScrollPane scrollPaneGroups;
    // End of variables declaration//GEN-END:variables
}
