/*
 * Two-method callback: one receives a text result, the other an object.
 */
package callbacks;

/**
 * Receives the result of a settings action: a text (usually an error) or an object.
 */
public interface ConfigCallback {
    void onTextResult(String text);

    void onObjectResult(Object object);
}
