package com.net.framework.help.httprequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 旧接口的请求参数，作为 JSON 请求体发送：{"input":{"key":value,...}}
 */
public class RequestParamBean {

    /**
     * 请求参数，按放入的顺序输出
     */
    private Map<String, Object> input = new LinkedHashMap<>();

    /**
     * 放入一个参数，同名参数会被覆盖
     *
     * @param key   参数名
     * @param value 参数值（字符串或数字）
     */
    public void setInput(String key, Object value) {
        input.put(key, value);
    }

    public Map<String, Object> getInput() {
        return input;
    }
}
