package com.mimetor.swapub.udclibrary.objects;

/**
 * A friend that can be invited: name parts, avatar and whether the user ticked them.
 */
public class InviteFriendInfo {
    private String firstName;
    private String lastName;
    private String avatarUrl;
    private boolean isSelected;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
