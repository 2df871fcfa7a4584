// Small stand-in for the maker's shared library (not the original), written from its callers.
package com.rwu.misc;

import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class GuiUtils
{
    /**
     * Every Swing default font at px, on the windows already open too. sizeInPixelEvents is a
     * special size for event lists, which this program does not have (it passes -1).
     */
    public static void setDefaultGUIFont(int px, int sizeInPixelEvents)
    {
        for (Object key : Collections.list(UIManager.getDefaults().keys()))
        {
            Object value = UIManager.get(key);
            if (value instanceof Font)
            {
                UIManager.put(key, new FontUIResource(((Font)value).deriveFont((float)px)));
            }
        }
        for (Window window : Window.getWindows())
        {
            SwingUtilities.updateComponentTreeUI(window);
        }
    }

    /**
     * A key the look and feel does not define is left out.
     */
    public static void setFontProperty(String uiKey, int px)
    {
        Font font = UIManager.getFont(uiKey);
        if (font != null)
        {
            UIManager.put(uiKey, new FontUIResource(font.deriveFont((float)px)));
        }
    }

    /**
     * The selected button is bold, the others plain.
     */
    public static void setButtonSelected(JButton button, int px, boolean selected)
    {
        button.setFont(button.getFont().deriveFont(selected ? Font.BOLD : Font.PLAIN, (float)px));
    }

    public static void applyGuiFont(int px, Component component)
    {
        component.setFont(component.getFont().deriveFont((float)px));
    }
}
