package logging;

/** Crash log that reports keys, messages and exceptions. */
public interface ErrorLogger {
    void setKey(String key, String value);

    void log(String message);

    void recordException(Throwable ex);
}
