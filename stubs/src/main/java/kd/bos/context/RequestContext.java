// Stand-in for the bank-gateway host platform (not the real one): the request context, holding the tenant id.
package kd.bos.context;

public class RequestContext {
    private static final RequestContext CONTEXT = new RequestContext();
    private String tenantId = "";

    public static RequestContext get() {
        return CONTEXT;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
