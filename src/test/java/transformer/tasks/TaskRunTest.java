/*
 * Runs each task kind directly on the test thread, without the worker, on files written into the
 * temp folder. Each test checks the resulting state, the latest message read through
 * JFrameMain.getErrorMostRecent, the parse errors or the output file. setUp calls init before
 * every test, so each test starts with fresh properties and reportSuccess on.
 */
package transformer.tasks;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import transformer.JFrameMain;
import transformer.TestSupport;
import transformer.misc.Config;

public class TaskRunTest
{
    /**
     * Root a holding a sequence of b elements, each an xs:int; JFrameMainTest reuses it for its
     * invalid file.
     */
    public static final String XSD = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
        + "<xs:element name='a'><xs:complexType><xs:sequence>"
        + "<xs:element name='b' type='xs:int' maxOccurs='unbounded'/>"
        + "</xs:sequence></xs:complexType></xs:element></xs:schema>";
    static final String XSL_HEAD = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>";

    @Before
    public void setUp() throws Exception
    {
        TestSupport.init();
    }

    /**
     * Generic so the caller gets its own task subtype back without a cast.
     */
    private static <T extends Task> T task(T task, String xml)
    {
        task.xml = new File(TestSupport.dir, xml);
        return task;
    }

    @Test
    public void wellFormedCheck() throws Exception
    {
        TestSupport.write("good.xml", "<a><b>1</b></a>");
        TestSupport.write("broken.xml", "<a>\n<b></a>");
        WellFormedTask good = task(new WellFormedTask(), "good.xml");
        WellFormedTask broken = task(new WellFormedTask(), "broken.xml");
        WellFormedTask missing = task(new WellFormedTask(), "missing.xml");
        good.run();
        broken.run();
        missing.run();

        assertEquals(Task.STATE_OK, good.state);
        // The message "successful" appears because init turned reportSuccess on.
        assertEquals("successful", JFrameMain.getErrorMostRecent(good));
        assertEquals(Task.STATE_ERROR, broken.state);
        assertTrue(JFrameMain.getErrorMostRecent(broken), JFrameMain.getErrorMostRecent(broken).contains("2"));
        assertEquals(Task.STATE_ERROR, missing.state);
        assertTrue(JFrameMain.getErrorMostRecent(missing).contains("missing.xml"));
        // every run counts on the licence reminder
        assertEquals("3", Config.properties.getProperty("RUN_COUNT"));
    }

    @Test
    public void reportSuccessOffAddsNoEntry() throws Exception
    {
        TestSupport.write("good.xml", "<a/>");
        // With reportSuccess off, a successful run is expected to leave no message at all.
        JFrameMain.reportSuccess = false;
        WellFormedTask good = task(new WellFormedTask(), "good.xml");
        good.run();
        assertEquals(Task.STATE_OK, good.state);
        assertNull(good.getErrorMostRecent());
    }

    @Test
    public void validation() throws Exception
    {
        TestSupport.write("schema.xsd", XSD);
        TestSupport.write("valid.xml", "<a><b>1</b></a>");
        TestSupport.write("invalid.xml", "<a>\n<b>x</b>\n<c/></a>");
        TestSupport.write("malformed.xml", "<a><b>");
        ValidateTask valid = task(new ValidateTask(), "valid.xml");
        ValidateTask invalid = task(new ValidateTask(), "invalid.xml");
        ValidateTask malformed = task(new ValidateTask(), "malformed.xml");
        ValidateTask badSchema = task(new ValidateTask(), "valid.xml");
        for (ValidateTask task : new ValidateTask[] { valid, invalid, malformed })
        {
            task.xsd = new File(TestSupport.dir, "schema.xsd");
            task.run();
        }
        // An xs:element without a name is not a valid schema, so like malformed XML it is expected
        // to fail the operation rather than report validity errors.
        badSchema.xsd = TestSupport.write("bad.xsd", "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element/></xs:schema>");
        badSchema.run();

        assertEquals(Task.STATE_OK, valid.state);
        assertEquals(Task.STATE_ERROR, invalid.state);
        assertTrue(invalid.getParseErrorsCopy().size() >= 2);
        assertEquals(2, invalid.getParseErrorsCopy().get(0).line);
        assertTrue(JFrameMain.getErrorMostRecent(invalid).startsWith("Line 2, column "));
        assertEquals(Task.STATE_OPERATION_FAILED, malformed.state);
        assertNotNull(JFrameMain.getErrorMostRecent(malformed));
        assertEquals(Task.STATE_OPERATION_FAILED, badSchema.state);
    }

