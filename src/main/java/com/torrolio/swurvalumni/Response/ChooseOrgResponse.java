/*
 * Gson model of an organization list response that can also be reduced to the organizations'
 * names.
 */
package com.torrolio.swurvalumni.Response;

import com.google.gson.annotations.SerializedName;
import com.torrolio.swurvalumni.Object.OrganizationData;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ChooseOrgResponse {
    @SerializedName("success")
    private String success;
    @SerializedName("data")
    private List<OrganizationData> data;

    /**
     * Builds a new list in data order and skips organizations with a null name, so names A, null,
     * B give [A, B].
     */
    public List<String> getNames() {
        List<String> names = new ArrayList<>();
        for (OrganizationData o : data) {
            String name = o.getName();
            if (name != null) {
                names.add(name);
            }
        }
        return names;
    }
}
