package transformer.misc;

/**
 * The font sizes of the View menu, remembered under GLOBAL_FONT_SIZE.
 */
public enum AppFontSize
{
    Default(11), px12(12), px13(13), px14(14), px15(15), px16(16), px17(17);

    private final int px;

    private AppFontSize(int px)
    {
        this.px = px;
    }

    public int getPx()
    {
        return px;
    }

    public String configString()
    {
        return name();
    }

    /**
     * Null when no size, or an unknown one, is stored.
     */
    public static AppFontSize fromConfig()
    {
        String value = Config.properties.getProperty("GLOBAL_FONT_SIZE");
        for (AppFontSize size : values())
        {
            if (size.configString().equals(value))
            {
                return size;
            }
        }
        return null;
    }
}
