// Stand-in for Huawei HMS's Api: names one HMS API a client is built for.
package com.huawei.hms.api;

public class Api<O extends Api.ApiOptions> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getApiName() {
        return name;
    }

    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }
    }
}
