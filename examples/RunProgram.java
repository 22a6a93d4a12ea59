import com.evriren.nadp.interpreter.express.ProgramExpression;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one rule program: the first argument is the program's text, the rest are name=value
 * params. Prints the program's result.
 */
public class RunProgram {
    public static void main(String[] args) {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            params.put(pair[0], pair[1]);
        }
        System.out.println(new ProgramExpression(args[0], params).interpret());
    }
}
