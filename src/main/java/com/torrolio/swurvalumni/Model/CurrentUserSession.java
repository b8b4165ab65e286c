/*
 * Holds the signed-in Person for the session; Lombok generates the constructor, equality,
 * toString, getter and setter.
 */
package com.torrolio.swurvalumni.Model;

import com.torrolio.swurvalumni.Object.Person;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@EqualsAndHashCode
@ToString
@Getter
public class CurrentUserSession {
    /*Mutable*/
    @Setter
    private Person currentUser;
}
