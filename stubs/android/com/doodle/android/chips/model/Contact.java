/*
 * Stand-in for android-material-chips (com.doodle.android:android-material-chips, Contact), which
 * Maven Central does not serve. The person or item behind a chip. Two contacts are equal when
 * their names and address match; the avatar is not compared.
 */
package com.doodle.android.chips.model;

import android.net.Uri;

import java.util.Objects;

public class Contact {

    private final String firstName;
    private final String lastName;
    private final String displayName;
    private final String emailAddress;
    private final Uri avatarUri;

    public Contact(String firstName, String lastName, String displayName, String emailAddress, Uri avatarUri) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.avatarUri = avatarUri;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getAvatarUri() {
        return avatarUri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Contact)) {
            return false;
        }
        Contact contact = (Contact) other;
        return Objects.equals(firstName, contact.firstName) && Objects.equals(lastName, contact.lastName)
                && Objects.equals(displayName, contact.displayName) && Objects.equals(emailAddress, contact.emailAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstName, lastName, displayName, emailAddress);
    }
}
