/*
 * Script-callable log function that evaluates its arguments through the scope's interpreter and
 * sends them to the holder's LogSink along with the verbose and stderr flags. With one argument,
 * that argument is logged as the message at level 3. Otherwise the first argument is a level, the
 * second is the message, and up to three more are evaluated to strings and passed as extra
 * arguments. It always returns the undefined result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends AbstractFunction {
    public final LoggerHolder loggerHolder;
    public final boolean verbose;
    public final boolean useStderr;

    public LogFunction(LoggerHolder loggerHolder, boolean verbose, boolean useStderr) {
        super("log");
        this.loggerHolder = loggerHolder;
        this.verbose = verbose;
        this.useStderr = useStderr;
    }

    @Override
    public final Result invoke(Context3 scope, List list) {
        // The argument list is checked against a count of 1 before anything is evaluated.
        ArgUtils.checkArgCount("log", 1, list);
        int level;
        String message;
        UndefinedValue undefined = Result.UNDEFINED;
        LoggerHolder loggerHolder = this.loggerHolder;
        if (list.size() == 1) {
            ((LogSink) loggerHolder.logger).log(3, ((Interpreter) scope.interpreter).evaluate(scope, (Result) list.get(0)).asString(), Collections.EMPTY_LIST, this.verbose, this.useStderr);
        } else {
            Result levelArg = (Result) list.get(0);
            // Maps the script's level argument to the logger's level.
            switch (ArgUtils.toInt(((Interpreter) scope.interpreter).evaluate(scope, levelArg).numberValue())) {
                case 2:
                    level = 4;
                    break;
                case 3:
                    level = 1;
                    break;
                case 5:
                    level = 5;
                    break;
                case 6:
                    level = 2;
                    break;
                default:
                    level = 3;
                    break;
            }

            message = ((Interpreter) scope.interpreter).evaluate(scope, (Result) list.get(1)).asString();
            if (list.size() == 2) {
                ((LogSink) loggerHolder.logger).log(level, message, Collections.EMPTY_LIST, this.verbose, this.useStderr);
            } else {
                ArrayList args = new ArrayList();
                // Only indexes 2 to 4 are read, so a call with seven arguments passes three extras
                // and drops the last two.
                for (int index = 2; index < Math.min(list.size(), 5); ++index) {
                    Result arg = (Result) list.get(index);
                    args.add(((Interpreter) scope.interpreter).evaluate(scope, arg).asString());
                }

                ((LogSink) loggerHolder.logger).log(level, message, args, this.verbose, this.useStderr);
            }
        }

        return undefined;
    }
}
