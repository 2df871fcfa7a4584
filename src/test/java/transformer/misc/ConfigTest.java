/*
 * Round-trips settings through the config file: window bounds, column widths, a boolean and the
 * font size are stored, written, cleared from memory and read back. The second test expects the
 * licence check to throw when the stored run count is not a number.
 */
package transformer.misc;

import static org.junit.Assert.*;

import java.awt.Rectangle;

import javax.swing.JTable;

import org.junit.Test;

import transformer.JDialogLicense;
import transformer.TestSupport;

public class ConfigTest
{
    @Test
    public void settingsWrittenAtExitAreReadAtTheNextStart() throws Exception
    {
        TestSupport.init();
        // TestSupport.init has just replaced the properties, so neither value exists yet.
        assertNull(Config.getWindowBounds("MAIN_WINDOW"));
        assertNull(AppFontSize.fromConfig());
        JTable table = new JTable(1, 2);
        table.getColumnModel().getColumn(0).setWidth(70);
        table.getColumnModel().getColumn(1).setWidth(230);

        Config.storeWindowBounds(new Rectangle(10, 20, 640, 480), "MAIN_WINDOW");
        Config.storeColWidths(table, "COLS");
        Config.setBooleanValue("REPORT_SUCCESS", false);
        Config.properties.setProperty("GLOBAL_FONT_SIZE", AppFontSize.px15.configString());
        Config.writeConfig();
        // Clearing first means every value checked below can only come from the file just written.
        Config.properties.clear();
        Config.readConfig();

        assertEquals(new Rectangle(10, 20, 640, 480), Config.getWindowBounds("MAIN_WINDOW"));
        assertFalse(Config.getBooleanProperty("REPORT_SUCCESS", true));
        assertEquals(AppFontSize.px15, AppFontSize.fromConfig());
        JTable restored = new JTable(1, 2);
        Config.restoreColWidths(restored, "COLS", 2);
        // Width 230 set with setWidth is expected to come back as the preferred width of column 1.
        assertEquals(230, restored.getColumnModel().getColumn(1).getPreferredWidth());
    }

    @Test(expected = NumberFormatException.class)
    public void aRunCountThatIsNoNumberFailsTheLicenceCheck() throws Exception
    {
        TestSupport.init();
        Config.properties.setProperty("RUN_COUNT", "many");
        JDialogLicense.inst.checkLicense();
    }
}
