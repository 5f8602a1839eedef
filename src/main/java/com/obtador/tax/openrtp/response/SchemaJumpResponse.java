/*
 * Wraps the tracker URLs of a scheme jump, converted from a JSON array with JsonUtil.toStringList.
 * A null array gives null rather than an empty wrapper.
 */
package com.obtador.tax.openrtp.response;

import com.prirato.sdk.core.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public class SchemaJumpResponse implements Serializable {
    private static final long serialVersionUID = 123698750L;

    private ArrayList<String> mTrackers; // scheme_jump 追踪地址

    private SchemaJumpResponse() {
    }

    public static SchemaJumpResponse fromJson(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        SchemaJumpResponse schemaJumpResponse = new SchemaJumpResponse();
        schemaJumpResponse.mTrackers = JsonUtil.toStringList(jsonArray);
        return schemaJumpResponse;
    }
}
