package com.veldemex.jassintegrations;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;

/** Test helper: the lines the mod logs from now on, each as "LEVEL message". */
public final class LogLines extends AbstractAppender {

    /**
     * Copy-on-write, so events appended on other threads and the test's reads and clears do not
     * clash.
     */
    public final List<String> lines = new CopyOnWriteArrayList<>();

    private LogLines() {
        // No filter and no layout, because append formats each event itself.
        super("test", null, null);
    }

    public static LogLines capture() {
        LogLines log = new LogLines();
        // Started before it is attached, since Log4j does not pass events to an appender that is
        // not started.
        log.start();
        ((Logger) LogManager.getLogger("JASS Integrations")).addAppender(log);
        return log;
    }

    @Override
    public void append(LogEvent event) {
        // Gives e.g. "WARN Spartan Shields: ...", which count matches by substring.
        lines.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
    }

    /** How many lines contain the text. */
    public long count(String text) {
        return lines.stream().filter(line -> line.contains(text)).count();
    }
}
