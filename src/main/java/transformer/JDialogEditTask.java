/*
 * Builds a modal dialog, owned by the main frame, that fills a form from a task or from a fresh
 * well-formed task, lets the user change it and writes the values back on OK. The constructor lays
 * out the widgets, sets their language texts and models, then loads the values. The kind combo's
 * listener calls updateEnabled, which switches the four file rows on or off. fileFields, FILE_KEYS
 * and the constructor's files array share one order, XML, XSD, XSL, result, so one index serves
 * all three. On OK a new task is created by kind and appended to the shared task list under its
 * lock, an existing task is changed in place, and the entry list is rebuilt.
 */
package transformer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;

import transformer.lang.L;
import transformer.misc.Config;
import transformer.misc.Utils;
import transformer.tasks.Task;
import transformer.tasks.TaskManager;
import transformer.tasks.TransformTask;
import transformer.tasks.ValidateTask;
import transformer.tasks.WellFormedTask;

/**
 * Modal dialog that adds a task (task null) or edits one; the kind of an existing task is fixed.
 * Only the file fields the chosen kind needs are enabled, and each of them must be filled.
 */
public class JDialogEditTask extends JDialog
{

    /** Combo indexes of the kind: well-formed, validate, transform. */
    private static final int KIND_VALIDATE = 1;
    /**
     * These indexes must match the order of the strings that initLang puts into the kind model.
     */
    private static final int KIND_TRANSFORM = 2;
    /** Values in the order of the indent and newline combos. */
    private static final List<String> INDENTS = Arrays.asList(" ", "\t");
    /**
     * Index 0 is Windows, 1 Linux, 2 Mac, matching the newline model built in initLang; the
     * constructor maps a task's newline to an index with indexOf and OK maps it back with get.
     */
    private static final List<String> NEWLINES = Arrays.asList("\r\n", "\n", "\r");
    /**
     * Language keys naming each file row, indexed like fileFields, so the required-file warning
     * can name the empty row.
     */
    private static final String[] FILE_KEYS = {"XML_FILE", "XSD_FILE", "XSL_FILE", "RESULT_FILE"};

    /**
     * Null while adding; otherwise the task whose fields OK overwrites in place.
     */
    private Task task;
    /**
     * The four file text fields in XML, XSD, XSL, result order, shared by updateEnabled, the OK
     * check and the constructor's loading loop.
     */
    private JTextField[] fileFields;

