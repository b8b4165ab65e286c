/*
 * Gson model of a people list response; getData(id) filters that same list in place and returns
 * it.
 */
package com.torrolio.swurvalumni.Response;

import com.google.gson.annotations.SerializedName;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.Util.TextUtil;

import java.util.List;

import lombok.Data;

@Data
public class PeopleResponse {
    @SerializedName("success")
    String success;
    @SerializedName("data")
    List<Person> data;

    /**
     * Removes admins and the person with the given id from the list.
     */
    public List<Person> getData(int id) {
        // The removals change data itself, so dropped entries are also gone from getData() and
        // from later calls. The i-- keeps the next element, which shifts into slot i, from being
        // skipped.
        for (int i = 0; i < data.size(); i++) {
            Person p = data.get(i);
            if (TextUtil.containAdmin(p) || p.getId() == id) {
                data.remove(i--);
            }
        }
        return data;
    }
}
