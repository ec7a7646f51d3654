package analytics3;

/**
 * Where tracked events go once built; BufferedEventSink is the one the app installs in SinkHolder.
 */
public interface EventSink {
}
