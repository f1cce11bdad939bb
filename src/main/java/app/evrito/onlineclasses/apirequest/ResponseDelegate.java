package app.evrito.onlineclasses.apirequest;

/**
 * Receives the outcome of a RequestedServiceDataModel request on the main thread.
 */
public interface ResponseDelegate {
    /**
     * HTTP 2xx: the reply body and its "messages" field.
     */
    void onSuccess(String result, String message, BaseRequestData baseRequestData);

    /**
     * Any other reply (its body and "messages") or an I/O failure (its message in both).
     */
    void onFailure(String result, String message, BaseRequestData baseRequestData);

    /**
     * No connectivity; the request was not sent.
     */
    void onNoNetwork(String message, BaseRequestData baseRequestData);
}
