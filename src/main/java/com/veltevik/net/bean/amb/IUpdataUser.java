/*
 * Write-only set of profile fields for a user update, all strings; a field whose setter is never
 * called stays null.
 */
package com.veltevik.net.bean.amb;

public class IUpdataUser {
    private String name;
    /**
     * Sex is a string here, while BestSeeUserBean reads it back as an int, so callers convert
     * between the two forms.
     */
    private String sex;
    private String birthday;
    private String email;
    private String memo;
    private String expert;
    private String avatar;

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
