/*
 * Builds display initials from a name and detects names marked as administrators.
 */
package com.torrolio.swurvalumni.Util;

import android.support.annotation.NonNull;

import com.torrolio.swurvalumni.Object.Person;

public class TextUtil {

    /**
     * The first character plus the one after the first space, so "jane doe" gives JD; no space
     * gives one letter.
     */
    public static String getInitials(@NonNull String name) {
        int indexOfSpace = name.indexOf(' ');
        if (indexOfSpace == -1) {
            return String.valueOf(name.charAt(0)).toUpperCase();
        }
        return (String.valueOf(name.charAt(0)) + String.valueOf(name.charAt(indexOfSpace + 1))).toUpperCase();
    }

    /**
     * Only exact "Admin" or "admin" substrings match, not "ADMIN".
     */
    public static boolean containAdmin(Person person) {
       return person != null  && person.getName() != null && (person.getName().contains("Admin") || person.getName().contains("admin"));
    }
}
