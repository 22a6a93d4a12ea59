/*
 * Runs small rule programs through ProgramExpression and checks their returned values and printed
 * output. Programs are BEGIN ... END blocks in which each statement closes with its own END, and a
 * run that returns nothing gives null. The printed helper swaps System.out for a buffer during one
 * run and restores it in finally, even if the run throws. The last test registers an extra command
 * from an XML file before using it.
 */
package com.evriren.nadp.interpreter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evriren.nadp.interpreter.context.Context;
import com.evriren.nadp.interpreter.express.PrimitiveExpression;
import com.evriren.nadp.interpreter.express.ProgramExpression;
import com.evriren.nadp.interpreter.express.ReturnExpression;
import com.evriren.nadp.interpreter.expressContext.ExpressionContext;
import com.evriren.nadp.interpreter.expressContext.ExpressionLoader;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ProgramExpressionTest {

    private static Object run(String text, Map<String, String> params) {
        return new ProgramExpression(text, params).interpret();
    }

    private static Object run(String text) {
        return run(text, null);
    }

    /** Runs the program and returns what it printed, lines joined by '|', trailing blanks cut. */
    private static String printed(String text, Object[] result) {
        PrintStream out = System.out;
        final Thread caller = Thread.currentThread();
        // Keeps only the caller's lines: Context.finalize prints from the finalizer thread.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream() {
            @Override
            public synchronized void write(byte[] bytes, int offset, int length) {
                if (Thread.currentThread() == caller) {
                    super.write(bytes, offset, length);
                }
            }
        };
        // Autoflush pushes each println into the buffer at once.
        System.setOut(new PrintStream(buffer, true));
        try {
            result[0] = run(text);
        } finally {
            System.setOut(out);
        }
        // Each line end, with trailing spaces and an optional \r, becomes '|': output "1 \n2\n"
        // yields "1|2|".
        return buffer.toString().replaceAll(" *\\r?\\n", "|");
    }

    @Test
    public void returnsValues() {
        assertEquals("42", run("BEGIN RETURN 42 END END"));
        assertEquals("hello", run("BEGIN RETURN 'hello' END END"));
        assertEquals("true", run("BEGIN RETURN 10 > 9 END END"));
        assertEquals("false", run("BEGIN RETURN 3 >= 4 END END"));
    }

    @Test
    public void arithmetic() {
        assertEquals("14", run("BEGIN RETURN 2 + 3 * 4 END END"));
        assertEquals("20", run("BEGIN RETURN ( 2 + 3 ) * 4 END END"));
        // A minus sign directly before a number is expected to make a negative literal: -3 + 2
        // gives -1.
        assertEquals("-1", run("BEGIN RETURN -3 + 2 END END"));
        assertEquals("-14", run("BEGIN RETURN 2 * ( -3 - 4 ) END END"));
        // The expected quotient has ten decimal places.
        assertEquals("0.3333333333", run("BEGIN RETURN 1 / 3 END END"));
    }

    @Test
    public void logic() {
        assertEquals("true", run("BEGIN RETURN 1 < 2 && 3 > 2 END END"));
        assertEquals("false", run("BEGIN RETURN 1 > 2 && 3 > 2 END END"));
        assertEquals("true", run("BEGIN RETURN 1 > 2 || 3 = 3 END END"));
        assertEquals("true", run("BEGIN RETURN ! ( 1 > 2 ) END END"));
        assertEquals("false", run("BEGIN RETURN ! ( 1 > 2 || 3 <= 3 ) END END"));
        // Expects && to bind tighter than ||: (false && true) || true gives true, where the other
        // grouping would give false.
        assertEquals("true", run("BEGIN RETURN 1 > 2 && 3 > 2 || 5 > 4 END END"));
        assertEquals("true", run("BEGIN RETURN ( 1 + 2 ) * 2 > 5 END END"));
        assertEquals("true", run("BEGIN RETURN -1 < 2 && ( -1 < 2 ) && ! -1 > 2 END END"));
    }

    @Test
    public void constants() {
        assertEquals("12", run("BEGIN CONST a=5,b=7 RETURN a + b END END"));
        Map<String, String> params = new HashMap<String, String>();
        params.put("a", "3");
        params.put("b", "4");
        // A CONST name without =value takes its value from the params map given to the
        // constructor.
        assertEquals("7", run("BEGIN CONST a,b RETURN a + b END END", params));
    }

    /** A nested IF that loses its keywords sends ELSE on as an unknown command, which loops. */
    @Test(timeout = 10000)
    public void branches() {
        String program = "BEGIN CONST a=%s IF a > 10 THEN RETURN 'big' END ELSEIF a > 5 THEN RETURN 'mid' END"
                + " ELSE RETURN 'small' END END END";
        assertEquals("big", run(String.format(program, "20")));
        assertEquals("mid", run(String.format(program, "7")));
        assertEquals("small", run(String.format(program, "1")));
        // With no ELSE and no branch matching, the program returns null.
        assertNull(run("BEGIN CONST a=1 IF a > 5 THEN RETURN 1 END ELSEIF a > 3 THEN RETURN 2 END END END"));
        String nested = "BEGIN CONST a=%s IF a > 1 THEN IF a > 3 THEN RETURN 'big' END ELSE RETURN 'mid' END END"
                + " ELSE RETURN 'small' END END END";
        assertEquals("big", run(String.format(nested, "5")));
        assertEquals("mid", run(String.format(nested, "2")));
        assertEquals("small", run(String.format(nested, "0")));
    }

    @Test
    public void loops() {
        Object[] result = new Object[1];
        assertEquals("1|2|3|", printed("BEGIN FOR i FROM 1 TO 3 PRINTLN i END END RETURN 'done' END END", result));
        assertEquals("done", result[0]);
        // RETURN inside a loop ends the whole program, so RETURN 0 is never reached.
        assertEquals("2", run("BEGIN FOR i FROM 1 TO 3 IF i = 2 THEN RETURN i END END END RETURN 0 END END"));
        // The inner loop runs fully for each i, and PRINTLN separates its values with a space.
        assertEquals("1 1|1 2|2 1|2 2|", printed("BEGIN FOR i FROM 1 TO 2 FOR j FROM 1 TO 2 PRINTLN i j END END END END", result));
    }

    @Test
    public void statementsAfterIfRun() {
        Object[] result = new Object[1];
        // Statements after an IF whose condition fails still run, so after is printed and RETURN 2
        // is reached.
        assertEquals("after|", printed("BEGIN CONST a=1 IF a > 5 THEN RETURN 1 END END PRINTLN after END RETURN 2 END END", result));
        assertEquals("2", result[0]);
        // A failed IF inside a loop must not skip the PRINTLN that follows it in the same pass.
        assertEquals("1|two|2|", printed("BEGIN FOR i FROM 1 TO 2 IF i = 2 THEN PRINTLN two END END PRINTLN i END END END", result));
    }

    @Test
    public void withoutBeginGivesNull() {
        // Without the leading BEGIN nothing runs and the result is null.
        assertNull(run("RETURN 1 END"));
    }

    @Test
    public void commandRegistry() {
        // Commands are looked up by keyword and built with a constructor taking a Context; an
        // unknown keyword gives null.
        Class<?>[] types = { Context.class };
        assertTrue(ExpressionContext.createExpression("RETURN", types, new Context("RETURN 1 END"))
                instanceof ReturnExpression);
        assertTrue(ExpressionContext.createExpression("PRINTLN", types, new Context("PRINTLN x END"))
                instanceof PrimitiveExpression);
        assertNull(ExpressionContext.createExpression("NOSUCH", types, new Context("NOSUCH END")));
    }

    /** An unknown command never moves the context on, so a lost SUM would loop for ever. */
    @Test(timeout = 10000)
    public void callerCommandFiles() {
        // Registers the SUM command from a classpath XML file; the runs below rely on it being
        // known.
        new ExpressionLoader().loadAll(new String[] { "/sumExpressions.xml" });
        assertEquals("5", run("BEGIN SUM 2 + 3 END END"));
        Object[] result = new Object[1];
        // SUM after a FOR block gives the program's result, 7, once 1 and 2 have been printed.
        assertEquals("1|2|", printed("BEGIN FOR i FROM 1 TO 2 PRINTLN i END END SUM 7 END END", result));
        assertEquals("7", result[0]);
    }
}