    /** Creates new form JDialogEditTask */
    public JDialogEditTask(Task task, String group)
    {
        // Modal, so the call that shows the dialog blocks until it is disposed.
        super(JFrameMain.inst, true);
        this.task = task;
        initComponents();
        // Built before any kind selection is made, since the kind combo's listener runs
        // updateEnabled, which walks this array.
        fileFields = new JTextField[] {jTextFieldXml, jTextFieldXsd, jTextFieldXsl, jTextFieldResult};
        // Runs before the values are loaded because it replaces the kind, indent and newline
        // models; a selection made earlier would be lost with the old model.
        initLang();
        setTitle(" " + L.get(task == null ? "ADD_TASK" : "EDIT_TASK"));

        // A new task starts with the defaults of a fresh Task.
        Task source = task == null ? new WellFormedTask() : task;
        if (task != null) {
            // An existing ValidateTask selects 1, a TransformTask 2 and any other task 0.
            jComboBoxKind.setSelectedIndex(task instanceof ValidateTask ? KIND_VALIDATE
                    : task instanceof TransformTask ? KIND_TRANSFORM : 0);
            // The kind of an existing task cannot change, since OK writes into the same object
            // rather than creating one of another class.
            jComboBoxKind.setEnabled(false);
        }
        File[] files = {source.xml, source.xsd, source.xsl, source.result};
        for (int i = 0; i < files.length; i++) {
            // A null file shows as an empty field, which OK treats as missing if that row is
            // enabled.
            fileFields[i].setText(files[i] == null ? "" : files[i].getPath());
        }

        // Index 0 stands for no group.
        jComboBoxGroup.addItem(JFrameMain.NO_GROUP_STRING);
        // Group names come after the no-group entry, so index 0 keeps meaning no group.
        for (String name : JFrameMain.inst.getGroupsSorted()) {
            jComboBoxGroup.addItem(name);
        }
        if (group != null) {
            // A name not in the list leaves the first entry, no group, selected, because the combo
            // is not editable.
            jComboBoxGroup.setSelectedItem(group);
        }

        jCheckBoxFileChanged.setSelected(source.runOnFileChanged);
        jCheckBoxInterval.setSelected(source.intervalActivated);
        // The task's interval must lie between 0 and Integer.MAX_VALUE, or the model's constructor
        // throws; the step is 1.
        jSpinnerInterval.setModel(new SpinnerNumberModel(source.runInterval, 0, Integer.MAX_VALUE, 1));
        jComboBoxEncoding.setModel(new DefaultComboBoxModel<String>(Config.encodings.toArray(new String[0])));
        // An encoding not among Config.encodings leaves the first name of the list selected.
        jComboBoxEncoding.setSelectedItem(source.encoding);
        // Maps the stored indent string to the combo index: a space gives 0, a tab 1, in the order
        // of INDENTS.
        jComboBoxIndent.setSelectedIndex(INDENTS.indexOf(source.indentWith));
        // Same bounds as the interval spinner: 0 up to Integer.MAX_VALUE in steps of 1.
        jSpinnerIndentWidth.setModel(new SpinnerNumberModel(source.indentWidth, 0, Integer.MAX_VALUE, 1));
        // For example a stored \n gives index 1, the Linux entry.
        jComboBoxNewline.setSelectedIndex(NEWLINES.indexOf(source.newline));
        // Called here once the kind is settled; a new task stays at index 0, so only the XML row
        // is enabled.
        updateEnabled();

        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0);
        // Escape closes the dialog from whichever component has focus, with the same effect as
        // Cancel: nothing is written to the task.
        getRootPane().registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dispose();
            }
        },stroke,JComponent.WHEN_IN_FOCUSED_WINDOW);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Enter in any field triggers OK and with it the required-file check.
        getRootPane().setDefaultButton(jButtonOk);
        // Packs first so the centering uses the dialog's final size.
        pack();
        Utils.centerWindowScreen(this);
    }

    private void initLang()
    {
        jLabelKind.setText(L.get("TASK_KIND") + ":");
        // Entry order must match KIND_VALIDATE and KIND_TRANSFORM; the new model selects its first
        // entry, the well-formed kind.
        jComboBoxKind.setModel(new DefaultComboBoxModel<String>(new String[] {
            L.get("TASK_WELL_FORMED"), L.get("TASK_VALIDATE"), L.get("TASK_TRANSFORM")}));
        jLabelXml.setText(L.get("XML_FILE") + ":");
        jLabelXsd.setText(L.get("XSD_FILE") + ":");
        jLabelXsl.setText(L.get("XSL_FILE") + ":");
        jLabelResult.setText(L.get("RESULT_FILE") + ":");
        jLabelGroup.setText(L.get("GROUP") + ":");
        jCheckBoxFileChanged.setText(L.get("RUN_ON_FILE_CHANGE"));
        jCheckBoxInterval.setText(L.get("RUN_INTERVAL_SECONDS") + ":");
        jLabelEncoding.setText(L.get("ENCODING") + ":");
        jLabelIndent.setText(L.get("INDENT_WITH") + ":");
        // Space first, tab second, as in INDENTS.
        jComboBoxIndent.setModel(new DefaultComboBoxModel<String>(new String[] {
            L.get("SPACE"), L.get("TAB")}));
        jLabelIndentWidth.setText(L.get("INDENT_WIDTH") + ":");
        jLabelNewline.setText(L.get("NEWLINE") + ":");
        jComboBoxNewline.setModel(new DefaultComboBoxModel<String>(new String[] {
            L.get("NEWLINE_WINDOWS"), L.get("NEWLINE_LINUX"), L.get("NEWLINE_MAC")}));
        jButtonOk.setText(L.get("OK"));
        jButtonCancel.setText(L.get("CANCEL"));
    }

    /**
     * Enables the file fields the chosen kind needs: XML always, XSD to validate, XSL and result
     * to transform.
     */
    private void updateEnabled()
    {
        int kind = jComboBoxKind.getSelectedIndex();
        // For the transform kind, index 2, this gives {true, false, true, true}: XML, XSL and
        // result on, XSD off.
        boolean[] needed = {true, kind == KIND_VALIDATE, kind == KIND_TRANSFORM, kind == KIND_TRANSFORM};
        // Each browse button follows its field, so a disabled row cannot be filled through the
        // chooser either.
        javax.swing.JButton[] buttons = {jButtonXml, jButtonXsd, jButtonXsl, jButtonResult};
        for (int i = 0; i < needed.length; i++) {
            fileFields[i].setEnabled(needed[i]);
            buttons[i].setEnabled(needed[i]);
        }
    }

    private void chooseFile(JTextField field, boolean save)
    {
        JFileChooser chooser = new JFileChooser();
        // A non-empty field preselects its current path so the chooser opens at it.
        if (!field.getText().trim().isEmpty()) {
            chooser.setSelectedFile(new File(field.getText().trim()));
        }
        // The result file is written, so it gets a save dialog; the input files get open dialogs.
        int answer = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
        if (answer == JFileChooser.APPROVE_OPTION) {
            // Only an approved choice changes the field; cancelling keeps the old text. The stored
            // path is absolute.
            field.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Empty fields, and fields the kind does not use, give null.
     */
    private static File getFile(JTextField field)
    {
        String text = field.getText().trim();
        // So a transform task that holds an XSD path saves null for it, since the XSD row is
        // disabled for that kind.
        return field.isEnabled() && !text.isEmpty() ? new File(text) : null;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanelFields = new javax.swing.JPanel();
        jLabelKind = new javax.swing.JLabel();
        jComboBoxKind = new javax.swing.JComboBox<>();
        jLabelXml = new javax.swing.JLabel();
        jTextFieldXml = new javax.swing.JTextField();
        jButtonXml = new javax.swing.JButton();
        jLabelXsd = new javax.swing.JLabel();
        jTextFieldXsd = new javax.swing.JTextField();
        jButtonXsd = new javax.swing.JButton();
        jLabelXsl = new javax.swing.JLabel();
        jTextFieldXsl = new javax.swing.JTextField();
        jButtonXsl = new javax.swing.JButton();
        jLabelResult = new javax.swing.JLabel();
        jTextFieldResult = new javax.swing.JTextField();
        jButtonResult = new javax.swing.JButton();
        jLabelGroup = new javax.swing.JLabel();
        jComboBoxGroup = new javax.swing.JComboBox<>();
        jCheckBoxFileChanged = new javax.swing.JCheckBox();
        jCheckBoxInterval = new javax.swing.JCheckBox();
        jSpinnerInterval = new javax.swing.JSpinner();
        jLabelEncoding = new javax.swing.JLabel();
        jComboBoxEncoding = new javax.swing.JComboBox<>();
        jLabelIndent = new javax.swing.JLabel();
        jComboBoxIndent = new javax.swing.JComboBox<>();
        jLabelIndentWidth = new javax.swing.JLabel();
        jSpinnerIndentWidth = new javax.swing.JSpinner();
        jLabelNewline = new javax.swing.JLabel();
        jComboBoxNewline = new javax.swing.JComboBox<>();
        jPanelButtons = new javax.swing.JPanel();
        jButtonOk = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();

        jPanelFields.setBorder(javax.swing.BorderFactory.createEmptyBorder(12, 12, 4, 12));
        jPanelFields.setLayout(new java.awt.GridBagLayout());

        // Column 0 holds the labels, column 1 the fields and column 2 the "..." buttons.
        jLabelKind.setText("Kind:");
        jPanelFields.add(jLabelKind, constraints(0, 0, 0));

        // Each kind change reruns updateEnabled.
        jComboBoxKind.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxKindActionPerformed(evt);
            }
        });
        jPanelFields.add(jComboBoxKind, constraints(1, 0, java.awt.GridBagConstraints.NONE));

        jLabelXml.setText("XML:");
        jPanelFields.add(jLabelXml, constraints(0, 1, 0));

        // 36 columns set the preferred width of the file fields.
        jTextFieldXml.setColumns(36);
        jPanelFields.add(jTextFieldXml, constraints(1, 1, java.awt.GridBagConstraints.HORIZONTAL));

        jButtonXml.setText("...");
        jButtonXml.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonXmlActionPerformed(evt);
            }
        });
        jPanelFields.add(jButtonXml, constraints(2, 1, 0));

        jLabelXsd.setText("XSD:");
        jPanelFields.add(jLabelXsd, constraints(0, 2, 0));

        jTextFieldXsd.setColumns(36);
        jPanelFields.add(jTextFieldXsd, constraints(1, 2, java.awt.GridBagConstraints.HORIZONTAL));

        jButtonXsd.setText("...");
        jButtonXsd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonXsdActionPerformed(evt);
            }
        });
        jPanelFields.add(jButtonXsd, constraints(2, 2, 0));

        jLabelXsl.setText("XSL:");
        jPanelFields.add(jLabelXsl, constraints(0, 3, 0));

        jTextFieldXsl.setColumns(36);
        jPanelFields.add(jTextFieldXsl, constraints(1, 3, java.awt.GridBagConstraints.HORIZONTAL));

        jButtonXsl.setText("...");
        jButtonXsl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonXslActionPerformed(evt);
            }
        });
        jPanelFields.add(jButtonXsl, constraints(2, 3, 0));

        jLabelResult.setText("Result:");
        jPanelFields.add(jLabelResult, constraints(0, 4, 0));

        jTextFieldResult.setColumns(36);
        jPanelFields.add(jTextFieldResult, constraints(1, 4, java.awt.GridBagConstraints.HORIZONTAL));

        jButtonResult.setText("...");
        jButtonResult.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonResultActionPerformed(evt);
            }
        });
        jPanelFields.add(jButtonResult, constraints(2, 4, 0));

        jLabelGroup.setText("Group:");
        jPanelFields.add(jLabelGroup, constraints(0, 5, 0));

        jPanelFields.add(jComboBoxGroup, constraints(1, 5, java.awt.GridBagConstraints.HORIZONTAL));

        jCheckBoxFileChanged.setText("On change");
        jPanelFields.add(jCheckBoxFileChanged, constraints(1, 6, 0));

        jCheckBoxInterval.setText("Interval:");
        jPanelFields.add(jCheckBoxInterval, constraints(0, 7, 0));

        jPanelFields.add(jSpinnerInterval, constraints(1, 7, java.awt.GridBagConstraints.NONE));

        jLabelEncoding.setText("Encoding:");
        jPanelFields.add(jLabelEncoding, constraints(0, 8, 0));

        jPanelFields.add(jComboBoxEncoding, constraints(1, 8, java.awt.GridBagConstraints.NONE));

        jLabelIndent.setText("Indent:");
        jPanelFields.add(jLabelIndent, constraints(0, 9, 0));

        jPanelFields.add(jComboBoxIndent, constraints(1, 9, java.awt.GridBagConstraints.NONE));

        jLabelIndentWidth.setText("Width:");
        jPanelFields.add(jLabelIndentWidth, constraints(0, 10, 0));

        jPanelFields.add(jSpinnerIndentWidth, constraints(1, 10, java.awt.GridBagConstraints.NONE));

        jLabelNewline.setText("Newline:");
        jPanelFields.add(jLabelNewline, constraints(0, 11, 0));

        jPanelFields.add(jComboBoxNewline, constraints(1, 11, java.awt.GridBagConstraints.NONE));

        // The grid fills the center and the button row sits below it, aligned right.
        getContentPane().add(jPanelFields, java.awt.BorderLayout.CENTER);

        jPanelButtons.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jButtonOk.setText("OK");
        jButtonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButtonOk);

        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButtonCancel);

        getContentPane().add(jPanelButtons, java.awt.BorderLayout.SOUTH);
    }//GEN-END:initComponents

    /**
     * Labels (fill 0) sit at the west; fields fill or keep their own width.
     */
    private static java.awt.GridBagConstraints constraints(int x, int y, int fill)
    {
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.fill = fill;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // Only the field column takes extra width when the dialog grows; labels and buttons keep
        // their size.
        gridBagConstraints.weightx = x == 1 ? 1.0 : 0.0;
        // 2 pixels above and below each row, and 6 to the left of columns 1 and 2 to set them off
        // from the column before.
        gridBagConstraints.insets = new java.awt.Insets(2, x == 0 ? 0 : 6, 2, 0);
        return gridBagConstraints;
    }

    private void jComboBoxKindActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBoxKindActionPerformed
    {//GEN-HEADEREND:event_jComboBoxKindActionPerformed
        updateEnabled();
    }//GEN-LAST:event_jComboBoxKindActionPerformed

    private void jButtonXmlActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonXmlActionPerformed
    {//GEN-HEADEREND:event_jButtonXmlActionPerformed
        chooseFile(jTextFieldXml, false);
    }//GEN-LAST:event_jButtonXmlActionPerformed

    private void jButtonXsdActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonXsdActionPerformed
    {//GEN-HEADEREND:event_jButtonXsdActionPerformed
        chooseFile(jTextFieldXsd, false);
    }//GEN-LAST:event_jButtonXsdActionPerformed

    private void jButtonXslActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonXslActionPerformed
    {//GEN-HEADEREND:event_jButtonXslActionPerformed
        chooseFile(jTextFieldXsl, false);
    }//GEN-LAST:event_jButtonXslActionPerformed

    private void jButtonResultActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonResultActionPerformed
    {//GEN-HEADEREND:event_jButtonResultActionPerformed
        chooseFile(jTextFieldResult, true);
    }//GEN-LAST:event_jButtonResultActionPerformed

    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonOkActionPerformed
    {//GEN-HEADEREND:event_jButtonOkActionPerformed
        // The enabled file fields are exactly the ones the kind requires.
        for (int i = 0; i < fileFields.length; i++) {
            // Only enabled rows are checked, so a well-formed task needs just the XML path;
            // whitespace alone counts as empty.
            if (fileFields[i].isEnabled() && fileFields[i].getText().trim().isEmpty()) {
                // FILE_REQUIRED's {0} is replaced by the row's own label text, for example that of
                // XSD_FILE when the XSD row is empty.
                JOptionPane.showMessageDialog(this, L.get("FILE_REQUIRED", L.get(FILE_KEYS[i])),
                        L.get("ERROR"), JOptionPane.WARNING_MESSAGE);
                fileFields[i].requestFocusInWindow();
                // Leaves the dialog open with focus on the first empty row; later rows are checked
                // on the next OK.
                return;
            }
        }

        int kind = jComboBoxKind.getSelectedIndex();
        Task target = task;
        // Only a new task is created here, by the selected kind; index 0 gives a well-formed task.
        if (target == null) {
            target = kind == KIND_VALIDATE ? new ValidateTask()
                    : kind == KIND_TRANSFORM ? new TransformTask() : new WellFormedTask();
        }
        // Rows the kind does not use are written as null through getFile.
        target.xml = getFile(jTextFieldXml);
        target.xsd = getFile(jTextFieldXsd);
        target.xsl = getFile(jTextFieldXsl);
        target.result = getFile(jTextFieldResult);
        // Index 0 is the no-group entry and stores null, which getGroups skips.
        target.group = jComboBoxGroup.getSelectedIndex() == 0 ? null : (String)jComboBoxGroup.getSelectedItem();
        target.runOnFileChanged = jCheckBoxFileChanged.isSelected();
        target.intervalActivated = jCheckBoxInterval.isSelected();
        // The spinner models were built from int values, so their values are Integer objects.
        target.runInterval = (Integer)jSpinnerInterval.getValue();
        target.encoding = (String)jComboBoxEncoding.getSelectedItem();
        // Maps the combo index back to the stored string, the reverse of the constructor's
        // indexOf.
        target.indentWith = INDENTS.get(jComboBoxIndent.getSelectedIndex());
        target.indentWidth = (Integer)jSpinnerIndentWidth.getValue();
        target.newline = NEWLINES.get(jComboBoxNewline.getSelectedIndex());

        if (task == null) {
            // The checker thread walks this list while holding the same lock, so the append cannot
            // change the list in the middle of a pass.
            synchronized (TaskManager.tasks)
            {
                TaskManager.tasks.add(target);
            }
        }
        // The rebuilt rows show the task's new values.
        JPanelEntryList.inst.fillTaskList();
        dispose();
    }//GEN-LAST:event_jButtonOkActionPerformed

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonCancelActionPerformed
    {//GEN-HEADEREND:event_jButtonCancelActionPerformed
        // Discards the form; only OK writes to the task, so it stays unchanged.
        dispose();
    }//GEN-LAST:event_jButtonCancelActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonOk;
    private javax.swing.JButton jButtonResult;
    private javax.swing.JButton jButtonXml;
    private javax.swing.JButton jButtonXsd;
    private javax.swing.JButton jButtonXsl;
    private javax.swing.JCheckBox jCheckBoxFileChanged;
    private javax.swing.JCheckBox jCheckBoxInterval;
    private javax.swing.JComboBox<String> jComboBoxEncoding;
    private javax.swing.JComboBox<String> jComboBoxGroup;
    private javax.swing.JComboBox<String> jComboBoxIndent;
    private javax.swing.JComboBox<String> jComboBoxKind;
    private javax.swing.JComboBox<String> jComboBoxNewline;
    private javax.swing.JLabel jLabelEncoding;
    private javax.swing.JLabel jLabelGroup;
    private javax.swing.JLabel jLabelIndent;
    private javax.swing.JLabel jLabelIndentWidth;
    private javax.swing.JLabel jLabelKind;
    private javax.swing.JLabel jLabelNewline;
    private javax.swing.JLabel jLabelResult;
    private javax.swing.JLabel jLabelXml;
    private javax.swing.JLabel jLabelXsd;
    private javax.swing.JLabel jLabelXsl;
    private javax.swing.JPanel jPanelButtons;
    private javax.swing.JPanel jPanelFields;
    private javax.swing.JSpinner jSpinnerIndentWidth;
    private javax.swing.JSpinner jSpinnerInterval;
    private javax.swing.JTextField jTextFieldResult;
    private javax.swing.JTextField jTextFieldXml;
    private javax.swing.JTextField jTextFieldXsd;
    private javax.swing.JTextField jTextFieldXsl;
    // End of variables declaration//GEN-END:variables
}
