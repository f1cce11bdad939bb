package app.evrito.onlineclasses.apirequest;

/**
 * Describes one request: the tag that tells its reply apart, the service type (GET or POST) and
 * the api type appended to the base URL. It comes back unchanged with the reply.
 */
public class BaseRequestData {
    private int tag;
    private int serviceType;
    private String apiType;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }
}