    @Test
    public void transformWritesEncodingIndentAndNewline() throws Exception
    {
        TestSupport.write("in.xml", "<a><b>\u00e4</b></a>");
        TestSupport.write("copy.xsl", XSL_HEAD
            + "<xsl:template match='/'><r><xsl:copy-of select='a/b'/></r></xsl:template></xsl:stylesheet>");
        TransformTask task = task(new TransformTask(), "in.xml");
        task.xsl = new File(TestSupport.dir, "copy.xsl");
        task.result = new File(TestSupport.dir, "out.xml");
        task.encoding = "ISO-8859-1";
        task.indentWith = "\t";
        task.indentWidth = 2;
        task.newline = "\n";
        task.run();

        assertEquals(Task.STATE_OK, task.state);
        String out = new String(Files.readAllBytes(task.result.toPath()), "ISO-8859-1");
        assertTrue(out, out.contains("encoding=\"ISO-8859-1\""));
        // indentWidth 2 with a tab gives two tabs before the nested b, and each line break is the
        // chosen "\n".
        assertTrue(out, out.contains("<r>\n\t\t<b>\u00e4</b>\n</r>"));
        assertFalse(out.contains("\r"));
    }

    @Test
    public void transformTextOutputFallsBackToString() throws Exception
    {
        TestSupport.write("in.xml", "<a><b>x</b><b>y</b></a>");
        TestSupport.write("text.xsl", XSL_HEAD + "<xsl:output method='text'/>"
            + "<xsl:template match='/'><xsl:for-each select='a/b'><xsl:value-of select='.'/>;</xsl:for-each></xsl:template></xsl:stylesheet>");
        TransformTask task = task(new TransformTask(), "in.xml");
        task.xsl = new File(TestSupport.dir, "text.xsl");
        task.result = new File(TestSupport.dir, "out.txt");
        task.run();

        assertEquals(Task.STATE_OK, task.state);
        assertEquals("x;y;", new String(Files.readAllBytes(task.result.toPath()), "UTF-8"));
    }

    @Test
    public void brokenStylesheetFails() throws Exception
    {
        TestSupport.write("in.xml", "<a/>");
        // The select expression "((" is not valid XPath, so the stylesheet cannot compile; errors
        // are expected and no result file is written.
        TestSupport.write("broken.xsl", XSL_HEAD + "<xsl:template match='/'><xsl:value-of select='(('/></xsl:template></xsl:stylesheet>");
        TransformTask task = task(new TransformTask(), "in.xml");
        task.xsl = new File(TestSupport.dir, "broken.xsl");
        task.result = new File(TestSupport.dir, "never.xml");
        task.run();

        assertEquals(Task.STATE_OPERATION_FAILED, task.state);
        assertFalse(task.getErrorsCopy().isEmpty());
        assertFalse(task.result.exists());
    }

    @SuppressWarnings("deprecation")
    @Test
    public void deprecatedSaxonTaskTransforms() throws Exception
    {
        TestSupport.write("in.xml", "<a><b>x</b></a>");
        TestSupport.write("copy.xsl", XSL_HEAD + "<xsl:template match='/'><r><xsl:value-of select='a/b'/></r></xsl:template></xsl:stylesheet>");
        SaxonTransformTask task = task(new SaxonTransformTask(), "in.xml");
        task.xsl = new File(TestSupport.dir, "copy.xsl");
        task.result = new File(TestSupport.dir, "saxon.xml");
        task.run();

        assertEquals(Task.STATE_OK, task.state);
        assertTrue(new String(Files.readAllBytes(task.result.toPath()), "UTF-8").contains("<r>x</r>"));
    }
}
